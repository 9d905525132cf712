/*
 * Presents a full-screen chooser for the photo source and offers static helpers that start the
 * camera or the gallery. Tapping album or camera closes the dialog and tells the listener which
 * PhotoSource was chosen. The caller then runs takePhoto or pickFromAlbum, whose results arrive in
 * the activity's onActivityResult with request code 1 or 2. takePhoto records its target file in
 * the static filePath, which getCapturedPath returns afterwards.
 */
package com.teldevia.passenger.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.teldevia.passenger.R;

import java.io.File;
import java.util.Date;

import log.Logger;
import util.DensityUtil;
import dialog.BaseDialog;

public class PhotoSelectorDialog extends BaseDialog {
    /**
     * This field is static, so it is shared by all instances and outlives the dialog. It is null
     * until takePhoto runs, and each later call replaces it.
     */
    private static String filePath;

    public PhotoSelectorDialog(Context context, PhotoSourceListener listener) {
        super(context, R.layout.dialog_photo_selector);
        cancelable(false);
        canceledOnTouchOutside(true);

        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        setWidth(DensityUtil.getScreenWidth(getContext()));
        // The height leaves out the status bar, so the layout fills the screen below it.
        setHeight(DensityUtil.getScreenHeight(getContext()) - DensityUtil.getStatusBarHeight(getContext()));

        setOnClickListener(R.id.dialog_bg, BaseDialog::close);
        setOnClickListener(R.id.dialog_cancel_button, BaseDialog::close);
        setOnClickListener(R.id.dialog_from_album_button,
                dialog -> onAlbumClick(listener, dialog));
        setOnClickListener(R.id.dialog_take_photo_button,
                dialog -> onTakePhotoClick(listener, dialog));
    }

    public static String getPathFromUri(Activity context, Uri uri){
        String[] proj = {MediaStore.Images.Media.DATA};
        // Only the DATA column of the first row is returned; managedQuery ties the cursor to the
        // activity's lifecycle.
        Cursor actualimagecursor = context.managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        return  actualimagecursor.getString(actual_image_column_index);
    }

    public static String createPhotoFileName() {
        String imgName = "img";
        Date date = new Date();
        // The name is built from the current epoch milliseconds, so 1000 gives img1000.png; two
        // calls in the same millisecond give the same name.
        imgName += date.getTime();
        imgName += ".png";
        return imgName;
    }

    public static String getCapturedPath() {
        return filePath;
    }

    private static void onAlbumClick(PhotoSourceListener listener, BaseDialog dialog) {
        dialog.close();
        listener.onSourceSelected(PhotoSource.FROM_ALBUM);
    }

    private static void onTakePhotoClick(PhotoSourceListener listener, BaseDialog dialog) {
        dialog.close();
        listener.onSourceSelected(PhotoSource.TAKE_PHOTO);
    }

    public static void takePhoto(Activity activity) {
        String filename = PhotoSelectorDialog.createPhotoFileName();
        File path = new File(Environment.getExternalStorageDirectory() + "/yycx/photo");
        if (!path.exists()) {
            path.mkdirs();
        }

        File file = new File(path, filename);

        Uri uri = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus .fileProvider and must match a FileProvider
        // declared for the app, or getUriForFile throws.
        uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);

        PhotoSelectorDialog.filePath = file.getAbsolutePath();

        Logger.info("picName:" + filename);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app read and write access to the content URI so it can write the
        // picture into the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
    }

    public static void pickFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2);
    }

    public enum PhotoSource {
        FROM_ALBUM,
        TAKE_PHOTO,
    }

    public interface PhotoSourceListener {
        void onSourceSelected(PhotoSource source);
    }
}
