/*
 * Runs the completed-order panel. It shows the paid amount, the driver card and a star rating that
 * either invites a new evaluation or displays the one already given. bind picks the mode from the
 * order sub-status. In the evaluating mode, bind or a rating change builds an EvaluatingDialog and
 * asks the presenter for service tags and ads, and the later calls to showEvaluatingDialog and
 * showAds use that dialog. After submission, setEvaluation locks the bar and caches the stars,
 * tags and text. A tap on the stars area then shows these read-only in an EvaluatedDialog. Tags
 * are kept as one comma-joined string.
 */
package com.teldevia.passenger.module.detail.special;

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
import com.teldevia.view.admanager.AdFixedVO;

import app.ride.CarType;

import java.util.ArrayList;
import java.util.List;

import compat.ColorCompat;

import util.SpanBuilder;

public class SpecialDetailCompletedHolder {
    @BindView(R.id.tv_completed_money)
    TextView mTvCompletedMoney;
    @BindView(R.id.rb_completed_stars)
    RatingBar mRbCompletedStars;
    /**
     * Cached evaluation for the read-only dialog. It is filled either from the order's comment at
     * sub-status 610 or by setEvaluation.
     */
    private int stars;
    private String evaluateContent;
    private String evaluateTags;
    private final View rootView;
    private OrderVo orderInfo;
    private final SpecialDetailFragment fragment;
    private final SpecialDetailPresenter presenter;
    /**
     * At most one live dialog: a new one is built only when none exists or the current one is not
     * showing. showEvaluatingDialog and showAds dereference it, so they depend on an earlier
     * createEvaluatingDialog.
     */
    private EvaluatingDialog evaluatingDialog;
    private DriverInfoHolder driverInfoHolder;

    public SpecialDetailCompletedHolder(View view, SpecialDetailPresenter presenter, SpecialDetailFragment fragment) {
        this.rootView = view;
        this.presenter = presenter;
        this.fragment = fragment;
        ButterKnife.bind(this, view);
        // The driver card sits inside this panel's root and is found by id rather than bound
        // through ButterKnife.
        driverInfoHolder = new DriverInfoHolder(view.findViewById(R.id.ll_detail_driver_info));
        tintRatingStars();
    }

    private void tintRatingStars() {
        // The cast expects the rating bar's progress drawable to be a LayerDrawable with at least
        // three layers. Layers 2 and 1 get the aid_minor colour and layer 0 gets the divider
        // colour.
        LayerDrawable progressDrawable = (LayerDrawable) mRbCompletedStars.getProgressDrawable();
        setDrawableColor(progressDrawable.getDrawable(2), ColorCompat.getColor(fragment.getContext(), R.color.aid_minor));
        setDrawableColor(progressDrawable.getDrawable(1), ColorCompat.getColor(fragment.getContext(), R.color.aid_minor));
        setDrawableColor(progressDrawable.getDrawable(0), ColorCompat.getColor(fragment.getContext(), R.color.divide_line));
    }

    private void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        createEvaluatingDialog();
    }

    private void setDrawableColor(Drawable drawable, int color) {
        // From Lollipop on, DrawableCompat tinting is used. Older versions fall back to an SRC_IN
        // colour filter, which paints the colour over the drawable's opaque pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(drawable, color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private void createEvaluatingDialog() {
        if(evaluatingDialog==null||!evaluatingDialog.isShowing()){
            evaluatingDialog = new EvaluatingDialog(fragment.getContext(), new EvaluatingDialog.EvaluatingListener() {
                @Override
                public void onSubmit(int stars, List<String> tags, String text) {
                    evaluatingDialog.close();
                    // Tags are joined with commas and no trailing separator, so [a, b] gives "a,b"
                    // and an empty list gives an empty string.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < tags.size(); i++) {
                        builder.append(tags.get(i));
                        if (i != tags.size() - 1) {
                            builder.append(",");
                        }
                    }
                    presenter.submitFeedback(stars, text, builder.toString());
                }
                @Override
                public void onStarsChanged(int stars) {
                    // Changing the stars inside the dialog refreshes which tag items are offered
                    // for that score.
                    evaluatingDialog.showItemsForStars(stars);
                }
            });
            // The dialog is not shown here. showEvaluatingDialog, reached through the fragment's
            // showEvaluateTags, sets its data and shows it once the tag list arrives.
            presenter.loadServiceList();
            presenter.loadAds();
        }
    }

    void setEvaluation(int rate, String text, String tags) {
        // The listener is removed before setRating, so restoring the score does not trigger
        // onRatingChanged and open a new dialog. setIsIndicator then makes the bar read-only, and
        // onClick takes that as meaning the order is evaluated.
        mRbCompletedStars.setOnRatingBarChangeListener(null);
        mRbCompletedStars.setRating(rate);
        mRbCompletedStars.setIsIndicator(true);
        this.stars = rate;
        this.evaluateTags = tags;
        this.evaluateContent = text;
        if (evaluatingDialog != null) evaluatingDialog.close();
    }

    public void bindDriverInfo(DriverVo driver) {
        // orderInfo is set only in bind, so bind must run before this method or the sub-status
        // read throws NullPointerException.
        driverInfoHolder.setOrderStatus(orderInfo.getSubStatus());
        driverInfoHolder.bindDriver(driver);
    }

    public void showMoney(String money) {
        Context context = fragment.getContext();
        // Prefix, amount and suffix are chained with sizes 13, 25 and 13, so the amount stands out
        // between the smaller texts.
        SpanBuilder.of(context.getString(R.string.pay_money_prefix))
                .size(13, context).append(money)
                .size(25, context).append(context.getString(R.string.pay_money_suffix))
                .size(13, context).into(mTvCompletedMoney);
    }

    public void bind(OrderVo orderInfo) {
        this.orderInfo = orderInfo;
        showMoney(orderInfo.getActualFareText());
        // Sub-status 600 leaves the bar editable and starts the evaluating flow. Sub-status 610
        // restores the saved comment and locks the bar. Any other value leaves the rating bar as
        // it was.
        if (orderInfo.getSubStatus() == 600) {
            mRbCompletedStars.setOnRatingBarChangeListener((ratingBar, v, b) -> onRatingChanged(ratingBar, v, b));
            if(evaluatingDialog==null||!evaluatingDialog.isShowing()) {
                createEvaluatingDialog();
            }
        } else if (orderInfo.getSubStatus() == 610) {
            mRbCompletedStars.setOnRatingBarChangeListener(null);
            // getComment() must be non-null at sub-status 610. The int cast for the cached stars
            // truncates, so a score of 4.5 becomes 4.
            mRbCompletedStars.setRating((float) this.orderInfo.getComment().getScore());
            mRbCompletedStars.setIsIndicator(true);
            this.stars = (int) this.orderInfo.getComment().getScore();
            this.evaluateTags = this.orderInfo.getComment().getEvaluateTag();
            this.evaluateContent = this.orderInfo.getComment().getContent();
        }
    }

    void showEvaluatingDialog(List<EvaluateTagVo> list) {
        // The stars preselected in the dialog are the bar's current rating, truncated to an int.
        evaluatingDialog.setEvaluationData((int) mRbCompletedStars.getRating(), list);
        evaluatingDialog.show();
    }

    public void setVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        rootView.setVisibility(visibility);
    }

    @OnClick({R.id.tv_completed_need_help, R.id.tv_completed_view_details, R.id.ll_completed_stars, R.id.tv_completed_share, R.id.iv_driver_info_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_completed_need_help:
                presenter.openOrderInfo();
                break;
            case R.id.tv_completed_view_details:
                CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.SPECIAL, orderInfo.getUuid(), null);
                break;
            case R.id.ll_completed_stars:
                // Only a locked (indicator) bar reacts here. In the evaluating mode the bar's own
                // change listener drives the flow instead.
                if(mRbCompletedStars.isIndicator()) {
                    List<EvaluateTagVo> tags = new ArrayList<>();
                    if (!TextUtils.isEmpty(evaluateTags)) {
                        // The cached comma-joined string is split back into tag objects that carry
                        // only the name. A null or empty string gives an empty list.
                        String[] split = evaluateTags.split(",");
                        for (String tag : split) {
                            EvaluateTagVo tagVo = new EvaluateTagVo();
                            tagVo.setTagName(tag);
                            tags.add(tagVo);
                        }
                    }
                    EvaluatedDialog dialog = new EvaluatedDialog(fragment.getContext());
                    dialog.setData(stars, tags, evaluateContent);
                    dialog.show();
                }
                break;
            case R.id.iv_driver_info_call:
                // Calling the driver from a completed order only shows an error toast.
                fragment.showToastRes(R.string.order_completed_call_driver_error);
                break;
            default:
                break;
        }
    }

    void showAds(List<AdFixedVO> adFixedVOS) {
        evaluatingDialog.showAds(adFixedVOS);
    }
}
