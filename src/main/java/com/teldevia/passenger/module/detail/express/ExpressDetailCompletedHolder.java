/*
 * Drives the completed-order card of an express order: the paid amount, the driver card and the
 * star rating with its evaluation dialogs. bindOrder must run first, because bindDriverInfo and
 * the click handlers read the stored order. For sub-status 600, the bind itself or a rating change
 * creates an EvaluatingDialog and asks the ExpressDetailListener for tags and ads, which come back
 * through showEvaluatingDialog(List) and showAds. Submitting sends the result through
 * submitFeedback, after which showEvaluated locks the bar. For 610, the stored comment fills the
 * bar and feeds the read-only EvaluatedDialog that opens when the stars are tapped.
 */
package com.teldevia.passenger.module.detail.express;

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
import com.teldevia.passenger.module.vo.OrderVo;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.view.dialog.EvaluatedDialog;
import com.teldevia.passenger.view.dialog.EvaluatingDialog;
import com.teldevia.passenger.view.dialog.ShareDialog;
import com.teldevia.view.admanager.AdFixedVO;

import java.util.ArrayList;
import java.util.List;

import app.ride.CarType;

import compat.ColorCompat;

import util.SpanBuilder;

public class ExpressDetailCompletedHolder {
  @BindView(R.id.tv_completed_money) TextView mTvCompletedMoney;
  @BindView(R.id.rb_completed_stars) RatingBar mRbCompletedStars;

  private final View rootView;
  private final ExpressDetailListener callback;
  private final ExpressDetailFragment fragment;
  /**
   * Created by showEvaluatingDialog(); showEvaluatingDialog(List) and showAds dereference it, so
   * they must follow that call.
   */
  private EvaluatingDialog evaluatingDialog;

  private DriverInfoHolder driverInfoHolder;

  private DriverVo driver;
  private OrderVo order;

  /**
   * Kept from bindOrder or showEvaluated to refill the EvaluatedDialog when the locked stars are
   * tapped.
   */
  private int evaluatedScore;
  private String evaluatedTags;
  private String evaluatedContent;

  public ExpressDetailCompletedHolder(View rootView, ExpressDetailListener callback,
      ExpressDetailFragment fragment) {
    this.rootView = rootView;
    this.callback = callback;
    this.fragment = fragment;
    ButterKnife.bind(this, rootView);
    // The driver card is a child of this root and gets its own holder and bindings.
    this.driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));
    setupRatingStars();
  }

  private void setupRatingStars() {
    // Layer 0 takes the divider color and layers 1 and 2 take the rating color; the cast fails if
    // the progress drawable is not a LayerDrawable.
    LayerDrawable drawable = (LayerDrawable) mRbCompletedStars.getProgressDrawable();
    tintDrawable(drawable.getDrawable(2), ColorCompat.getColor(fragment.getContext(), R.color.aid_minor));
    tintDrawable(drawable.getDrawable(1), ColorCompat.getColor(fragment.getContext(), R.color.aid_minor));
    tintDrawable(drawable.getDrawable(0), ColorCompat.getColor(fragment.getContext(), R.color.divide_line));
  }

  private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    showEvaluatingDialog();
  }

  private void tintDrawable(Drawable drawable, int color) {
    // Below API 21, a SRC_IN color filter recolors the pixels while keeping their alpha.
    if (Build.VERSION.SDK_INT >= 21) {
      DrawableCompat.setTint(drawable, color);
    } else {
      drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }

  private void showEvaluatingDialog() {
    // A dialog already on screen is reused, so a rating change while it shows does not start
    // another load of tags and ads.
    if (evaluatingDialog == null || !evaluatingDialog.isShowing()) {
      evaluatingDialog = new EvaluatingDialog(fragment.getContext(), new EvaluatingDialog.EvaluatingListener() {
        @Override
        public void onSubmit(int stars, List<String> labels, String content) {
          evaluatingDialog.close();
          StringBuilder sb = new StringBuilder();
          // Labels are joined with commas, so ["Polite","Clean"] gives "Polite,Clean" and an empty
          // list gives "".
          for (int i = 0 ; i <  labels.size(); i++) {
            sb.append(labels.get(i));
            if (i != labels.size() - 1) {
              sb.append(",");
            }
          }
          callback.submitFeedback(stars, content, sb.toString());
        }

        @Override
        public void onStarsChanged(int stars) {
          evaluatingDialog.showItemsForStars(stars);
        }
      });

      callback.loadEvaluateTags();
      callback.loadAds();
    }
  }

  void showEvaluatingDialog(List<EvaluateTagVo> data) {
    // The current rating is truncated to an int before the dialog shows items for it, so 3.5
    // becomes 3.
    evaluatingDialog.setEvaluationData((int) mRbCompletedStars.getRating(), data);
    evaluatingDialog.show();
  }

  void showAds(List<AdFixedVO> advs) {
    evaluatingDialog.showAds(advs);
  }

  void showEvaluated(int score, String content, String tags) {
    // The listener is removed before setRating so that the programmatic change does not reopen the
    // evaluation dialog.
    mRbCompletedStars.setOnRatingBarChangeListener(null);
    mRbCompletedStars.setRating(score);
    mRbCompletedStars.setIsIndicator(true);
    evaluatedScore = score;
    evaluatedTags = tags;
    evaluatedContent = content;
    if (evaluatingDialog != null) {
      evaluatingDialog.close();
    }
  }

  public void bindDriverInfo(DriverVo driver){
    this.driver = driver;
    // Reads the order stored by bindOrder, so bindOrder must come first. The status is set before
    // the driver so that the card's click rule uses it.
    this.driverInfoHolder.setOrderStatus(order.getSubStatus());
    this.driverInfoHolder.bindDriver(driver);
  }

  public void showPayMoney(String fareStr){
    Context context = fragment.getContext();
    SpanBuilder.of(context.getString(R.string.pay_money_prefix))
        .size(13, context)
        .append(fareStr)
        .size(25, context)
        .append(context.getString(R.string.pay_money_suffix))
        .size(13, context)
        .into(mTvCompletedMoney);
  }

  public void bindOrder(OrderVo order){
    this.order = order;
    this.showPayMoney(this.order.getActualFareText());
    if (order.getSubStatus() == 600) { // 待评价
      // Only in this state does a user change on the bar open the dialog.
      mRbCompletedStars.setOnRatingBarChangeListener(this::onRatingChanged);
      if (evaluatingDialog == null || !evaluatingDialog.isShowing()) {
        showEvaluatingDialog();
      }
    } else if (order.getSubStatus() == 610) { // 已评价
      // The listener is cleared before setRating for the same reason as in showEvaluated, and the
      // bar then becomes read-only.
      mRbCompletedStars.setOnRatingBarChangeListener(null);
      mRbCompletedStars.setRating((float) order.getComment().getScore());
      mRbCompletedStars.setIsIndicator(true);
      evaluatedScore = (int) this.order.getComment().getScore();
      evaluatedTags = this.order.getComment().getEvaluateTag();
      evaluatedContent = this.order.getComment().getContent();
    }
  }

  public void setContentVisible(boolean visible){
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @OnClick({R.id.tv_completed_need_help, R.id.tv_completed_view_details,
      R.id.tv_completed_share, R.id.ll_completed_stars, R.id.iv_driver_info_call})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_driver_info_call:
        fragment.showToastRes(R.string.order_completed_call_driver_error);
        break;
      case R.id.tv_completed_need_help:
        callback.openNeedHelp();
        break;
      case R.id.tv_completed_view_details:
        CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.EXPRESS, order.getUuid(), null);
        break;
      case R.id.tv_completed_share:
        // Needs a bound driver, because the plate number and the name go into the share text.
        new ShareDialog(fragment.getContext()).build()
            .setShareContent(true, fragment.getResources().getString(R.string.share_title)
                , fragment.getResources().getString(R.string.share_content_order, driver.getPlateNum())
                    + fragment.getResources().getString(R.string.share_order_name, driver.getName())
                , null, null).show();
        break;
      case R.id.ll_completed_stars:
        // Only a locked bar, which means an evaluated order, opens the read-only dialog.
        if (mRbCompletedStars.isIndicator()) { // 点击星星
          List<EvaluateTagVo> tags = new ArrayList<>();
          if (!TextUtils.isEmpty(evaluatedTags)) {
            // Splits the comma-joined tags back into one tag per item; a null or empty string
            // yields no tags.
            for (String item : evaluatedTags.split(",")) {
              EvaluateTagVo tag = new EvaluateTagVo();
              tag.setTagName(item);
              tags.add(tag);
            }
          }
          EvaluatedDialog dialog = new EvaluatedDialog(fragment.getContext());
          dialog.setData(evaluatedScore, tags, evaluatedContent);
          dialog.show();
        }
        break;
      default:break;
    }
  }
}
