package com.teldevia.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writing bitmaps to files.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Saves the bitmap and returns the file's absolute path, or null when it could not be written.
     * A bare file name goes into the app's photo folder (external storage /yycx/photo, where the
     * camera pictures go too); a ".jpg"/".jpeg" name is written as JPEG, anything else as PNG.
     */
    public static String saveToFile(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(Environment.getExternalStorageDirectory() + "/yycx/photo", path);
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String lower = file.getName().toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
