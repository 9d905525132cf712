/*
 * Builds one styled TextView child per notice and lets ViewFlipper step through them on a timer.
 * The slide helper builds both animations, so the incoming row rises from one row below and the
 * outgoing row leaves to one row above. setNotices stops flipping and clears the old rows. The
 * caller must call startFlipping again after new notices are set. The click listener is read at
 * tap time, so it can be set before or after the notices.
 */
package com.teldevia.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line notice bar that scrolls its notices upwards one after another (startFlipping()).
 * A tap reports the notice on show and its position in the list.
 */
public class NoticeView extends ViewFlipper {

    /**
     * Time each notice stays shown before the next one slides in; each slide takes ANIM_MS.
     */
    private static final int FLIP_INTERVAL_MS = 3000;
    private static final long ANIM_MS = 500L;

    private OnNoticeClickListener listener;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MS);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * The Y values are fractions of the row's own height: 1f is one full row below its place, and
     * -1f is one row above.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_MS);
        return animation;
    }

    /**
     * Replaces the notices; the first one shows at once.
     */
    public void setNotices(List<String> notices) {
        // Flipping stays stopped after this call, so the caller restarts it with startFlipping
        // once the new rows are added.
        stopFlipping();
        removeAllViews();
        // A null list leaves the bar with no rows.
        if (notices == null) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            // The index and text are captured for each row, so each row reports its own place,
            // e.g. the third notice reports position 2.
            final int position = i;
            final String notice = notices.get(i);
            TextView item = new TextView(getContext());
            item.setText(notice);
            item.setSingleLine(true);
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setTextColor(Color.parseColor("#333333"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNoticeClick(position, notice);
                }
            });
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Flips only when there is more than one notice to show.
     */
    @Override
    public void startFlipping() {
        // With one notice or none there is nothing to rotate, so the timer is not started.
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(int position, String notice);
    }
}
