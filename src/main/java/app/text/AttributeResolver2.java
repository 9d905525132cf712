/*
 * Static helpers that read styled attribute values for text views. Colors and drawables are first
 * tried as resource references through ThemeResourceLoader, then read from the array itself.
 * Dimensions that point at a theme attribute are resolved through the context's theme.
 * TextAppearance uses the color and index helpers while reading its own attributes. The remaining
 * methods build a TextAppearance from a style reference and compare the configured font scale
 * against fixed thresholds.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import app.resources.ThemeResourceLoader;

public class AttributeResolver2 {

    public static ColorStateList resolveColorStateList(
            Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            // getResourceId returns the default 0 when the value is not a resource reference, such
            // as an inline color. Such values skip the loader and fall through to the later reads.
            int reference = a.getResourceId(index, 0);
            if (reference != 0) {
                ColorStateList colorStateList = ThemeResourceLoader.getColorStateList(context, reference);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        if (Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // On these platforms a plain color value is preferred when one is set.
            int color = a.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        // Last resort is the array's own parsing. It returns null when the attribute holds no
        // color at all.
        return a.getColorStateList(index);
    }

    /**
     * Mirrors the TypedArray overload step for step, reading from a TintTypedArray source instead.
     */
    public static ColorStateList resolveColorStateList(Context context, TintTypedArray a, int index) {
        if (a.hasValue(index)) {
            int reference = a.getResourceId(index, 0);
            if (reference != 0) {
                ColorStateList colorStateList = ThemeResourceLoader.getColorStateList(context, reference);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        if (Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // On these platforms a plain color value is preferred when one is set.
            int color = a.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return a.getColorStateList(index);
    }

    /**
     * Resolve a dimension that is given either directly or as a theme attribute.
     */
    public static int resolveDimensionPixelSize(
            Context context, TypedArray a, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // Plain dimensions, and indexes with no value, go straight to getDimensionPixelSize, which
        // returns defaultValue when nothing is set.
        if (!a.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            // not a theme attribute
            return a.getDimensionPixelSize(index, defaultValue);
        }

        // Resolve the theme attribute, and return its resolved dimension value.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] {value.data});
        int dimension = ta.getDimensionPixelSize(0, defaultValue);
        // The styled array must be recycled once read so the framework can reuse it.
        ta.recycle();
        return dimension;
    }

    /**
     * Same reference-first order as resolveColorStateList, without the plain-color branch.
     */
    public static Drawable resolveDrawable(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int reference = a.getResourceId(index, 0);
            if (reference != 0) {
                Drawable drawable = ThemeResourceLoader.getDrawable(context, reference);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return a.getDrawable(index);
    }

    /**
     * Lets TextAppearance prefer its fontFamily index and fall back to the android:fontFamily
     * index when the first is unset.
     */
    static int getIndexIfPresent(TypedArray a, int preferredIndex, int fallbackIndex) {
        return a.hasValue(preferredIndex) ? preferredIndex : fallbackIndex;
    }

    public static TextAppearance createTextAppearance(
            Context context, TypedArray a, int id) {
        int textAppearanceId = 0;
        // Returns null unless the attribute is present and holds a non-zero resource reference.
        if (a.hasValue(id)) {
            textAppearanceId = a.getResourceId(id, 0);
            if (textAppearanceId != 0) {
                return new TextAppearance(context, textAppearanceId);
            }
        }

        return null;
    }

    public static boolean isLargeFontScale(Context context) {
        // Both checks are inclusive. A scale of exactly 2.0 counts as large and as extra large.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }

}
