/*
 * Finds the home controls views in a fragment's layout, stores them in the fragment's fields and
 * routes clicks on the two header images and the car-type more image to the fragment's onClick.
 * The views that get a click listener are also kept in private fields so unbind can detach those
 * listeners later. Every lookup is required: a layout missing one of these ids throws during
 * construction, and a view of the wrong type fails the cast. unbind nulls all ten fields it set
 * and can run once per binding.
 */
package com.teldevia.passenger.module.home.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.teldevia.passenger.R;
import com.teldevia.view.NoticeView;

public class HomeControlsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; it also serves as the already-unbound flag.
   */
  private HomeControlsFragment target;

  private View viewHeadLeft;

  private View viewHeadRight;

  private View viewCarTypesMore;

  public HomeControlsFragment_ViewBinding(final HomeControlsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the same lookup both fills the target field and receives
    // the listener.
    View view;
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadTitle = Utils.findRequiredViewAsType(source, R.id.iv_head_title, "field 'mIvHeadTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_head_left, "field 'mIvHeadLeft' and method 'onClick'");
    target.mIvHeadLeft = Utils.castView(view, R.id.img_head_left, "field 'mIvHeadLeft'", ImageView.class);
    viewHeadLeft = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head_right, "field 'mIvHeadRight' and method 'onClick'");
    target.mIvHeadRight = Utils.castView(view, R.id.img_head_right, "field 'mIvHeadRight'", ImageView.class);
    viewHeadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMsgFlag = Utils.findRequiredViewAsType(source, R.id.msg_flag, "field 'mMsgFlag'", ImageView.class);
    target.mTlCarTypes = Utils.findRequiredViewAsType(source, R.id.tl_car_types, "field 'mTlCarTypes'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_car_types_more, "field 'mIvCarTypesMore' and method 'onClick'");
    target.mIvCarTypesMore = Utils.castView(view, R.id.iv_car_types_more, "field 'mIvCarTypesMore'", ImageView.class);
    viewCarTypesMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvHomeNetworkErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_home_network_error_tip, "field 'mTvHomeNetworkErrorTip'", TextView.class);
    target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'mNoticeView'", NoticeView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_notice, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    HomeControlsFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeadTitle = null;
    target.mIvHeadTitle = null;
    target.mIvHeadLeft = null;
    target.mIvHeadRight = null;
    target.mMsgFlag = null;
    target.mTlCarTypes = null;
    target.mIvCarTypesMore = null;
    target.mTvHomeNetworkErrorTip = null;
    target.mNoticeView = null;
    target.mCardView = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment through
    // target.
    viewHeadLeft.setOnClickListener(null);
    viewHeadLeft = null;
    viewHeadRight.setOnClickListener(null);
    viewHeadRight = null;
    viewCarTypesMore.setOnClickListener(null);
    viewCarTypesMore = null;
  }
}
