package com.teldevia.view.wheel.hh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import adapter.WheelArrayAdapter;
import listener.WheelChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text rows with the current row in the middle between two lines. Dragging moves
 * the rows and changes the current row as each one crosses the middle; on release the wheel rests
 * on the current row. A tap on a row above or below the middle makes it current.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelArrayAdapter<?> adapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;
    private final List<WheelChangeListener> changingListeners = new ArrayList<>();

    /**
     * How far the rows are drawn below their resting place while a finger drags them.
     */
    private float scrollOffset;
    private float lastY;
    private float travel;
    private final int touchSlop;

    private final float itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        itemHeight = 16 * density * 2.4f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces the rows. The current index is kept, brought into the new range if needed, and no
     * listener is told.
     */
    public void setViewAdapter(WheelArrayAdapter<?> adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(count, 1);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the row at index current, clamped to the rows there are, and tells the changing
     * listeners if that moved the wheel.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, index);
        }
        invalidate();
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (WheelChangeListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * visibleItems) + getPaddingTop() + getPaddingBottom();
        int width = getSuggestedMinimumWidth();
        for (int i = 0; i < getItemsCount(); i++) {
            CharSequence text = adapter.getItemText(i);
            if (text != null) {
                width = Math.max(width, (int) textPaint.measureText(text.toString()));
            }
        }
        width += (int) itemHeight + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);

        int half = visibleItems / 2 + 1;
        float textShift = (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            CharSequence text = adapter != null ? adapter.getItemText(index) : null;
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            // The row nearest the middle is darkest; rows fade with their distance from it.
            float distance = Math.min(Math.abs(y - centerY) / (itemHeight * half), 1f);
            int alpha = (int) (255 * (1f - 0.75f * distance));
            textPaint.setColor((alpha << 24) | 0x333333);
            canvas.drawText(text.toString(), centerX, y - textShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                travel = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                travel += Math.abs(dy);
                scrollBy(dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (travel < touchSlop) {
                    // A tap: the row under the finger becomes current.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    setCurrentItem(currentItem + rows);
                }
                scrollOffset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the rows by dy pixels (down when positive). Each row that passes the middle becomes
     * current in turn; at the first and last row the wheel moves at most half a row further.
     */
    private void scrollBy(float dy) {
        scrollOffset += dy;
        int count = getItemsCount();
        while (scrollOffset > itemHeight / 2 && currentItem > 0) {
            scrollOffset -= itemHeight;
            setCurrentItemWhileScrolling(currentItem - 1);
        }
        while (scrollOffset < -itemHeight / 2 && currentItem < count - 1) {
            scrollOffset += itemHeight;
            setCurrentItemWhileScrolling(currentItem + 1);
        }
        scrollOffset = Math.max(-itemHeight / 2, Math.min(scrollOffset, itemHeight / 2));
        invalidate();
    }

    private void setCurrentItemWhileScrolling(int index) {
        int old = currentItem;
        currentItem = index;
        notifyChanged(old, index);
    }
}
