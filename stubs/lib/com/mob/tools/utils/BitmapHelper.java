// Stand-in for Mob's BitmapHelper.
package com.mob.tools.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for Mob's BitmapHelper (not served here): saves a bitmap as a PNG in the app's cache.
 */
public final class BitmapHelper {

    private BitmapHelper() {
    }

    /** Writes the bitmap to cache/images and returns the file's absolute path. */
    public static String saveBitmap(Context context, Bitmap bitmap) throws Throwable {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + "_" + bitmap.getGenerationId() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot encode the bitmap");
            }
        }
        return file.getAbsolutePath();
    }
}
