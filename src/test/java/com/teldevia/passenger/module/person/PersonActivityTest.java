/*
 * Tests the profile editor. It loads the signed-in passenger, shows the masked mobile as both
 * default nickname and phone, and saves nickname, sex and a camera avatar to the account. open
 * logs in and waits for the name field to fill before returning, and it keeps the controller so a
 * test can pause the screen while the camera shot is written. After each test a reflective
 * teardown empties FileProvider's path cache.
 */
package com.teldevia.passenger.module.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.PassengerEntity;
import com.teldevia.passenger.view.dialog.PhotoSelectorDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import apptest.AppHarness;

public class PersonActivityTest extends AppHarness {

    private ActivityController<PersonActivity> screen;

    private PersonActivity open(String mobile) {
        logIn(mobile);
        screen = Robolectric.buildActivity(PersonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class)).setup();
        PersonActivity a = screen.get();
        // The profile arrives asynchronously; while the name field is empty it has not loaded yet.
        waitUntil(() -> text(a, R.id.et_name).length() > 0);
        return a;
    }

    /**
     * FileProvider caches the storage root of its first use in a static, but each test has its own
     * external storage: a second camera test's shot would be outside the cached root.
     */
    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // getDeclaredField throws NoSuchFieldException if the library has no field of this name,
        // which fails the teardown; the null receiver works because the field is static.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void savesNameSexAndAnAvatarFromTheCamera() throws IOException {
        PersonActivity a = open("13800000131");
        // The default nickname is the mobile masked down to its first three and last four digits.
        assertEquals("138****0131", text(a, R.id.et_name));
        assertEquals("138****0131", text(a, R.id.tv_phone));

        ((TextView) a.findViewById(R.id.et_name)).setText("小明");
        click(a, R.id.ll_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_female).performClick();
        // Choosing female shows at once on screen, and the save stores it as sex 2, checked below.
        assertEquals("女", text(a, R.id.tv_sex));

        click(a, R.id.img_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_photo_button).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The screen is paused while the shot is written and resumed after the result, as when the
        // app leaves for the camera and comes back.
        screen.pause();
        // Writes a 64 by 64 PNG at the path the photo dialog gave the camera, since no camera app
        // runs here.
        try (FileOutputStream shot = new FileOutputStream(new File(PhotoSelectorDialog.getCapturedPath()))) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, shot);
        }
        // The result carries no data intent, so the avatar can only come from the file written
        // above.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        screen.resume();
        click(a, R.id.textView_save);

        waitUntil(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        PassengerEntity saved = app().getAccountManager().getUserInfo().toBlocking().first();
        assertEquals("小明", saved.getNickname());
        assertEquals("2", saved.getSex());
        // The avatar has been uploaded: the saved face is a URL under the server's files path.
        assertTrue(saved.getFace().startsWith(server.baseUrl() + "/files/"));
    }

    @Test
    public void cancelledCameraStillSaves() {
        PersonActivity a = open("13800000133");
        ((TextView) a.findViewById(R.id.et_name)).setText("小红");
        click(a, R.id.img_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_photo_button).performClick();
        // A cancelled capture leaves the avatar unchanged but must not stop the save.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        click(a, R.id.textView_save);

        // Waits for any toast, then checks that it is the success one, so a failure toast fails
        // the assertion instead of timing out.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小红", app().getAccountManager().getUserInfo().toBlocking().first().getNickname());
    }

    @Test
    public void emptyNameIsNotSaved() {
        PersonActivity a = open("13800000132");
        ((TextView) a.findViewById(R.id.et_name)).setText("   ");
        click(a, R.id.textView_save);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The stored nickname is still the masked default.
        assertEquals("138****0132", app().getAccountManager().getUserInfo().toBlocking().first().getNickname());
    }
}
