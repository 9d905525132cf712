package app.icons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.animation.AnimatedIconDrawable;
import font.Icon;
import font.IconFont;

/**
 * Drawable that paints one icon-font glyph, optionally on a (rounded) background with contours and
 * a shadow. Every setter returns this drawable so calls can be chained; sizes are in pixels.
 */
public class IconDrawable extends Drawable {

    protected final Context context;

    private Icon icon;
    private int size = -1;
    private int padding;
    private int offsetX;
    private int offsetY;
    private int contourWidth;
    private int cornerRadius;
    private int backgroundContourWidth;
    private ColorStateList iconColor = ColorStateList.valueOf(Color.BLACK);
    private ColorStateList contourColor;
    private ColorStateList backgroundColor;
    private ColorStateList backgroundContourColor;
    private int alpha = 255;

    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundContourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private float glyphX;
    private float glyphY;

    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;
    private int shadowColor;

    public IconDrawable(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        iconPaint.setStyle(Paint.Style.FILL);
        contourPaint.setStyle(Paint.Style.STROKE);
        backgroundContourPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Looks the key up in the app icon font (e.g. "txi_map_relocation"); an unknown key leaves the
     * drawable empty.
     */
    public IconDrawable icon(String key) {
        icon = IconFont.APP.findIcon(key);
        if (icon != null) {
            iconPaint.setTypeface(icon.getTypeface().loadTypeface(context));
        }
        invalidateSelf();
        return this;
    }

    public IconDrawable color(ColorStateList color) {
        if (color != null) {
            iconColor = color;
            onStateChange(getState());
            invalidateSelf();
        }
        return this;
    }

    /**
     * Width and height of the drawable; also sets its bounds, so it can be used as a compound
     * drawable straight away.
     */
    public IconDrawable size(int size) {
        this.size = size;
        setBounds(0, 0, size, size);
        invalidateSelf();
        return this;
    }

    /**
     * Space between the drawable's edge and the glyph, on every side.
     */
    public IconDrawable padding(int padding) {
        this.padding = padding;
        invalidateSelf();
        return this;
    }

    public IconDrawable offsetX(int offsetX) {
        this.offsetX = offsetX;
        invalidateSelf();
        return this;
    }

    public IconDrawable offsetY(int offsetY) {
        this.offsetY = offsetY;
        invalidateSelf();
        return this;
    }

    public IconDrawable contourColor(ColorStateList color) {
        contourColor = color;
        invalidateSelf();
        return this;
    }

    public IconDrawable contourWidth(int width) {
        contourWidth = width;
        contourPaint.setStrokeWidth(width);
        invalidateSelf();
        return this;
    }

    public IconDrawable backgroundColor(ColorStateList color) {
        backgroundColor = color;
        invalidateSelf();
        return this;
    }

    public IconDrawable cornerRadius(int radius) {
        cornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public IconDrawable backgroundContourColor(ColorStateList color) {
        backgroundContourColor = color;
        invalidateSelf();
        return this;
    }

    public IconDrawable backgroundContourWidth(int width) {
        backgroundContourWidth = width;
        backgroundContourPaint.setStrokeWidth(width);
        invalidateSelf();
        return this;
    }

    /**
     * Shadow under the glyph.
     */
    public IconDrawable shadow(int radius, int dx, int dy, int color) {
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        iconPaint.setShadowLayer(radius, dx, dy, color);
        invalidateSelf();
        return this;
    }

    /**
     * A copy with the same icon and style, and bounds of its own.
     */
    @Override
    public IconDrawable clone() {
        return copyTo(new IconDrawable(context));
    }

    /**
     * An animated copy of this drawable; its processors are set on the result.
     */
    public AnimatedIconDrawable toAnimated() {
        return (AnimatedIconDrawable) copyTo(new AnimatedIconDrawable(context));
    }

    protected IconDrawable copyTo(IconDrawable copy) {
        if (icon != null) {
            copy.icon = icon;
            copy.iconPaint.setTypeface(iconPaint.getTypeface());
        }
        copy.color(iconColor)
                .padding(padding)
                .offsetX(offsetX)
                .offsetY(offsetY)
                .contourColor(contourColor)
                .contourWidth(contourWidth)
                .backgroundColor(backgroundColor)
                .cornerRadius(cornerRadius)
                .backgroundContourColor(backgroundContourColor)
                .backgroundContourWidth(backgroundContourWidth);
        if (size != -1) {
            copy.size(size);
        }
        if (shadowRadius > 0) {
            copy.shadow(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        copy.setAlpha(alpha);
        return copy;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        int[] state = getState();
        // Background first, then its contour, then the glyph and the glyph's contour on top.
        if (backgroundColor != null) {
            backgroundPaint.setColor(withAlpha(backgroundColor.getColorForState(state, backgroundColor.getDefaultColor())));
            canvas.drawRoundRect(new RectF(bounds), cornerRadius, cornerRadius, backgroundPaint);
        }
        if (backgroundContourColor != null && backgroundContourWidth > 0) {
            backgroundContourPaint.setColor(withAlpha(backgroundContourColor.getColorForState(state, backgroundContourColor.getDefaultColor())));
            float half = backgroundContourWidth / 2f;
            RectF r = new RectF(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
            canvas.drawRoundRect(r, cornerRadius, cornerRadius, backgroundContourPaint);
        }
        if (icon == null) {
            return;
        }
        iconPaint.setColor(withAlpha(iconColor.getColorForState(state, iconColor.getDefaultColor())));
        String text = String.valueOf(icon.getCharacter());
        placeGlyph(bounds, text);
        canvas.drawText(text, glyphX, glyphY, iconPaint);
        if (contourColor != null && contourWidth > 0) {
            contourPaint.setTypeface(iconPaint.getTypeface());
            contourPaint.setTextSize(iconPaint.getTextSize());
            contourPaint.setColor(withAlpha(contourColor.getColorForState(state, contourColor.getDefaultColor())));
            canvas.drawText(text, glyphX, glyphY, contourPaint);
        }
    }

    /**
     * Scales the glyph to fill the padded box and centres its drawn extent there, then moves it by
     * the offsets.
     */
    private void placeGlyph(Rect bounds, String text) {
        int inner = Math.max(1, Math.min(bounds.width(), bounds.height()) - 2 * padding - 2 * contourWidth);
        iconPaint.setTextSize(inner);
        iconPaint.getTextBounds(text, 0, 1, textBounds);
        if (textBounds.width() > 0 && textBounds.height() > 0) {
            // Font glyphs rarely fill their em box, so the text size is scaled to the drawn extent.
            float scale = (float) inner / Math.max(textBounds.width(), textBounds.height());
            iconPaint.setTextSize(inner * scale);
            iconPaint.getTextBounds(text, 0, 1, textBounds);
        }
        glyphX = bounds.exactCenterX() - textBounds.exactCenterX() + offsetX;
        glyphY = bounds.exactCenterY() - textBounds.exactCenterY() + offsetY;
    }

    private int withAlpha(int color) {
        return Color.argb(Color.alpha(color) * drawAlpha() / 255, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Alpha applied to the frame being drawn; animated subclasses vary it per frame.
     */
    protected int drawAlpha() {
        return alpha;
    }

    @Override
    public boolean isStateful() {
        return iconColor.isStateful()
                || (backgroundColor != null && backgroundColor.isStateful())
                || (contourColor != null && contourColor.isStateful())
                || (backgroundContourColor != null && backgroundContourColor.isStateful());
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // The colours are read for the current state at draw time, so a redraw is all it takes.
        invalidateSelf();
        return isStateful();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        iconPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
