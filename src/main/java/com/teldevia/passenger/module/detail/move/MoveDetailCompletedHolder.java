/*
 * Drives the detail panel of a completed move order: it shows the paid amount, the driver and a
 * star rating, and it runs the rating flow. At sub-status 600, bindOrder makes the rating bar
 * live, and either a rating change or the bind itself asks the presenter to load evaluation data.
 * The fragment hands the resulting tags to showEvaluatingDialog, and a submit from that dialog
 * goes to presenter.submitEvaluation. Once the order is evaluated, through setEvaluated or a bind
 * at sub-status 610, the bar becomes read-only. The cached stars, tags and comment then feed the
 * read-only dialog opened by tapping the stars row.
 */
package com.teldevia.passenger.module.detail.move;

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

import java.util.ArrayList;
import java.util.List;

import app.ride.CarType;
import compat.ColorCompat;
import util.SpanBuilder;

public class MoveDetailCompletedHolder {

    @BindView(R.id.tv_completed_money)
    TextView mTvCompletedMoney;
    @BindView(R.id.rb_completed_stars)
    RatingBar mRbCompletedStars;

    private DriverInfoHolder driverInfoHolder;

    private final View rootView;
    private final MoveDetailFragment fragment;
    private final MoveDetailPresenter presenter;
    /**
     * Null until the first showEvaluatingDialog; both evaluation requests check it, so no new
     * request is made while it is on screen.
     */
    private EvaluatingDialog evaluatingDialog;

    /**
     * Comma-joined tag names, rebuilt into a list when the read-only evaluation dialog opens.
     */
    private String tags;
    private String comment;
    private int stars;
    /**
     * The last bound order; the view-details tap reads its id, so bindOrder must come before that
     * tap.
     */
    private OrderVo order;

    public MoveDetailCompletedHolder(View rootView, MoveDetailPresenter presenter, MoveDetailFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        ButterKnife.bind(this, rootView);
        driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));
        setupRatingBar();
    }

    private void setupRatingBar() {
        // Assumes the rating bar's progress drawable is a LayerDrawable. In Android's layout of
        // it, layer 0 is the background and layers 1 and 2 are the secondary and main progress, so
        // filled stars get aid_minor and empty ones get divide_line.
        LayerDrawable drawable = (LayerDrawable) mRbCompletedStars.getProgressDrawable();
        tintDrawable(drawable.getDrawable(2), ColorCompat.getColor(fragment.getContext(), R.color.aid_minor));
        tintDrawable(drawable.getDrawable(1), ColorCompat.getColor(fragment.getContext(), R.color.aid_minor));
        tintDrawable(drawable.getDrawable(0), ColorCompat.getColor(fragment.getContext(), R.color.divide_line));
    }

    /**
     * Any change, whatever its value or source, only triggers an evaluation request; the chosen
     * rating is read back from the bar in showEvaluatingDialog.
     */
    private void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
        requestEvaluation();
    }

    private void tintDrawable(Drawable drawable, int color) {
        // Below Lollipop, a SRC_IN color filter recolors the drawable the same way the tint does
        // on newer versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(drawable, color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private void requestEvaluation() {
        // 当评价框展示了，则不想去请求评价数据
        if (evaluatingDialog == null || !evaluatingDialog.isShowing()) {
            presenter.loadPendingOrders();
        }
    }

    void setEvaluated(int stars, String comment, String tags) {
        // The listener is detached first so the programmatic setRating cannot fire onRatingChanged
        // and request evaluation again.
        mRbCompletedStars.setOnRatingBarChangeListener(null);
        mRbCompletedStars.setRating(stars);
        mRbCompletedStars.setIsIndicator(true);
        this.stars = stars;
        this.tags = tags;
        this.comment = comment;
        if (evaluatingDialog != null) evaluatingDialog.close();
    }

    public void bindDriverInfo(DriverVo driver) {
        driverInfoHolder.bindDriver(driver);
    }

    public void setMoney(String money) {
        Context context = fragment.getContext();
        SpanBuilder.of(context.getString(R.string.pay_money_prefix)).size(13, context).append(money).size(25, context).append(context.getString(R.string.pay_money_suffix)).size(13, context).into(mTvCompletedMoney);
    }

    public void bindOrder(OrderVo order) {
        this.order = order;
        setMoney(order.getActualFareText());
        // Sub-status 600 makes the bar interactive and 610 shows the stored evaluation read-only;
        // any other value leaves the bar as it is.
        if (order.getSubStatus() == 600) {
            mRbCompletedStars.setOnRatingBarChangeListener(this::onRatingChanged);
            // 当评价框展示了，则不想去请求评价数据
            if (evaluatingDialog == null || !evaluatingDialog.isShowing()) {
                requestEvaluation();
            }
        } else if (order.getSubStatus() == 610) {
            mRbCompletedStars.setOnRatingBarChangeListener(null);
            // Requires a non-null comment on the order; the score is shown as given but cast to
            // int for the cache, so a fractional score is truncated.
            mRbCompletedStars.setRating((float) order.getComment().getScore());
            mRbCompletedStars.setIsIndicator(true);
            stars = (int) this.order.getComment().getScore();
            tags = this.order.getComment().getEvaluateTag();
            comment = this.order.getComment().getContent();
        }
    }

    void showEvaluatingDialog(List<EvaluateTagVo> items) {
        evaluatingDialog = new EvaluatingDialog(fragment.getContext(), new EvaluatingDialog.EvaluatingListener() {
            @Override
            public void onSubmit(int stars, List<String> tags, String comment) {
                evaluatingDialog.close();
                // 评价标签用逗号拼接
                StringBuilder tag = new StringBuilder();
                for (int i = 0; i < tags.size(); i++) {
                    tag.append(tags.get(i));
                    if (i != tags.size() - 1) tag.append(",");
                }
                presenter.submitEvaluation(stars, comment, tag.toString());
            }

            @Override
            public void onStarsChanged(int stars) {
                evaluatingDialog.showItemsForStars(stars);
            }
        });
        // The dialog opens with the bar's current rating truncated, so a rating of 3.5 starts it
        // at 3.
        evaluatingDialog.setEvaluationData((int) mRbCompletedStars.getRating(), items);
        evaluatingDialog.show();
    }

    public void setRootVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_completed_need_help, R.id.tv_completed_view_details, R.id.iv_driver_info_call, R.id.ll_completed_stars, R.id.tv_completed_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_completed_need_help:
                presenter.onNeedHelp();
                break;
            case R.id.tv_completed_view_details:
                CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.MOVE, order.getUuid(), null);
                break;
            case R.id.iv_driver_info_call:
                // Calling the driver is not offered here; a toast explains this instead.
                fragment.showToastRes(R.string.order_completed_call_driver_error);
                break;
            case R.id.ll_completed_stars:
                // Only an evaluated, read-only bar opens the summary; taps before evaluation do
                // nothing here.
                if (mRbCompletedStars.isIndicator()) {
                    List<EvaluateTagVo > vos=new ArrayList<>();
                    // The empty check keeps an empty tag string from turning into one blank tag,
                    // since splitting an empty string yields one empty element.
                    if (!TextUtils.isEmpty(tags)){
                        String[] tg=tags.split(",");
                        for (String tt:tg){
                            EvaluateTagVo t=new EvaluateTagVo();
                            t.setTagName(tt);
                            vos.add(t);
                        }
                    }
                    EvaluatedDialog dialog = new EvaluatedDialog(fragment.getContext());
                    dialog.setData(stars, vos, comment);
                    dialog.show();
                }
                break;
        }
    }
}
