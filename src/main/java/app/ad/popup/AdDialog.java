/*
 * Shows a set of ad images as an overlay added to the activity's decor view, not as a separate
 * window. The constructor inflates the layout, sizes the content box from the screen metrics and
 * attaches an AdPagerAdapter, so the overlay is fully built before show adds it and slides it
 * down. Each page image carries its AdEntity as a view tag, which the shared itemClickListener
 * reads back to call the AdClickListener. dismiss, also reached through the close icon, fades the
 * overlay out and detaches it once the fade ends.
 */
package app.ad.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.teldevia.base.R;
import com.teldevia.view.admanager.AdEntity;

import java.util.List;

import util.DensityUtil;
import com.bumptech.glide.Glide;

public class AdDialog {
    private AdClickListener listener;
    private Activity activity;
    private List<AdEntity> ads;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private ViewGroup container;
    private View rootView;
    /**
     * One instance serves every page and reads listener at click time, so a listener set after
     * construction still receives clicks. A null tag or a null listener makes the click do
     * nothing.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AdEntity adEntity = (AdEntity) view.getTag(R.id.imageloader_uri);
            if (adEntity != null && listener != null) {
                listener.onAdClick(view, adEntity);
            }
        }
    };

    public interface AdClickListener {
        void onAdClick(View view, AdEntity adEntity);
    }

    public AdDialog(Activity act, List<AdEntity> datas) {
        this.activity = act;
        this.ads = datas;
        // The decor view is the window's top-level container, so the overlay is laid over the
        // whole activity content.
        this.container = (ViewGroup) act.getWindow().getDecorView();
        setupViews();
    }

    private void setupViews() {
        // Inflated with no parent, so the layout root's own layout params are dropped; show
        // supplies MATCH_PARENT params when attaching.
        rootView = LayoutInflater.from(activity).inflate(R.layout.ad_manager, null);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        ExtensiblePageIndicator extensiblePageIndicator = (ExtensiblePageIndicator) rootView.findViewById(R.id.page_indicator);
        RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The content box is 75% of the screen width and 60% of its height, with a 20% top margin
        // that leaves 20% below. On a 1080x1920 screen that is 810x1152 pixels starting 384 pixels
        // down.
        int dlgWidth = (int) (displayMetrics.widthPixels * 0.75f);
        int dlgHeight = (int) (displayMetrics.heightPixels * 0.6f);
        RelativeLayout.LayoutParams rlLp = new RelativeLayout.LayoutParams(dlgWidth, dlgHeight);
        rlLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlLp.topMargin = (int) (displayMetrics.heightPixels * 0.2f);
        rlContent.setLayoutParams(rlLp);
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        viewPager.setAdapter(new AdPagerAdapter());
        extensiblePageIndicator.initViewPager(viewPager);
        // The indicator shows only with two or more ads. An empty list gives a pager with no pages
        // and a hidden indicator, and a null list fails here on ads.size().
        extensiblePageIndicator.setVisibility(ads.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 移除Dialog
     */

    public void dismiss() {
        // Fades over 500 ms and removes rootView from the decor view only when the fade ends, so
        // the overlay stays attached until then.
        rootView.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(rootView);
            }
        }).setDuration(500).setInterpolator(new AccelerateInterpolator()).start();
    }

    /**
     * 设置广告的监听
     * @param listener 广告的点击监听
     */

    public AdDialog setListener(AdClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 开始弹出广告
     */

    public void show() {
        RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // addView throws if rootView already has a parent, so show must not run again while the
        // overlay is still attached.
        container.addView(rootView, rlLayoutParams);
        // The offset is computed by integer division before the float conversion. With
        // heightPixels 1920 the overlay starts 640 pixels above its place, and the overshoot
        // carries it past 0 before it settles.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, -displayMetrics.heightPixels / 3, 0);
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new OvershootInterpolator(2));
        objectAnimator.start();
    }

    private class AdPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison
            // matches each page to its view, and destroyItem can remove that view directly.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final AdEntity adEntity = ads.get(position);
            View view = LayoutInflater.from(activity).inflate(R.layout.ad_manager_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.ad_image);
            container.addView(view);
            // Uses the same tag key that itemClickListener reads, which links each image to its
            // AdEntity.
            imageView.setTag(R.id.imageloader_uri, adEntity);
            imageView.setOnClickListener(itemClickListener);
            Glide.with(activity)
                    .load(adEntity.getImg())
                    .bitmapTransform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(activity, DensityUtil.dpToPx(activity, 5), 0))
                    .into(imageView);
            return view;
        }
    }
}
