/*
 * Fills the completed-ride section of the rider detail screen: the paid amount, the driver card
 * and a star rating that is either editable (sub status 600) or fixed to the stored evaluation
 * (610). While the bar is editable, binding or a rating change asks the presenter for data through
 * loadCarTypes. The evaluation dialog itself is built in showEvaluating, and its submit joins the
 * chosen tags with commas for presenter.rateDriver. After showEvaluated or a 610 bind the bar is
 * locked, and a tap on the stars opens a read-only dialog rebuilt from the cached stars, comment
 * and comma-split tags.
 */
package com.teldevia.passenger.module.detail.rider;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.costdetail.CostDetailActivity;
import com.teldevia.passenger.module.detail.DriverInfoHolder;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.module.vo.OrderVo;
import com.teldevia.passenger.view.dialog.EvaluatedDialog;
import com.teldevia.passenger.view.dialog.EvaluatingDialog;

import app.ride.CarType;

import java.util.ArrayList;
import java.util.List;

import compat.ColorCompat;

import util.SpanBuilder;

public class RiderDetailCompletedHolder {
  @BindView(R.id.tv_completed_money)
  TextView mTvCompletedMoney;
  @BindView(R.id.rb_completed_stars)
  RatingBar mRbCompletedStars;

  private final View rootView;
  private final RiderDetailPresenter presenter;
  private final RiderDetailFragment fragment;

  /**
   * Cached evaluation, filled by showEvaluated or a 610 bind and read only when the read-only
   * dialog is built.
   */
  private int starCount;
  private String tags;
  private String comment;
  private OrderVo order;

  private DriverInfoHolder driverInfoHolder;
  /**
   * Created only in showEvaluating and null until then, which the checks in showEvaluatingDialog,
   * showEvaluated and bindOrder allow for.
   */
  private EvaluatingDialog evaluatingDialog;


  public RiderDetailCompletedHolder(View rootView, RiderDetailPresenter presenter, RiderDetailFragment fragment) {
    this.rootView = rootView;
    this.presenter = presenter;
    this.fragment = fragment;
    ButterKnife.bind(this, rootView);
    driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));
    initRatingBar();
  }


  private void initRatingBar() {
    // The cast and the indexes 0 to 2 fail unless the progress drawable is a LayerDrawable with at
    // least three layers.
    LayerDrawable stars = (LayerDrawable) mRbCompletedStars.getProgressDrawable();
    tintDrawable(stars.getDrawable(2), ColorCompat.getColor(fragment.getContext(), R.color.aid_minor));
    tintDrawable(stars.getDrawable(1), ColorCompat.getColor(fragment.getContext(), R.color.aid_minor));
    tintDrawable(stars.getDrawable(0), ColorCompat.getColor(fragment.getContext(), R.color.divide_line));
  }

  private void tintDrawable(Drawable stars, int color) {
    // From Lollipop on, DrawableCompat.setTint is used; older versions fall back to an SRC_IN
    // color filter, which keeps the shape and replaces its color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      DrawableCompat.setTint(stars, color);
    } else {
      stars.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }

  private void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
    // Any rating change only requests the dialog.
    showEvaluatingDialog();
  }

  private void showEvaluatingDialog() {
    // Skips the request while a dialog is already showing, so repeated rating changes don't open
    // several dialogs.
    if (evaluatingDialog != null && evaluatingDialog.isShowing()) return;
    presenter.loadCarTypes();
  }

  void showEvaluated(int stars, String comment, String tags) {
    // The listener is removed before setRating, so setting the submitted stars doesn't fire
    // onRatingChanged and request another dialog.
    mRbCompletedStars.setOnRatingBarChangeListener(null);
    mRbCompletedStars.setRating(stars);
    mRbCompletedStars.setIsIndicator(true);
    this.starCount = stars;
    this.tags = tags;
    this.comment = comment;
    if (evaluatingDialog != null) evaluatingDialog.close();
  }

  public void bindDriverInfo(DriverVo driver) {
    driverInfoHolder.bindDriver(driver);
  }

  public void setVisible(boolean visible) {
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setPayMoney(String payStr) {
    Context context = fragment.getContext();
    SpanBuilder.of(context.getString(R.string.pay_money_prefix))
        .size(13, context)
        .append(payStr)
        .size(25, context)
        .append(context.getString(R.string.pay_money_suffix))
        .size(13, context)
        .into(mTvCompletedMoney);
  }

  public void bindOrder(OrderVo order) {
    this.order = order;
    setPayMoney(order.getActualFareText());
    // Sub statuses other than 600 and 610 leave the bar's listener and rating as they were.
    if (order.getSubStatus() == 600) {
      mRbCompletedStars.setOnRatingBarChangeListener((ratingBar, v, b) -> onRatingChanged(ratingBar, v, b));
      if (evaluatingDialog == null || !evaluatingDialog.isShowing()) {
        showEvaluatingDialog();
      }
    } else if (order.getSubStatus() == 610) {
      mRbCompletedStars.setOnRatingBarChangeListener(null);
      // getComment must be non-null in this state. The bar keeps a fractional score while
      // starCount truncates it, so a score of 4.5 shows four and a half stars but sets starCount
      // to 4.
      mRbCompletedStars.setRating((float) order.getComment().getScore());
      mRbCompletedStars.setIsIndicator(true);
      starCount = (int) this.order.getComment().getScore();
      tags = this.order.getComment().getEvaluateTag();
      comment = this.order.getComment().getContent();
    }
  }

  @OnClick({R.id.tv_completed_view_details, R.id.ll_completed_stars,R.id.iv_driver_info_call,
      R.id.tv_completed_need_help})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_completed_view_details:
        // order is null until bindOrder runs, so this tap needs a bound order.
        CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.RIDER,
            order.getUuid(), null);
        break;
      case R.id.tv_completed_need_help:
        presenter.callHelp();
        break;
      case R.id.iv_driver_info_call:
        fragment.showToastRes(R.string.order_completed_call_driver_error);
        break;
      case R.id.ll_completed_stars:
        // Only a locked bar opens the read-only dialog; tapping an editable bar does nothing here.
        if (mRbCompletedStars.isIndicator()) {
          EvaluatedDialog evaluatedDialog = new EvaluatedDialog(fragment.getContext());
          List<EvaluateTagVo> tagList = new ArrayList<>();
          // tags is split on commas, so "a,b" gives two tag items, and null or empty tags give an
          // empty list.
          if (!TextUtils.isEmpty(tags)) {
            String[] tag = tags.split(",");
            for (String item : tag) {
              EvaluateTagVo evaluationTagEntity = new EvaluateTagVo();
              evaluationTagEntity.setTagName(item);
              tagList.add(evaluationTagEntity);
            }
          }
          evaluatedDialog.setData(starCount, tagList, comment);
          evaluatedDialog.show();
        }

    }
  }

  void showEvaluating(List<EvaluateTagVo> vos) {
    evaluatingDialog = new EvaluatingDialog(fragment.getContext(),
        new EvaluatingDialog.EvaluatingListener() {
      @Override
      public void onSubmit(int stars, List<String> tags, String message) {
        evaluatingDialog.close();
        StringBuilder tagStrBuilder = new StringBuilder();
        // Puts a comma only between items, so [a, b] becomes "a,b" and an empty list becomes an
        // empty string, matching the split in onClick.
        for (int i = 0; i < tags.size(); i++) {
          tagStrBuilder.append(tags.get(i));
          if (i != tags.size() - 1) tagStrBuilder.append(",");
        }
        presenter.rateDriver(stars, message, tagStrBuilder.toString());
      }

      @Override
      public void onStarsChanged(int stars) {
        evaluatingDialog.showItemsForStars(stars);
      }
    });
    // The dialog starts from the bar's current rating truncated to an int.
    evaluatingDialog.setEvaluationData((int) mRbCompletedStars.getRating(), vos);
    evaluatingDialog.show();
  }
}
