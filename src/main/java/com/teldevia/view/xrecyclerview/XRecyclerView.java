package com.teldevia.view.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listener.XRecyclerViewListener;

/**
 * RecyclerView with pull-to-refresh and load-more. Pulling down at the top past a threshold, or
 * refresh(), asks the listener for a refresh until refreshComplete. Scrolling to the last row asks
 * for the next page, once, until setLoadComplete or setNoMoreData ends that load. A bar at the top
 * or bottom shows the state while it lasts.
 */
public class XRecyclerView extends RecyclerView {

    private XRecyclerViewListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;

    /**
     * Finger position where the pull began (gesture start, or where the list last could still scroll
     * up), and how far the list is pulled down past its top
     * (half the finger's travel).
     */
    private float downY;
    private float pullDistance;

    private final float barHeight;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 40 * density;
        barPaint.setColor(0xEEF2F2F2);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setXRecyclerViewListener(XRecyclerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the refresh bar and asks the listener for the first page. A new first page may have
     * more pages again, so the no-more state is cleared.
     */
    public void refresh() {
        refreshing = true;
        loadingMore = false;
        noMore = false;
        invalidate();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        invalidate();
    }

    /**
     * Ends a page load. With noMore true, no further page is asked for until the next refresh.
     */
    public void setLoadComplete(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        invalidate();
    }

    public void setNoMoreData() {
        setLoadComplete(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watched here rather than in onTouchEvent, so rows that take the touch still let the pull
        // be seen.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && !canScrollVertically(-1)) {
                    pullDistance = Math.max(0, (ev.getY() - downY) / 2);
                    invalidate();
                } else if (canScrollVertically(-1)) {
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = pullDistance >= barHeight && !refreshing;
                pullDistance = 0;
                invalidate();
                if (release) {
                    refresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /**
     * Asks for the next page when the last row is on screen and no refresh or load is running.
     */
    private void checkLoadMore() {
        if (listener == null || refreshing || loadingMore || noMore || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        View last = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        if (count == 0 || last == null || getChildAdapterPosition(last) < count - 1) {
            return;
        }
        loadingMore = true;
        invalidate();
        listener.onLoadMore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing) {
            drawBar(canvas, 0, "正在刷新...");
        } else if (pullDistance > 0) {
            drawBar(canvas, Math.min(pullDistance, barHeight) - barHeight,
                    pullDistance >= barHeight ? "释放立即刷新" : "下拉刷新");
        }
        if (loadingMore) {
            drawBar(canvas, getHeight() - barHeight, "正在加载...");
        }
    }

    private void drawBar(Canvas canvas, float top, String text) {
        canvas.drawRect(0, top, getWidth(), top + barHeight, barPaint);
        float baseline = top + barHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
