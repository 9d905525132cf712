package filter;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Input filter that drops the characters that drops() names from what is typed or pasted; the
 * rest is kept in order.
 */
public abstract class CodePointDropFilter implements InputFilter {

    protected abstract boolean drops(int codePoint);

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (drops(codePoint)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(codePoint);
            }
            i += count;
        }
        // null keeps the source as typed, spans included, when nothing is dropped
        return kept == null ? null : new SpannableStringBuilder(kept);
    }
}
