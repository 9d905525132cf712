package util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Builds styled text from segments: of(text) starts the first segment, append(text) starts the
 * next one, and each style call applies to the segment started last.
 * <pre>
 * SpanBuilder.of("约").append("12.5").size(25, context).append("元").into(textView);
 * </pre>
 */
public class SpanBuilder {

    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int segmentStart;

    private SpanBuilder(String first) {
        append(first);
    }

    public static SpanBuilder of(String text) {
        return new SpanBuilder(text);
    }

    /**
     * Starts a new segment; a null text adds an empty segment.
     */
    public SpanBuilder append(String segment) {
        segmentStart = text.length();
        if (segment != null) {
            text.append(segment);
        }
        return this;
    }

    /**
     * Text size of the current segment in sp, converted with the context's metrics.
     */
    public SpanBuilder size(int sp, Context context) {
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
        return span(new AbsoluteSizeSpan(px));
    }

    /**
     * Text size of the current segment, in dp when dip is true and in pixels otherwise.
     */
    public SpanBuilder size(int size, boolean dip) {
        return span(new AbsoluteSizeSpan(size, dip));
    }

    /**
     * Text colour of the current segment (a colour value, not a resource id).
     */
    public SpanBuilder color(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public void into(TextView textView) {
        textView.setText(text);
    }

    private SpanBuilder span(Object span) {
        if (segmentStart < text.length()) {
            text.setSpan(span, segmentStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
