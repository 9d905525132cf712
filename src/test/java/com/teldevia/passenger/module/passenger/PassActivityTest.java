/*
 * Tests the rider screen that a booking opens to choose or enter who travels: saving a rider,
 * checking the mobile number, filling a rider from a picked contact, and the list of past riders.
 * save opens the screen as the booking screen would, fills name and mobile and taps the header's
 * right button. A finishing screen means the save went through, and one that stays open means a
 * validation toast was shown. Contacts is a content provider registered under the contacts
 * authority that answers every query with a single row.
 */
package com.teldevia.passenger.module.passenger;

import static apptest.Screens.confirmPanel;
import static apptest.Screens.intentOf;
import static apptest.Screens.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ride.CarType;
import apptest.AppHarness;
import apptest.Screens;

public class PassActivityTest extends AppHarness {
    /**
     * Used both as the login and as a rider's mobile, to check how the list treats the passenger's
     * own number.
     */
    static final String ME = "13800000017";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Enters a rider on the screen as the booking screen opens it, and taps save. */
    private static PassActivity save(String name, String mobile) {
        PassActivity a = Robolectric.buildActivity(PassActivity.class, intentOf(PassActivity::start)).setup().get();
        ((EditText) a.findViewById(R.id.et_passenger)).setText(name);
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        // Tapping the header button saves; on a validation error the screen stays open with a
        // toast.
        a.findViewById(R.id.tx_head_right).performClick();
        return a;
    }

    @Test
    public void riderEnteredFromTheExpressConfirmIsShownThere() {
        logIn(ME);
        ActivityController<MainActivity> main = Screens.confirm(CarType.EXPRESS);
        confirmPanel(main).findViewById(R.id.ll_confirm_person).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Home is paused while the rider screen runs and resumed afterwards, which is when its
        // confirm panel is expected to show the new rider.
        main.pause();
        PassActivity pass = Robolectric.buildActivity(PassActivity.class, intent).setup().get();
        ((EditText) pass.findViewById(R.id.et_passenger)).setText("王小二");
        ((EditText) pass.findViewById(R.id.et_mobile)).setText("13912345678");
        pass.findViewById(R.id.tx_head_right).performClick();
        assertTrue(pass.isFinishing());

        main.resume();
        TextView person = confirmPanel(main).findViewById(R.id.tv_confirm_person);
        waitUntil(() -> "王小二".equals(person.getText().toString()));
    }

    @Test
    public void listShowsThePassengerHimselfThenTheTenNewestOthersOnce() {
        logIn(ME);
        // Saves eleven riders, 13900000010 to 13900000020, one more than the list keeps.
        for (int i = 10; i <= 20; i++) {
            save("乘客" + i, "139000000" + i);
        }
        // Saving 13900000020 again under another name must still leave one row for that number,
        // shown under its first name.
        save("又一次", "13900000020");
        // Saving the passenger's own number adds no eleventh other rider; it appears only as the
        // self row at position 0.
        PassActivity last = save("自己", ME);

        // Reopening with the last screen's intent should prefill the name field with the last
        // rider saved.
        PassActivity a = Robolectric.buildActivity(PassActivity.class, last.getIntent()).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_pass);
        // One row for the passenger plus the ten newest others.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("本人", rowText(list, 0, R.id.tv_name));
        assertEquals(ME, rowText(list, 0, R.id.tv_phone));
        assertEquals("乘客20", rowText(list, 1, R.id.tv_name));
        // The oldest kept rider is last, and 13900000010, saved first, has dropped out.
        assertEquals("13900000011", rowText(list, 10, R.id.tv_phone));
        assertEquals("自己", text(a, R.id.et_passenger));
    }

    @Test
    public void mobileIsRequiredAndWellFormedAndANamelessRiderIsNamedByItsLastDigits() {
        // A blank mobile counts as missing, so the required-number toast shows rather than the
        // format one.
        assertFalse(save("张三", " ").isFinishing());
        assertEquals("请输入乘车人手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(save("张三", "1234567").isFinishing());
        assertEquals("乘车人手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // An empty name is allowed: the rider is named from the mobile's last four digits, here
        // 5678.
        assertTrue(save("", "13912345678").isFinishing());
        assertEquals("乘客5678", app().getAccountManager().getLastPassenger().toBlocking().first().getNickname());
    }

    @Test
    public void pickedContactFillsTheNameAndTheMobileWithoutSeparators() {
        // Registers Contacts under the contacts authority, so the URI picked below resolves to its
        // single row.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        PassActivity a = Robolectric.buildActivity(PassActivity.class, intentOf(PassActivity::start)).setup().get();
        a.findViewById(R.id.ll_contract).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        // Hands back a phone-entry URI as the pick's result; the provider ignores both the id 7
        // and the query's arguments.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals("李四", text(a, R.id.et_passenger));
        // The dash and space are stripped from the stored number: 138-0000 1234 becomes
        // 13800001234.
        assertEquals("13800001234", text(a, R.id.et_mobile));
    }

    /** A permission request the system breaks off answers with empty arrays: the picker stays closed and the app says so. */
    @Test
    public void anInterruptedContactsRequestOpensNoPicker() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        PassActivity a = Robolectric.buildActivity(PassActivity.class, intentOf(PassActivity::start)).setup().get();
        a.findViewById(R.id.ll_contract).performClick();
        // Calls the permission callback directly with empty arrays, as a request the system breaks
        // off would answer.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertNotEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The device's contacts: one phone entry. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the screen's projection and fills the first two
            // with name then number; MatrixCursor.addRow throws if the projection does not have
            // exactly two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"李四", "138-0000 1234"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
