/*
 * Shows a completed truck order: paid amount, driver info and a rating bar whose mode follows the
 * sub-status. At 600 the bar stays editable, and each rating change asks the presenter to reload
 * coupons unless the evaluating dialog is showing. At 610 the bar is filled from the order's
 * stored comment and locked. showEvaluatingDialog submits stars, tags and text through the
 * presenter, after which bindEvaluation locks the bar and stores them. Clicking the locked stars
 * row replays the stored values in an EvaluatedDialog.
 */
package com.teldevia.passenger.module.detail.truck;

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

import compat.ColorCompat;

import app.ride.CarType;

import java.util.ArrayList;
import java.util.List;

import util.SpanBuilder;

public class TruckDetailCompletedHolder {
  private final View rootView;
  @BindView(R.id.tv_completed_money)
  TextView mTvCompletedMoney;
  @BindView(R.id.rb_completed_stars)
  RatingBar mRbCompletedStars;
  /**
   * Set by bind; the view-details click reads its uuid, so bind must run before that click.
   */
  private OrderVo order;
  private final TruckDetailPresenter callback;
  private final TruckDetailFragment fragment;
  private DriverInfoHolder driverInfoHolder;

  /**
   * The evaluation replayed by EvaluatedDialog, filled from the order comment at sub-status 610 or
   * by bindEvaluation.
   */
  private int evaluateScore;
  private String evaluateTags;
  private String evaluateContent;

  /**
   * Null until showEvaluatingDialog runs; while it is showing, coupon reloads are skipped.
   */
  private EvaluatingDialog evaluatingDialog;

  public TruckDetailCompletedHolder(View rootView, TruckDetailPresenter callback, TruckDetailFragment fragment) {
    this.rootView = rootView;
    this.callback = callback;
    this.fragment = fragment;
    ButterKnife.bind(this, rootView);
    driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));
    // Needs the ButterKnife binding above, since it reads mRbCompletedStars, and an attached
    // fragment for the color lookups.
    initStarColors();
  }

  /**
   * 为StarRatingBar各层Drawable着色
   */
  private void initStarColors() {
    // Layers 0, 1 and 2 of a RatingBar progress drawable are background, secondary progress and
    // progress. Filled and partial stars get aid_minor, and empty stars get the divider color. The
    // cast fails if the bar uses another drawable type.
    LayerDrawable stars = (LayerDrawable) mRbCompletedStars.getProgressDrawable();
    setDrawableColor(stars.getDrawable(2), ColorCompat.getColor(fragment.getContext(), R.color.aid_minor));
    setDrawableColor(stars.getDrawable(1), ColorCompat.getColor(fragment.getContext(), R.color.aid_minor));
    setDrawableColor(stars.getDrawable(0), ColorCompat.getColor(fragment.getContext(), R.color.divide_line));
  }

  private void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
    requestRouteRefresh();
  }


  private void setDrawableColor(Drawable drawable, int color) {
    // Tinting applies from API 21 on; older versions get an SRC_IN color filter with the same
    // color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      DrawableCompat.setTint(drawable, color);
    } else {
      drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }

  private void requestRouteRefresh() {
    // 评价弹窗展示时，不刷新可选的优惠券
    if (evaluatingDialog == null || !evaluatingDialog.isShowing()) callback.loadCoupons();
  }

  void bindEvaluation(int score, String content, String tags) {
    // The listener is removed before setRating, so the programmatic change does not trigger
    // another coupon reload.
    mRbCompletedStars.setOnRatingBarChangeListener(null);
    mRbCompletedStars.setRating(score);
    // Indicator mode makes the bar read-only, and onClick treats a read-only bar as an evaluation
    // that already exists.
    mRbCompletedStars.setIsIndicator(true);

    evaluateScore = score;
    evaluateTags = tags;
    evaluateContent = content;
    if (evaluatingDialog != null) evaluatingDialog.dismiss();
  }

  public void bindDriverInfo(DriverVo driver) {
    driverInfoHolder.bindDriver(driver);
  }

  public void showPayMoney(String money) {
    // The prefix and suffix are size 13 around the amount at size 25. The fragment must be
    // attached, since its context is dereferenced.
    Context context = fragment.getContext();
    SpanBuilder.of(context.getString(R.string.pay_money_prefix))
        .size(13, context)
        .append(money)
        .size(25, context)
        .append(context.getString(R.string.pay_money_suffix))
        .size(13, context)
        .into(mTvCompletedMoney);
  }

  public void bind(OrderVo order) {
    this.order = order;
    showPayMoney(order.getActualFareText());
    if (order.getSubStatus() == 600) {
      // Sub-status 600 keeps the bar editable. 610 copies the stored comment's score, tags and
      // text and locks the bar. Any other sub-status leaves the bar and the stored values
      // untouched.
      mRbCompletedStars.setOnRatingBarChangeListener((ratingBar, v, b) -> onRatingChanged(ratingBar, v, b));
      // 评价弹窗展示时，不刷新可选的优惠券
      if (evaluatingDialog == null || !evaluatingDialog.isShowing()) requestRouteRefresh();
    } else if (order.getSubStatus() == 610) {
      mRbCompletedStars.setOnRatingBarChangeListener(null);
      mRbCompletedStars.setRating((float) this.order.getComment().getScore());
      mRbCompletedStars.setIsIndicator(true);
      evaluateScore = (int) this.order.getComment().getScore();
      evaluateTags = this.order.getComment().getEvaluateTag();
      evaluateContent = this.order.getComment().getContent();
    }
  }

  void showEvaluatingDialog(List<EvaluateTagVo> tags) {
    evaluatingDialog = new EvaluatingDialog(fragment.getContext(),
        new EvaluatingDialog.EvaluatingListener() {
          @Override
          public void onSubmit(int stars, List<String> choseItems, String content) {
            evaluatingDialog.dismiss();

            StringBuilder tagContent = new StringBuilder();
            // Joins the chosen tags with commas and no trailing comma, so tags a, b and c become
            // "a,b,c" and an empty choice gives an empty string.
            for (int index = 0; index < choseItems.size(); index++) {
              String tag = choseItems.get(index);
              tagContent.append(tag);
              if (index != choseItems.size() - 1) {
                tagContent.append(",");
              }
            }
            callback.submitFeedback(stars, content, tagContent.toString());
          }

          @Override
          public void onStarsChanged(int stars) {
            evaluatingDialog.showItemsForStars(stars);
          }
        });
    // The dialog starts from the bar's current rating truncated to an int, so 3.5 stars become 3.
    evaluatingDialog.setEvaluationData((int) mRbCompletedStars.getRating(), tags);
    evaluatingDialog.show();
  }

  public void setHolderVisible(boolean value) {
    rootView.setVisibility(value ? View.VISIBLE : View.GONE);
  }

  @OnClick({R.id.iv_driver_info_call, R.id.ll_completed_stars, R.id.tv_completed_need_help, R.id.tv_completed_view_details, R.id.tv_completed_view_map})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_driver_info_call: {
        // A completed order shows the call-driver error toast instead of calling.
        fragment.showToastRes(R.string.order_completed_call_driver_error);
        break;
      }
      case R.id.ll_completed_stars: {
        // Only a locked bar opens the read-only dialog. The stored comma string splits back into
        // tags, so "a,b" gives two tags, and a null or empty string gives none.
        if (mRbCompletedStars.isIndicator()) {
          List<EvaluateTagVo> list = new ArrayList<>();
          if (!TextUtils.isEmpty(evaluateTags)) {
            String[] tags = evaluateTags.split(",");
            for (String tagName : tags) {
              EvaluateTagVo evaluateTagVo = new EvaluateTagVo();
              evaluateTagVo.setTagName(tagName);
              list.add(evaluateTagVo);
            }
          }
          EvaluatedDialog evaluatedDialog = new EvaluatedDialog(fragment.getContext());
          evaluatedDialog.setData(evaluateScore, list, evaluateContent);
          evaluatedDialog.show();
        }
        break;
      }
      case R.id.tv_completed_need_help:
        callback.openNeedHelp();
        break;
      case R.id.tv_completed_view_details:
        CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.TRUCK, order.getUuid(), null);
        break;
      default:
        break;
    }
  }
}
