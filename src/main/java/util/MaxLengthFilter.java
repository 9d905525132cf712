package util;

import android.text.InputFilter;

/**
 * Input filter that keeps a field to at most max characters; what goes past the limit is cut off.
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {

    public MaxLengthFilter(int max) {
        super(max);
    }
}
