package app.text;

import android.graphics.Typeface;

/**
 * Told when the font of a TextAppearance is ready or could not be loaded.
 */
public abstract class FontCallback {

    /**
     * @param fromMemoryCache true when the font was already there and no loading took place
     */
    public abstract void onFontRetrieved(Typeface typeface, boolean fromMemoryCache);

    /**
     * @param reason why loading failed (FontsContractCompat FAIL_REASON_* or 1 for a missing resource)
     */
    public abstract void onFontRetrievalFailed(int reason);
}
