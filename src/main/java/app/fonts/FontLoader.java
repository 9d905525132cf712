package app.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads font resources (res/font), synchronously or with a callback.
 */
public final class FontLoader {

    private FontLoader() {
    }

    /**
     * The font, or null when the resource id is 0; throws Resources.NotFoundException for an id
     * that names no font.
     */
    public static Typeface loadFont(Context context, int fontRes) {
        if (fontRes == 0) {
            return null;
        }
        return ResourcesCompat.getFont(context, fontRes);
    }

    /**
     * Reports the font to the callback on the handler's thread, or on the main thread when the
     * handler is null.
     */
    public static void loadFontAsync(Context context, int fontRes, final FontLoaderCallback callback, Handler handler) {
        ResourcesCompat.getFont(context, fontRes, new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                callback.onLoaded(typeface);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                callback.onLoadFailed(reason);
            }
        }, handler);
    }

    /**
     * Result of loadFontAsync.
     */
    public interface FontLoaderCallback {
        void onLoaded(Typeface typeface);

        /**
         * @param reason a FontsContractCompat.FontRequestCallback FAIL_REASON_* code
         */
        void onLoadFailed(int reason);
    }
}
