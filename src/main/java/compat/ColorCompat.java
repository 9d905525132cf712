package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour and permission look-ups that work the same on every API level.
 */
public final class ColorCompat {

    private ColorCompat() {
    }

    /**
     * The colour of a colour resource, resolved against the context's theme.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
