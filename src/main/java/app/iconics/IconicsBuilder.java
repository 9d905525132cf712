/*
 * Turns a TypedArray of styled attributes into an IconDrawable. Callers first use the chained
 * setters to record the index at which each attribute sits in the array. build then reads every
 * index and applies each value it finds to one drawable. That drawable is created lazily by
 * withDefault the first time any attribute is present, so a build with nothing set yields null.
 * Dimensions use -1 and the shadow colour uses Integer.MIN_VALUE as the not-set marker, and
 * animations are applied last, wrapping everything set before them.
 */
package app.iconics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.animation.AnimationProcessor;
import app.icons.IconDrawable;
import app.icons.IconStyler;

public class IconicsBuilder {

    private final Context context;
    /**
     * Read but never recycled here; the caller owns it and must keep it valid until build returns.
     */
    private final TypedArray typedArray;

    /**
     * Each int field is an index into typedArray, not an attribute value; an index that was never
     * set stays 0.
     */
    private int animations;
    private int icon;
    private int size;
    private int color;
    private int padding;
    private int offsetX;
    private int offsetY;
    private int contourColor;
    private int contourWidth;
    private int backgroundColor;
    private int cornerRadius;
    private int backgroundContourColor;
    private int backgroundContourWidth;
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;
    private int shadowColor;

    public IconicsBuilder(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    /**
     * Clones a starting icon so buildIcon never changes the caller's drawable; null passes
     * through, which leaves creation to withDefault.
     */
    private static IconDrawable copyIcon(IconDrawable icon) {
        if (icon != null) {
            return icon.clone();
        }
        return null;
    }

    /**
     * Creates a fresh IconDrawable only when nothing exists yet, so every present attribute lands
     * on the same instance.
     */
    private static IconDrawable withDefault(IconDrawable icon, Context context) {
        if (icon == null) {
            return new IconDrawable(context);
        }
        return icon;
    }

    /**
     * includeOffsets decides whether offsetX and offsetY are read at all, and forceDefault turns a
     * null result into a plain IconDrawable; the attributes are checked and applied one by one in
     * the order written.
     */
    private IconDrawable buildIcon(IconDrawable icon,
                                   boolean includeOffsets,
                                   boolean forceDefault) {
        IconDrawable temp = copyIcon(icon);
        String iconName = typedArray.getString(this.icon);
        if (!TextUtils.isEmpty(iconName)) {
            temp = withDefault(temp, context).icon(iconName);
        }

        ColorStateList color = typedArray.getColorStateList(this.color);
        if (color != null) {
            temp = withDefault(temp, context).color(color);
        }

        // getDimensionPixelSize converts the dimension to whole pixels; -1 marks an absent
        // attribute, so a real value of -1 px is skipped as well.
        int size = typedArray.getDimensionPixelSize(this.size, -1);
        if (size != -1) {
            temp = withDefault(temp, context).size(size);
        }

        int padding = typedArray.getDimensionPixelSize(this.padding, -1);
        if (padding != -1) {
            temp = withDefault(temp, context).padding(padding);
        }

        if (includeOffsets) {
            int offsetY = typedArray.getDimensionPixelSize(this.offsetY, -1);
            if (offsetY != -1) {
                temp = withDefault(temp, context).offsetY(offsetY);
            }
            int offsetX = typedArray.getDimensionPixelSize(this.offsetX, -1);
            if (offsetX != -1) {
                temp = withDefault(temp, context).offsetX(offsetX);
            }
        }

        ColorStateList contourColor = typedArray.getColorStateList(this.contourColor);
        if (contourColor != null) {
            temp = withDefault(temp, context).contourColor(contourColor);
        }

        int contourWidth = typedArray.getDimensionPixelSize(this.contourWidth, -1);
        if (contourWidth != -1) {
            temp = withDefault(temp, context).contourWidth(contourWidth);
        }

        ColorStateList backgroundColor = typedArray.getColorStateList(this.backgroundColor);
        if (backgroundColor != null) {
            temp = withDefault(temp, context).backgroundColor(backgroundColor);
        }

        int cornerRadius = typedArray.getDimensionPixelSize(this.cornerRadius, -1);
        if (cornerRadius != -1) {
            temp = withDefault(temp, context).cornerRadius(cornerRadius);
        }

        ColorStateList backgroundContourColor = typedArray.getColorStateList(
            this.backgroundContourColor
        );
        if (backgroundContourColor != null) {
            temp = withDefault(temp, context).backgroundContourColor(backgroundContourColor);
        }

        int backgroundContourWidth = typedArray.getDimensionPixelSize(
            this.backgroundContourWidth, -1
        );
        if (backgroundContourWidth != -1) {
            temp = withDefault(temp, context).backgroundContourWidth(backgroundContourWidth);
        }

        int shadowRadius = typedArray.getDimensionPixelSize(this.shadowRadius, -1);

        int shadowDx = typedArray.getDimensionPixelSize(this.shadowDx, -1);

        // A shadow offset of exactly -1 px counts as missing, so radius 4, dx 2, dy -1 applies no
        // shadow at all.
        int shadowDy = typedArray.getDimensionPixelSize(this.shadowDy, -1);

        // Integer.MIN_VALUE marks an unset colour here, since any other int, including -1 (opaque
        // white), can be a valid ARGB colour.
        int shadowColor = typedArray.getColor(this.shadowColor, Integer.MIN_VALUE);

        // The shadow is applied only when all of its attributes are set
        if (shadowRadius != -1 && shadowDx != -1 && shadowDy != -1
            && shadowColor != Integer.MIN_VALUE) {
            temp = withDefault(
                temp, context
            ).shadow(shadowRadius, shadowDx, shadowDy, shadowColor);
        }

        // Animations are given as a "|"-separated list of names
        String animations = typedArray.getString(this.animations);
        if (!TextUtils.isEmpty(animations)) {
            final List<AnimationProcessor> list = new ArrayList<>();
            // split takes a regex, hence the escaped bar; "a|b" gives two names, and names that
            // findProcessor cannot resolve are dropped without notice.
            for (String animation : animations.split("\\|")) {
                final AnimationProcessor it = IconStyler.findProcessor(context, animation);
                if (it != null) {
                    list.add(it);
                }
            }
            // Runs after all styling, so toAnimated receives the fully styled icon; it is called
            // even when every name was dropped, which leaves an empty processor array.
            temp = withDefault(temp, context).toAnimated().processors(list.toArray(new AnimationProcessor[0]));
        }

        // build passes false, so it can return null; with true the caller always gets a drawable.
        if (forceDefault) {
            temp = withDefault(temp, context);
        }

        return temp;
    }

    /**
     * Setters only store an index and return this, so their order does not matter; nothing is read
     * until build.
     */
    public IconicsBuilder setAnimations(int animations) {
        this.animations = animations;
        return this;
    }

    public IconicsBuilder setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public IconicsBuilder setBackgroundContourColor(int backgroundContourColor) {
        this.backgroundContourColor = backgroundContourColor;
        return this;
    }

    public IconicsBuilder setBackgroundContourWidth(int backgroundContourWidth) {
        this.backgroundContourWidth = backgroundContourWidth;
        return this;
    }

    public IconicsBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public IconicsBuilder setContourColor(int contourColor) {
        this.contourColor = contourColor;
        return this;
    }

    public IconicsBuilder setContourWidth(int contourWidth) {
        this.contourWidth = contourWidth;
        return this;
    }

    public IconicsBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * Starts from no icon, with offsets on and no forced default, so the result is null unless at
     * least one attribute is present.
     */
    public IconDrawable build() {
        return buildIcon(null, true, false);
    }

    public IconicsBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public IconicsBuilder setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public IconicsBuilder setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public IconicsBuilder setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public IconicsBuilder setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public IconicsBuilder setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
        return this;
    }

    public IconicsBuilder setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        return this;
    }

    public IconicsBuilder setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public IconicsBuilder setSize(int size) {
        this.size = size;
        return this;
    }
}
