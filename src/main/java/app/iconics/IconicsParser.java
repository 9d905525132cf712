/*
 * Reads the Iconics styleable attributes declared in a layout and builds the matching IconDrawable
 * through IconicsBuilder, returning null when none of those attributes is set.
 */
package app.iconics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.icons.IconDrawable;

import com.mikepenz.iconics.core.R;

public class IconicsParser {

    public static IconDrawable parse(Context context, AttributeSet attrs) {
        // Values are resolved against the context's theme; the array must be recycled once the
        // builder is done with it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Iconics);
        try {
            // Each setter passes the index of one attribute within R.styleable.Iconics; build
            // reads the offsets too and does not force a default.
            return new IconicsBuilder(context, typedArray)
                .setIcon(R.styleable.Iconics_ico_icon)
                .setColor(R.styleable.Iconics_ico_color)
                .setSize(R.styleable.Iconics_ico_size)
                .setPadding(R.styleable.Iconics_ico_padding)
                .setOffsetX(R.styleable.Iconics_ico_offset_x)
                .setOffsetY(R.styleable.Iconics_ico_offset_y)
                .setContourColor(R.styleable.Iconics_ico_contour_color)
                .setContourWidth(R.styleable.Iconics_ico_contour_width)
                .setBackgroundColor(R.styleable.Iconics_ico_background_color)
                .setCornerRadius(R.styleable.Iconics_ico_corner_radius)
                .setBackgroundContourColor(R.styleable.Iconics_ico_background_contour_color)
                .setBackgroundContourWidth(R.styleable.Iconics_ico_background_contour_width)
                .setShadowRadius(R.styleable.Iconics_ico_shadow_radius)
                .setShadowDx(R.styleable.Iconics_ico_shadow_dx)
                .setShadowDy(R.styleable.Iconics_ico_shadow_dy)
                .setShadowColor(R.styleable.Iconics_ico_shadow_color)
                .setAnimations(R.styleable.Iconics_ico_animations)
                .build();
        } finally {
            // Recycling in finally frees the array even if build throws, and it runs only after
            // build has read every value.
            typedArray.recycle();
        }
    }

}
