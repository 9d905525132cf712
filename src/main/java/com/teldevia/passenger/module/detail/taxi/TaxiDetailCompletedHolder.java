/*
 * Drives the completed-trip panel of the taxi order detail screen: it shows the paid fare, the
 * driver card and a star bar, and runs the passenger's evaluation. bindOrder picks the mode from
 * the order's sub status. For 600 the bar stays editable and an EvaluatingDialog is created, then
 * filled and shown later through showEvaluatedDialog and showAds. For 610 the stored rating is
 * loaded and the bar is locked. Submitting passes the comma-joined tags to
 * presenter.submitFeedback, and setCompletedData, called from the fragment's onEvaluateSubmitted,
 * locks the bar the same way. The score, tags and comment fields feed the read-only
 * EvaluatedDialog opened by tapping the locked stars.
 */
package com.teldevia.passenger.module.detail.taxi;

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
import com.teldevia.view.admanager.AdFixedVO;

import java.util.ArrayList;
import java.util.List;

import util.SpanBuilder;
import app.ride.CarType;
import compat.ColorCompat;

public class TaxiDetailCompletedHolder {
    private final View rootView;
    private final TaxiDetailPresenter presenter;
    private final TaxiDetailFragment fragment;
    /**
     * Created lazily by showEvaluatingDialog; showEvaluatedDialog and showAds use it directly, so
     * that call must come before them.
     */
    private EvaluatingDialog evaluatingDialog;
    /**
     * Set by bindOrder; the view-details click and bindDriverInfo read it, so bindOrder must run
     * before them.
     */
    private OrderVo order;
    private DriverInfoHolder driverInfoHolder;
    /**
     * score, tags and comment hold the finished evaluation for the read-only dialog; tags is one
     * comma-joined string such as "a,b".
     */
    private int score;
    private String tags;
    private String comment;

    @BindView(R.id.tv_completed_money)
    TextView mTvCompletedMoney;
    @BindView(R.id.tv_completed_view_details)
    TextView mTvCompletedViewDetails;
    @BindView(R.id.rb_completed_stars)
    RatingBar mRbCompletedStars;

    public TaxiDetailCompletedHolder(View rootView, TaxiDetailPresenter presenter, TaxiDetailFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        // Fills the @BindView fields; initRatingColors reads mRbCompletedStars, so it must run
        // after this.
        ButterKnife.bind(this, rootView);

        driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));
        initRatingColors();
    }

    private void initRatingColors() {
        // A RatingBar's progress drawable keeps the background at layer 0, secondary progress at 1
        // and progress at 2. Filled and partly filled stars get aid_minor and empty stars get
        // divide_line. The cast fails if the layout gives the bar another drawable.
        LayerDrawable progressDrawable = (LayerDrawable) mRbCompletedStars.getProgressDrawable();

        tintDrawable(progressDrawable.getDrawable(2), ColorCompat.getColor(fragment.getContext(), R.color.aid_minor));
        tintDrawable(progressDrawable.getDrawable(1), ColorCompat.getColor(fragment.getContext(), R.color.aid_minor));
        tintDrawable(progressDrawable.getDrawable(0), ColorCompat.getColor(fragment.getContext(), R.color.divide_line));
    }

    @OnClick({R.id.tv_completed_view_details, R.id.tv_completed_need_help, R.id.ll_completed_stars,
            R.id.tv_completed_share, R.id.iv_driver_info_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_completed_view_details:
                CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.TAXI, order.getUuid(), null);
                break;
            case R.id.tv_completed_need_help:
                presenter.showOrderMap();
                break;
            case R.id.ll_completed_stars:
                // Only a locked bar opens the read-only summary; the bar is locked by
                // setCompletedData or by the 610 branch of bindOrder, and while evaluation is
                // pending this tap does nothing.
                if (mRbCompletedStars.isIndicator()) {
                    List<EvaluateTagVo> data = new ArrayList<>();
                    // Splits the stored comma string back into tags: "quick,polite" gives two
                    // EvaluateTagVo, and null or empty tags give an empty list.
                    if (!TextUtils.isEmpty(tags)) {
                        for (String s : tags.split(",")) {
                            EvaluateTagVo ss = new EvaluateTagVo();
                            ss.setTagName(s);
                            data.add(ss);
                        }
                    }
                    EvaluatedDialog evaluatedDialog = new EvaluatedDialog(fragment.getContext());
                    evaluatedDialog.setData(score, data, comment);
                    evaluatedDialog.show();
                }
                break;
            case R.id.iv_driver_info_call:
                // On this panel the call icon only shows the order_completed_call_driver_error
                // toast.
                fragment.showToastRes(R.string.order_completed_call_driver_error);
                break;
            default:
                break;

        }
    }

    /**
     * Any rating change opens the evaluation flow. setCompletedData and the 610 branch of
     * bindOrder remove this listener before calling setRating, so locking the bar does not trigger
     * it.
     */
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        showEvaluatingDialog();
    }

    private void tintDrawable(Drawable drawable, int color) {
        // From API 21 the drawable's tint is set. Older versions get an SRC_IN color filter, which
        // paints the color over the drawable's opaque pixels and keeps its alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(drawable, color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private void showEvaluatingDialog() {
        // Builds a new dialog only when none exists or the old one is hidden, so calls made while
        // it is up do nothing. The dialog is not shown here; it appears only when
        // showEvaluatedDialog runs.
        if (evaluatingDialog == null || !evaluatingDialog.isShowing()) {
            evaluatingDialog = new EvaluatingDialog(fragment.getContext(), new EvaluatingDialog.EvaluatingListener() {
                @Override
                public void onSubmit(int score, List<String> tags, String comment) {
                    evaluatingDialog.close();
                    // Joins the chosen tags with commas and no trailing comma: ["a","b","c"] gives
                    // "a,b,c", and an empty list gives "".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < tags.size(); i++) {
                        builder.append(tags.get(i));
                        if (i != tags.size() - 1) {
                            builder.append(",");
                        }
                    }
                    presenter.submitFeedback(score, comment, builder.toString());
                }

                @Override
                public void onStarsChanged(int stars) {
                    // Lets the dialog swap its tag items to match the star count picked inside it.
                    evaluatingDialog.showItemsForStars(stars);
                }
            });
            presenter.loadCarTypes();
            presenter.loadAds();
        }
    }

    void setCompletedData(int score, String comment, String tags) {
        // The listener is dropped before setRating so the new value does not reopen the evaluation
        // dialog. The indicator flag then makes the bar read-only and enables the summary tap in
        // onClick.
        mRbCompletedStars.setOnRatingBarChangeListener(null);
        mRbCompletedStars.setRating(score);
        mRbCompletedStars.setIsIndicator(true);
        this.score = score;
        this.tags = tags;
        this.comment = comment;
        if (evaluatingDialog != null)
            evaluatingDialog.close();
    }

    public void bindDriverInfo(DriverVo driverInfo) {
        // Reads order, so bindOrder must have run first.
        driverInfoHolder.setOrderStatus(order.getSubStatus());
        driverInfoHolder.bindDriver(driverInfo);
    }

    public void showPayMoney(String money) {
        // A null fare hides both the amount and the view-details link.
        if (money == null) {
            mTvCompletedMoney.setVisibility(View.GONE);
            mTvCompletedViewDetails.setVisibility(View.GONE);
            return;
        }
        Context context = fragment.getContext();
        // Builds one styled line: the prefix at size 13, the amount at 25 and the suffix at 13, so
        // the number stands out.
        SpanBuilder.of(context.getString(R.string.pay_money_prefix))
                .size(13, context)
                .append(money).size(25, context)
                .append(context.getString(R.string.pay_money_suffix)).size(13, context)
                .into(mTvCompletedMoney);
    }

    public void bindOrder(OrderVo order) {
        this.order = order;
        showPayMoney(order.getActualFareText());
        // 600: waiting for evaluation, 610: already evaluated
        if (order.getSubStatus() == 600) {
            // Pending evaluation: the bar stays editable and any change opens the dialog. The
            // dialog is also prepared right away unless one is already showing.
            mRbCompletedStars.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingBar, rating, fromUser));
            if ((evaluatingDialog == null || !evaluatingDialog.isShowing()))
                showEvaluatingDialog();
        } else if (order.getSubStatus() == 610) {
            mRbCompletedStars.setOnRatingBarChangeListener(null);
            // Already evaluated: the score, tag string and text come from the order's comment,
            // which must be non-null here. The int cast truncates, so a score of 4.5 is stored as
            // 4.
            mRbCompletedStars.setRating((float) this.order.getComment().getScore());
            mRbCompletedStars.setIsIndicator(true);
            score = (int) this.order.getComment().getScore();
            tags = this.order.getComment().getEvaluateTag();
            comment = this.order.getComment().getContent();
        }
    }

    void showEvaluatedDialog(List<EvaluateTagVo> tipTells) {
        // Uses the bar's current rating, truncated to int, as the preset score, then shows the
        // dialog created by showEvaluatingDialog.
        evaluatingDialog.setEvaluationData((int) mRbCompletedStars.getRating(), tipTells);
        evaluatingDialog.show();
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void showAds(List<AdFixedVO> fixedVOS) {
        // Relies on evaluatingDialog already existing, as showEvaluatedDialog does.
        evaluatingDialog.showAds(fixedVOS);
    }
}
