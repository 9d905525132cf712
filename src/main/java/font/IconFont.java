package font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typeface model.
 */
public interface IconFont {

    /**
     * Return the font name associated with this font.
     *
     * @return the font name
     */
    String getFontName();

    /**
     * Load the icon font typeface.
     *
     * @param context
     *            the context
     * @return the loaded <code>Typeface</code>
     */
    Typeface loadTypeface(Context context);

    /**
     * Return an <code>Icon</code> instance based on the given icon key.
     *
     * @param key
     *            the icon key
     * @return the icon instance
     * @see Icon
     */
    Icon findIcon(String key);

}
