/*
 * Hosts PersonFragment in fragment_container and forwards photo results to it. onCreate adds a new
 * fragment only when onAttachFragment has not already captured one. onActivityResult turns camera,
 * album or bitmap results into a file path and passes it to fragment.showAvatar. Enter and D-pad
 * centre presses are swallowed before any view sees them.
 */
package com.teldevia.passenger.module.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;
import com.teldevia.passenger.view.dialog.PhotoSelectorDialog;
import com.teldevia.utils.BitmapUtil;

import app.inject.AnalyticsActivity;

import log.Logger;

/**
 * @Description: 个人 -> 个人信息
 */
public class PersonActivity extends AnalyticsActivity {

    /**
     * Set by onAttachFragment or by onCreate; onActivityResult calls through it inside per-case
     * try blocks, so any exception there is printed rather than thrown.
     */
    PersonFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Codes 1 and 2 give a file path, and 5003 gives a Bitmap in the "data" extra. resultCode is
     * checked only for code 1, which reads the path from PhotoSelectorDialog rather than from the intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: {
                try {
                    if (resultCode != RESULT_OK)
                        return;

                    String filePath = PhotoSelectorDialog.getCapturedPath();
                    // A null or empty path ends the case, and the current avatar stays.
                    if (TextUtils.isEmpty(filePath))
                        return;

                    fragment.showAvatar(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 2: {
                try {
                    // data 为空，则表示用户选择取消
                    if (data == null)
                        return;

                    // The album URI is resolved to a file path; a null path is logged and nothing
                    // is shown.
                    String filePath = PhotoSelectorDialog.getPathFromUri(this, data.getData());
                    if(filePath == null) {
                        Logger.error("获取不到图片");
                        return;
                    }

                    fragment.showAvatar(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 5003: {
                try {
                    if (data == null)
                        return;

                    Bundle bundle = data.getExtras();
                    // A result without extras does nothing.
                    if (bundle != null) {
                        // The bitmap is written to a file under a fresh name, because showAvatar
                        // takes a path, not a Bitmap.
                        Bitmap bitmap = (Bitmap) bundle.get("data");

                        String file = BitmapUtil.saveToFile(bitmap,
                                PhotoSelectorDialog.createPhotoFileName());

                        fragment.showAvatar(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only a PersonFragment is captured; if a restored one is attached here before onCreate's
        // null check, no second copy is added.
        if (fragment instanceof PersonFragment) {
            this.fragment = (PersonFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);

        if (fragment == null) {
            fragment = PersonFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
