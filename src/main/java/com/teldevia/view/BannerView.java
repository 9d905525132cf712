/*
 * The ads list is shared by the inner adapter, which builds one page per entry, and by the
 * auto-scroll runnable. setInfoList copies the new ads, makes the adapter rebuild every page,
 * jumps to page 0 and restarts the timer. Attaching to a window starts the timer and detaching
 * cancels it. The runnable posts itself again after each move, and restartAutoScroll removes any
 * pending post first, so one chain of moves runs at a time.
 */
package com.teldevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teldevia.view.admanager.AdFixedVO;

import java.util.ArrayList;
import java.util.List;

import image.ImageRequestBuilder;

/**
 * Ad carousel: one image per ad, swiped by hand or moved on every few seconds while the view is
 * attached and has more than one ad. A tap reports the ad on show.
 */
public class BannerView extends FrameLayout {

    /**
     * Delay between automatic moves, and also the first delay after each restart.
     */
    private static final long AUTO_SCROLL_MS = 4000L;

    private final ViewPager pager;
    private final List<AdFixedVO> ads = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * With 3 ads, page 2 moves to (2 + 1) % 3 = 0, animated. Once the list has one ad or none, the
     * runnable stops posting itself and the chain ends.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (ads.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % ads.size(), true);
                postDelayed(this, AUTO_SCROLL_MS);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new BannerAdapter());
    }

    /**
     * Shows these ads from the first one on.
     */
    public void setInfoList(List<AdFixedVO> infoList) {
        // The ads are copied into this list, so later changes to the caller's list reach the pager
        // only through another call. A null list leaves the banner empty.
        ads.clear();
        if (infoList != null) {
            ads.addAll(infoList);
        }
        // Combined with POSITION_NONE in getItemPosition, this makes the pager drop and rebuild
        // every page.
        pager.getAdapter().notifyDataSetChanged();
        // Jumps without animation.
        pager.setCurrentItem(0, false);
        restartAutoScroll();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void restartAutoScroll() {
        // Removing the pending post first stops a second chain from starting when this is called
        // repeatedly.
        removeCallbacks(next);
        // Before the view is attached nothing is posted; onAttachedToWindow starts the timer
        // instead.
        if (ads.size() > 1 && isAttachedToWindow()) {
            postDelayed(next, AUTO_SCROLL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending move so the runnable does not keep moving a view that is off screen.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, AdFixedVO adFixedVO);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The ad is captured when the page is built, so a tap reports the ad that this page
            // shows.
            final AdFixedVO ad = ads.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(ad.getTitle());
            ImageRequestBuilder.with(container.getContext()).load(ad.getImg()).into(image);
            // The listener is read at tap time, so a listener set after the pages exist still
            // receives taps.
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, ad);
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the ImageView returned by instantiateItem, which isViewFromObject
            // matches by identity.
            container.removeView((View) object);
        }

        /**
         * Pages are rebuilt after setInfoList, since the ad at a position may have changed.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
