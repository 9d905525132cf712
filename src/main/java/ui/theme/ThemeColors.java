/*
 * Resolves theme attributes through Material's MaterialAttributes and mixes colors with
 * ColorUtils. blendViewColors resolves two attributes on a view; fadeColor then scales the second
 * color's alpha by strength and uses overlayColor to composite it over the first.
 */
package ui.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

public class ThemeColors {
    /**
     * Returns fallback when the attribute is not set in the context's theme, because resolve
     * yields null then.
     */
    public static int resolveAttrData(Context context, int attr, int fallback) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        return value != null ? value.data : fallback;
    }

    public static int resolveColorByName(Context context, int resId, String name) {
        return MaterialAttributes.resolveOrThrow(context, resId, name);
    }

    public static int resolveViewAttr(View view, int resId) {
        return MaterialAttributes.resolveOrThrow(view, resId);
    }

    public static int resolveViewAttrData(View view, int attr, int fallback) {
        return resolveAttrData(view.getContext(), attr, fallback);
    }

    public static int overlayColor(int base, int overlay) {
        return androidx.core.graphics.ColorUtils.compositeColors(overlay, base);
    }

    /**
     * The alpha is scaled and rounded: for an opaque target at strength 0.5, 255 × 0.5 = 127.5,
     * which rounds to 128. Keep strength within 0..1, because ColorUtils.setAlphaComponent throws
     * for an alpha outside 0..255.
     */
    public static int fadeColor(int from, int to, float strength) {
        int adjusted = androidx.core.graphics.ColorUtils.setAlphaComponent(to, Math.round(Color.alpha(to) * strength));
        return overlayColor(from, adjusted);
    }

    public static int blendViewColors(View view, int fromResId, int toResId, float strength) {
        return fadeColor(resolveViewAttr(view, fromResId),
                resolveViewAttr(view, toResId), strength);
    }
}
