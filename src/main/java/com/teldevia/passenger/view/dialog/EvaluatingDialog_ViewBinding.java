/*
 * Connects EvaluatingDialog's annotated fields and click handler to views inside a source view.
 * The constructor looks up each required view, failing when one is missing or of the wrong type,
 * and routes clicks on confirm, cancel and the four tag slots through DebouncingOnClickListener to
 * target.onClick. Those six views are kept so unbind can detach their listeners and clear the
 * target's fields; unbind works once.
 */
package com.teldevia.passenger.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.view.BannerView;

public class EvaluatingDialog_ViewBinding implements Unbinder {
  private EvaluatingDialog target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View viewConfirm;

  private View viewCancel;

  private View viewItem1;

  private View viewItem2;

  private View viewItem3;

  private View viewItem4;

  public EvaluatingDialog_ViewBinding(EvaluatingDialog target, View source) {
    this.target = target;

    View view;
    target.mRbEvaluatingPreStars = Utils.findRequiredViewAsType(source, R.id.rb_evaluating_pre_stars, "field 'mRbEvaluatingPreStars'", RatingBar.class);
    target.mFlEvaluatingPre = Utils.findRequiredViewAsType(source, R.id.fl_evaluating_pre, "field 'mFlEvaluatingPre'", FrameLayout.class);
    target.mRbEvaluatingStars = Utils.findRequiredViewAsType(source, R.id.rb_evaluating_stars, "field 'mRbEvaluatingStars'", RatingBar.class);
    target.mEtEvaluating = Utils.findRequiredViewAsType(source, R.id.et_evaluating, "field 'mEtEvaluating'", EditText.class);
    target.mRvEvaluating = Utils.findRequiredViewAsType(source, R.id.rv_evaluating, "field 'mRvEvaluating'", RelativeLayout.class);
    target.bvBanner = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bvBanner'", BannerView.class);
    // The description string names the member in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_evaluating_confirm, "method 'onClick'");
    viewConfirm = view;
    // The debouncing listener filters rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluating_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluating_item1, "method 'onClick'");
    viewItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluating_item2, "method 'onClick'");
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluating_item3, "method 'onClick'");
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluating_item4, "method 'onClick'");
    viewItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four slots are looked up again in item1 to item4 order; each is required, so the
    // filtered list holds four entries.
    target.mTvEvaluatingItems = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_evaluating_item1, "field 'mTvEvaluatingItems'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_evaluating_item2, "field 'mTvEvaluatingItems'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_evaluating_item3, "field 'mTvEvaluatingItems'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_evaluating_item4, "field 'mTvEvaluatingItems'", TextView.class));
  }

  @Override
  public void unbind() {
    EvaluatingDialog target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbEvaluatingPreStars = null;
    target.mFlEvaluatingPre = null;
    target.mRbEvaluatingStars = null;
    target.mEtEvaluating = null;
    target.mRvEvaluating = null;
    target.bvBanner = null;
    target.mTvEvaluatingItems = null;

    // Each stored view loses its click listener before the reference to it is dropped.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
    viewItem4.setOnClickListener(null);
    viewItem4 = null;
  }
}
