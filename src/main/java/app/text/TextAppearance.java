package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;

import com.google.android.material.R;

import app.fonts.FontLoader;

public class TextAppearance {


    private static final String TAG = "TextAppearance";
    public float textSize;
    public final ColorStateList textColor;
    public final int textStyle;
    public final int typefaceStyle;
    private final int fontFamilyResId;
    public final String fontFamily;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    private boolean fontLoaded = false;
    private Typeface typeface;

    /**
     * Reads R.styleable.TextAppearance and, on Lollipop and later, MaterialTextAppearance from the
     * same style id. Each TypedArray is recycled before the next one is obtained.
     */
    public TextAppearance(Context context,  int id) {
        TypedArray a =
                context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        textSize =  a.getDimension(R.styleable.TextAppearance_android_textSize, 0);
        textColor =  AttributeResolver2.resolveColorStateList(context, a, R.styleable.TextAppearance_android_textColor);
        ColorStateList textColorHint =
                AttributeResolver2.resolveColorStateList(context, a, R.styleable.TextAppearance_android_textColorHint);
        ColorStateList textColorLink =
                AttributeResolver2.resolveColorStateList(context, a, R.styleable.TextAppearance_android_textColorLink);
        textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        // The default of 1 maps to SANS_SERIF in ensureTypeface.
        typefaceStyle = a.getInt(R.styleable.TextAppearance_android_typeface, 1);
        int fontFamilyIndex;
        // app fontFamily wins over android:fontFamily. The same index feeds both the resource id
        // and the name, so a name-only value leaves fontFamilyResId at 0.
        fontFamilyIndex =  AttributeResolver2.getIndexIfPresent(a,
                R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
        fontFamilyResId = a.getResourceId(fontFamilyIndex,0);
        fontFamily =  a.getString(fontFamilyIndex);

        boolean textAllCaps = a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        shadowColor =
                AttributeResolver2.resolveColorStateList(context, a, R.styleable.TextAppearance_android_shadowColor);
        shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0f);
        shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0f);
        shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
        // No field reads from a after this point.
        a.recycle();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            TypedArray materialA =
                    context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
            // Records whether the style set letter spacing, so applyFontToPaint leaves the paint's
            // own spacing alone otherwise.
            hasLetterSpacing = materialA.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
            letterSpacing =
                    materialA.getFloat(
                            R.styleable.MaterialTextAppearance_android_letterSpacing, 0.0f);
            materialA.recycle();
        } else {
            hasLetterSpacing = false;
            letterSpacing = 0;
        }
    }

    /**
     * Updates the TextPaint to apply the font, color and shadow of this TextAppearance.
     * @param context The Android Context to be passed in for loading fonts.
     * @param tp The TextPaint to be updated.
     * @param callback The font request callback to be called.
     */
    public void updateDrawState(
            Context context, TextPaint tp, FontCallback callback) {
        // Font and size go first. Color and shadow below depend on tp.drawableState at call time.
        updateMeasureState(context, tp, callback);

        // Without textColor the text is black, and without shadowColor the shadow layer is
        // transparent.
        int color =
                textColor != null
                        ? textColor.getColorForState(tp.drawableState, textColor.getDefaultColor())
                        : Color.BLACK;
        tp.setColor(color);

        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        int shadowColor =
                this.shadowColor != null
                        ? this.shadowColor.getColorForState(tp.drawableState, this.shadowColor.getDefaultColor())
                        : Color.TRANSPARENT;
        tp.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    /**
     * Update the given {@link TextPaint} with the {@link Typeface} of this TextAppearance, loading
     * the font synchronously or asynchronously.
     * @param context the Android context that will be used for creating/retrieving the {@link
     *     Typeface}.
     * @param tp the TextPaint that will be updated with the font.
     * @param callback the callback used when the font is loaded asynchronously.
     */
    public void updateMeasureState(
            Context context, TextPaint tp, FontCallback callback) {
        // The synchronous path waits on FontLoader.loadFont. Otherwise a fallback typeface is
        // applied now and replaced when the font arrives.
        if (shouldUseFontsApi(context)) {
            applyFontToPaint(tp,fetchFontTypeface(context));
        } else {
            applyFontAsync(context, tp, callback);
        }
    }

    /**
     * @return the {@link Typeface} associated with this TextAppearance, creating a default one from
     *     the font family or typeface style if none is set yet.
     */
    public Typeface getTypeface() {
        ensureTypeface();
        return typeface;
    }

    private void ensureTypeface() {
        // A fontFamily name is tried before typefaceStyle, and textStyle is applied in either
        // case.
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }
        if (typeface == null) {
            switch (typefaceStyle) {
                case 1:// sans
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:// serif
                    typeface = Typeface.SERIF;
                    break;
                case 3:// monospace
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            // For example, typefaceStyle 2 with textStyle BOLD gives bold serif.
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    private boolean shouldUseFontsApi(Context context) {
        return FontLoadingPolicy.shouldLoadSynchronously();
    }


    /**
     * Loads the font resource of this TextAppearance synchronously, once, and applies the text
     * style to it. Falls back to the font family name or the typeface style when loading fails.
     */
    public Typeface fetchFontTypeface(Context context) {
        // fontLoaded makes this one-shot. Later calls return the cached typeface even if loading
        // failed and the default was used.
        if (fontLoaded) {
            return typeface;
        }
        // Restricted contexts skip loading and go straight to the default typeface.
        if (!context.isRestricted()) {
            try {
                Typeface typeface;
                typeface = FontLoader.loadFont(context, fontFamilyResId);
                // Assigned even when null, so ensureTypeface below rebuilds it from fontFamily or
                // typefaceStyle.
                this.typeface = typeface;
                if (typeface != null) {
                    this.typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
                // Ignored; the default typeface is created below.
            } catch (Exception e) {
                Log.d(TAG, "Error loading font " + fontFamily, e);
            }
        }
        ensureTypeface();
        fontLoaded = true;
        return typeface;
    }

    /**
     * Applies the current {@link Typeface} to the given {@link TextPaint} and requests the font,
     * applying it again when it has been loaded.
     * @see #getTypeface()
     * @see #fetchFontTypeface(Context)
     * @param context the Android Context to be passed in for handling fonts.
     * @param tp The TextPaint to be updated.
     * @param callback The font request callback to be called.
     */
    public void applyFontAsync(
            Context context, TextPaint tp, final FontCallback callback) {
        // The paint gets a typeface immediately so text can be measured before the requested font
        // arrives.
        applyFontToPaint(tp, getTypeface());
        requestFont(context, new FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean fromMemoryCache) {
                applyFontToPaint(tp, typeface);
                // tp is updated before forwarding, so the caller's callback sees the paint already
                // changed.
                callback.onFontRetrieved(typeface, fromMemoryCache);
            }

            @Override
            public void onFontRetrievalFailed(int p) {
                callback.onFontRetrievalFailed(p);
            }
        });
    }

    /**
     * Requests the {@link Typeface} for this TextAppearance and reports it to the callback.
     * @param context   the Android context that will be used for creating/retrieving the {@link Typeface}.
     * @param callback the callback called when the font is available or could not be loaded.
     * @see #getTypeface()
     */
    public void requestFont(Context context, final FontCallback callback) {
        if (shouldUseFontsApi(context)) {
            fetchFontTypeface(context);
        } else {
            ensureTypeface();
        }

        // With no font resource there is nothing to fetch. The callback gets the ensured typeface
        // at once, reported as from memory cache.
        if (fontFamilyResId == 0) {
            fontLoaded = true;
        }
        // Also covers a synchronous fetch that has already completed above.
        if (fontLoaded) {
            callback.onFontRetrieved(typeface, true);
            return;
        }

        try {
            FontLoader.loadFontAsync(context,
                    fontFamilyResId, new FontLoader.FontLoaderCallback() {
                        @Override
                        public void onLoadFailed(int reason) {
                            // Set even on failure, so later requests answer immediately with the
                            // fallback typeface.
                            fontLoaded = true;
                            callback.onFontRetrievalFailed(reason);
                        }

                        @Override
                        public void onLoaded(Typeface typeface) {
                            // textStyle is applied to the loaded font before it is stored and
                            // reported.
                            TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
                            fontLoaded = true;
                            callback.onFontRetrieved(TextAppearance.this.typeface, false);
                        }
                    }, /* handler= */ null);
        } catch (Resources.NotFoundException unused) {
            // The font resource could not be found.
            fontLoaded = true;
            int reason = 1;
            callback.onFontRetrievalFailed(reason);
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + fontFamily, e);
            fontLoaded = true;
            int reason = -3;
            callback.onFontRetrievalFailed(reason);
        }
    }

    public void applyFontToPaint(TextPaint textPaint, Typeface tf) {
        textPaint.setTypeface(tf);
        // Style bits the typeface lacks are synthesized. With BOLD_ITALIC (3) on a regular face
        // (0), fake is 3, giving fake bold plus a -0.25 skew. On a bold face (1), fake is 2,
        // giving only the skew.
        int fake = textStyle & ~tf.getStyle();
        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0.f);
        // Text size is set on every call, whichever typeface path was taken.
        textPaint.setTextSize(textSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (hasLetterSpacing) {
                textPaint.setLetterSpacing(letterSpacing);
            }
        }
    }
}
