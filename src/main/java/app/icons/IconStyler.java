package app.icons;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.animation.AnimationProcessor;
import font.Icon;
import font.IconFont;

/**
 * Puts icon-font glyphs into text: every "{txi_…}" token whose key names an icon of the app font is
 * replaced by that glyph, drawn in the icon typeface.
 */
public final class IconStyler {

    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    private IconStyler() {
    }

    /**
     * The animation named in an ico_animations list ("spin" or "blink"), or null for another name.
     */
    public static AnimationProcessor findProcessor(Context context, String tag) {
        if ("spin".equals(tag)) {
            return new AnimationProcessor.Spin();
        }
        if ("blink".equals(tag)) {
            return new AnimationProcessor.Blink();
        }
        return null;
    }

    /**
     * Replaces the icon tokens of the editable in place; text without tokens is left as it is.
     */
    public static void styleEditable(Context context, Editable editable) {
        style(context, editable);
    }

    /**
     * Works backwards through the matches so earlier offsets stay valid while tokens shrink to one
     * character.
     */
    private static void style(Context context, Editable text) {
        Matcher matcher = TOKEN.matcher(text.toString());
        List<int[]> ranges = new ArrayList<>();
        List<Icon> icons = new ArrayList<>();
        while (matcher.find()) {
            Icon icon = IconFont.APP.findIcon(matcher.group(1));
            if (icon != null) {
                ranges.add(new int[]{matcher.start(), matcher.end()});
                icons.add(icon);
            }
        }
        for (int i = ranges.size() - 1; i >= 0; i--) {
            int[] range = ranges.get(i);
            Icon icon = icons.get(i);
            text.replace(range[0], range[1], String.valueOf(icon.getCharacter()));
            text.setSpan(new IconTypefaceSpan(icon.getTypeface().loadTypeface(context)),
                    range[0], range[0] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Styles the text of one TextView: new IconStyler.Builder().context(c).on(textView).build().
     */
    public static class Builder {
        private Context context;
        private TextView textView;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder on(TextView textView) {
            this.textView = textView;
            return this;
        }

        /**
         * Sets the styled text back only when it holds a token, so plain text and the cursor of an
         * EditText stay untouched.
         */
        public void build() {
            if (textView == null) {
                return;
            }
            CharSequence current = textView.getText();
            if (current == null || !TOKEN.matcher(current).find()) {
                return;
            }
            Context c = context != null ? context : textView.getContext();
            if (current instanceof Editable) {
                style(c, (Editable) current);
            } else {
                SpannableStringBuilder styled = new SpannableStringBuilder(current);
                style(c, styled);
                textView.setText(styled, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * Draws its range in the icon typeface, keeping the text's size and colour.
     */
    private static class IconTypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        IconTypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            paint.setTypeface(typeface);
        }
    }
}
