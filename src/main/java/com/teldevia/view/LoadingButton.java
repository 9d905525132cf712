package com.teldevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that shows a spinning ring while it is not clickable, i.e. while the work it started is
 * still running; setClickable(true) ends the spinner.
 */
public class LoadingButton extends AppCompatButton {

    private static final long TURN_MS = 1000L;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private boolean loading;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (loading != !clickable) {
            loading = !clickable;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) {
            return;
        }
        // The ring sits left of the centred text, as high as the text.
        float size = getTextSize();
        float stroke = size / 8f;
        float textWidth = getPaint().measureText(getText().toString());
        float right = (getWidth() - textWidth) / 2f - size / 2f;
        float top = (getHeight() - size) / 2f;
        ring.set(right - size + stroke, top + stroke, right - stroke, top + size - stroke);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(getCurrentTextColor());
        float start = (SystemClock.uptimeMillis() % TURN_MS) * 360f / TURN_MS;
        canvas.drawArc(ring, start, 270f, false, ringPaint);
        postInvalidateOnAnimation();
    }
}
