package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Colour state lists and drawables read through AppCompat, so theme attributes and vector
 * drawables in them resolve on every API level.
 */
public final class ThemeResourceLoader {

    private ThemeResourceLoader() {
    }

    /**
     * Null when the resource cannot be read as a colour state list.
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        try {
            return AppCompatResources.getColorStateList(context, resId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Null when the resource cannot be read as a drawable.
     */
    public static Drawable getDrawable(Context context, int resId) {
        try {
            return AppCompatResources.getDrawable(context, resId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
