/*
 * First-run onboarding pager. onCreate pairs each layout in the guide_layouts array with one of
 * three guide images, inflating one page per pair and loading the image with Glide. Only the final
 * pair gets a click handler. The anonymous PagerAdapter serves these prebuilt views by adding them
 * to and removing them from the container. Tapping the last page stores false under the first-open
 * key, opens MainActivity and finishes this screen.
 */
package com.teldevia.passenger.module.guide;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.home.MainActivity;

import app.inject.AnalyticsActivity;

import java.util.ArrayList;
import java.util.List;

import cache.CacheStore;

import com.bumptech.glide.Glide;

/**
 * 欢迎页
 */
public class GuideActivity extends AnalyticsActivity {

  @BindView(R.id.vp_guide)
    ViewPager mVpGuide;
  /**
   * Injected during onCreate, and onEnterAppClick writes through it.
   */
  CacheStore cacheStore;

  private List<Integer> imageResIds = new ArrayList<>();
  /**
   * Filled in onCreate before the adapter is attached, since getCount reads its size.
   */
  private List<View> pages;

  PagerAdapter pagerAdapter = new PagerAdapter() {
    @Override
    public int getCount() {
      return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
      return view == o;
    }

    // Pages are built up front, so this only attaches the existing view and returns it as the key
    // that isViewFromObject compares by identity.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      container.addView(pages.get(position));
      return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(pages.get(position));
    }
  };

  private View createPage(int layoutId, int imageId, boolean isLastPage) {
    // A zero id, such as getResourceId's default for an entry that is not a resource, yields null
    // and the caller skips that page.
    if (layoutId == 0 || imageId == 0) {
      return null;
    }

    View page = getLayoutInflater().inflate(layoutId, mVpGuide, false);
    ImageView iv = page.findViewById(R.id.img_guide);

    if (isLastPage) {
      // Without a tv_guide_btn view, the whole page becomes the tap target.
      View btn = page.findViewById(R.id.tv_guide_btn);
      (btn == null ? page : btn).setOnClickListener(this::onEnterAppClick);
    }

    Glide
      .with(this)
      .load(imageId)
      .into(iv);

    return page;
  }

  private void onEnterAppClick(View view) {
    cacheStore.put("LaunchActivity#FIRST_OPEN_APP", false);
    MainActivity.start(this);
    finish();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, GuideActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guide);
    ButterKnife.bind(this);
    Application.getAppComponent().injectGuide(this);

    pages = new ArrayList<View>();

    imageResIds.add(R.mipmap.guide01);
    imageResIds.add(R.mipmap.guide02);
    imageResIds.add(R.mipmap.guide03);

    TypedArray ta = getResources().obtainTypedArray(R.array.guide_layouts);

    // Example: 4 layouts and 3 images give maxLen 3, so index 2 is treated as the last page.
    int maxLen = Math.min(ta.length(), imageResIds.size());
    for (int index = 0; index < maxLen; ++index) {
      View page = createPage(ta.getResourceId(index, 0), imageResIds.get(index),
        index + 1 == maxLen);
      if (page != null) {
        pages.add(page);
      }
    }

    // The TypedArray is recycled once all the ids have been read.
    ta.recycle();

    // Attached only after pages is complete, since the adapter reads the list directly.
    mVpGuide.setAdapter(pagerAdapter);
  }
}
