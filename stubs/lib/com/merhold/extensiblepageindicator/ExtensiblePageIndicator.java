// Stand-in for ExtensiblePageIndicator.
package com.merhold.extensiblepageindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for ExtensiblePageIndicator (not served here): one dot per page of the ViewPager given to
 * initViewPager; the current page's dot is stretched into a bar that slides and grows toward the
 * next page as the pager scrolls, and the dot count follows the adapter's count.
 */
public class ExtensiblePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    private int pageCount;
    private int position;
    private float offset;

    private final DataSetObserver countObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            readCount();
        }
    };

    public ExtensiblePageIndicator(Context context) {
        this(context, null);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Any indicator attributes in the layout XML are ignored here: the dot radius is fixed at 3dp,
     * the gap at three radii, and the colours at white and half-transparent white, whereas the
     * library reads its radius, padding and colours from its XML attributes.
     */
    public ExtensiblePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        spacing = radius * 3;
    }

    /** Follows the pager: its page count and its scrolling. */
    public void initViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(countObserver);
        }
        position = pager.getCurrentItem();
        offset = 0;
        readCount();
    }

    private void readCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        pageCount = adapter == null ? 0 : adapter.getCount();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(pageCount <= 0 ? 0 : (pageCount + 1) * 2 * radius + (pageCount - 1) * spacing);
        int height = (int) Math.ceil(2 * radius);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount <= 0) {
            return;
        }
        float cy = getHeight() / 2f;
        float contentWidth = (pageCount + 1) * 2 * radius + (pageCount - 1) * spacing;
        float left = (getWidth() - contentWidth) / 2f;
        float step = 2 * radius + spacing;
        paint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
        for (int i = 0; i < pageCount; i++) {
            // Dots after the bar sit one dot further right, leaving room for the stretched one.
            float cx = left + radius + i * step + (i > position ? 2 * radius : 0);
            if (i != position && !(i == position + 1 && offset > 0)) {
                canvas.drawCircle(cx, cy, radius, paint);
            }
        }
        paint.setColor(Color.WHITE);
        float barLeft = left + position * step + offset * step;
        bar.set(barLeft, cy - radius, barLeft + 4 * radius, cy + radius);
        canvas.drawRoundRect(bar, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
