package com.teldevia.view.loadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator: three dots that bounce one after the other. start() shows it and runs the
 * animation, stop() ends the animation and hides it; until start() it draws nothing.
 */
public class BounceLoading extends View {

    private static final int DOTS = 3;
    private static final long CYCLE_MS = 900L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public BounceLoading(Context context) {
        this(context, null);
    }

    public BounceLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF7F00"));
    }

    public void start() {
        setVisibility(VISIBLE);
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // No animation outlives the view; a later start() begins a new one.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize(Math.round(40 * density), widthMeasureSpec);
        int height = resolveSize(Math.round(20 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before start() nothing is drawn, whatever visibility the layout gives the view.
        if (animator == null) {
            return;
        }
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w / (DOTS * 3f), h / 4f);
        float gap = (w - DOTS * 2 * radius) / (DOTS + 1);
        float bottom = getPaddingTop() + h - radius;
        float travel = h - 2 * radius;
        for (int i = 0; i < DOTS; i++) {
            // Each dot runs a third of a cycle behind the one before it and rises in the first
            // half of its own phase.
            float phase = (progress - i / (float) DOTS + 1f) % 1f;
            float lift = phase < 0.5f ? (float) Math.sin(phase * 2 * Math.PI) : 0f;
            float cx = getPaddingLeft() + gap * (i + 1) + radius * (2 * i + 1);
            canvas.drawCircle(cx, bottom - lift * travel, radius, paint);
        }
    }
}
