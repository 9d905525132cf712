/*
 * Hosts the move order detail screen and implements MoveDetailView, so the presenter drives it
 * through these callbacks. onAttach injects the presenter and hands it the order id and car type
 * from the arguments. onCreateView builds four panel holders that all share this presenter, and
 * onResume and onPause start and stop the presenter. The presenter must call setOrderState before
 * showOrder or showDriverInfo, because both route by the stored status to the holder whose panel
 * setOrderState made visible.
 */
package com.teldevia.passenger.module.detail.move;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.pay.paytypelibrary.PayUtil;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.passenger.module.needhelp.NeedHelpActivity;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.OrderVo;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;

import app.inject.BaseFragment;
import app.ride.CarType;
import app.ride.OrderStatus;
import font.IconFont;
import util.IconBuilder;

import java.util.List;

import dialog.BaseDialog;

import log.Logger;

/**
 * 搬家详情 Fragment
 */
@Route(path = "/move/detail")
public class MoveDetailFragment extends BaseFragment implements MoveDetailView {

    /**
     * Filled by inject in onAttach, which runs before onCreateView, so the holders receive the
     * injected instance.
     */
    MoveDetailPresenter presenter;
    /**
     * Set only by setOrderState. showOrder and showDriverInfo switch on it, so calling them while it
     * is null throws NullPointerException.
     */
    private OrderStatus status;

    private MoveDetailHolder comeOverHolder; // 司机已抢单
    private MoveDetailPayHolder payHolder; // 待支付
    private MoveDetailCompletedHolder completedHolder; // 订单完成
    private MoveDetailCancelHolder cancelHolder; // 订单取消

    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;
    @BindView(R.id.tx_head_title)
    TextView mTvHeadTitle;

    /**
     * Builds the back icon with two color states of the same glyph, both at size 16.
     */
    private void setupHeader() {
        IconBuilder.create(true, IconFont.IconName.txi_nav_icon_back).color(R.color.icon_main_press).size(16).normal(IconFont.IconName.txi_nav_icon_back).color(R.color.icon_main).size(16).into(mImgHeadLeft);
    }

    /**
     * The dialog is closed before the presenter places the call.
     */
    private void onPoliceCallConfirmed(BaseDialog dialog) {
        dialog.close();
        presenter.callPolice();
    }

    @Override
    public void showDriverInfo(DriverVo driver) {
        // For CANCELED or any other state, the driver info is ignored.
        switch (status) {
            case ON_GOING:// 已抢单，服务中
                comeOverHolder.setDriverInfo(driver);
                break;
            case PAYING: // 待支付
                payHolder.setDriverInfo(driver);
                break;
            case COMPLETED:
                completedHolder.bindDriverInfo(driver);
                break;
            default:
                break;
        }
    }

    @Override
    public void showEvaluateTags(List<EvaluateTagVo> items) {
        completedHolder.showEvaluatingDialog(items);
    }

    @Override
    public void showOrder(OrderVo order) {
        // Relies on status already set by setOrderState. The panel shown must match the holder bound
        // here.
        switch (status) {
            case ON_GOING:// 已抢单，服务中
                // Each sub-status picks the title and the holder's tip. For example, 220 gives the
                // arrival title and the ship tip, 300 and 400 share one branch, and unlisted
                // values keep the current title.
                switch (order.getSubStatus()) {
                    case 200:
                        mTvHeadTitle.setText(R.string.wait_for_receiving);
                        comeOverHolder.showRepliedTip(order.getDepartTime());
                        break;
                    case 210:
                        mTvHeadTitle.setText(R.string.wait_for_receiving);
                        comeOverHolder.showComeOverTip();
                        break;
                    case 220:
                        mTvHeadTitle.setText(R.string.the_driver_has_reached);
                        comeOverHolder.showShipTip();
                        break;
                    case 300:
                    case 400:
                        mTvHeadTitle.setText(R.string.ongoing_title);
                        comeOverHolder.showSafetyTip();
                        break;
                    case 610:  // 已评价，订单完成
                        mTvHeadTitle.setText(R.string.complete_title);
                        break;
                    default:
                        break;
                }
                // Runs for every ON_GOING sub-status after the tip is chosen, so each such update
                // also reloads cost info.
                comeOverHolder.setOrder(order);
                presenter.loadCostInfo(); //请求接费用数据
                break;
            case PAYING: // 待支付
                mTvHeadTitle.setText(R.string.paying_title);
                payHolder.bindOrder(order);
                break;
            case COMPLETED: // 订单完成
                // The title depends on the evaluation state; completedHolder decides the rating
                // behavior from the same sub-status.
                switch (order.getSubStatus()) {
                    case 600: //未评价，订单完成
                        mTvHeadTitle.setText(R.string.evaluating_title);
                        break;
                    case 610: // 已评价，订单完成
                        mTvHeadTitle.setText(R.string.completed_title);
                        break;
                    default:
                        break;
                }
                completedHolder.bindOrder(order);
                break;
            case CANCELED: // 订单取消
                mTvHeadTitle.setText(R.string.canceled);
                cancelHolder.bindOrder(order);
                break;
        }
    }

    @Override
    public void openNeedHelp(String orderId) {
        NeedHelpActivity.start(getContext(), orderId);
    }

    @Override
    public void onEvaluateSubmitted(int stars, String comment, String tags) {
        // After a submit, this confirms the evaluation, switches to the evaluated title and locks
        // the rating with the submitted values.
        showToastText(getString(R.string.eva_successe));
        mTvHeadTitle.setText(R.string.completed_title);
        completedHolder.setEvaluated(stars, comment, tags);
    }

    @Override
    public void showCoupon(CouponVo coupon) {
        payHolder.applyCoupon(coupon);
    }

    @Override
    public void setOrderState(OrderStatus status) {
        // Stored before any visibility change, so later showOrder calls route to the panel shown
        // here.
        this.status = status;
        // ON_GOING and PAYING break to the shared tail that hides the completed and cancel roots,
        // while COMPLETED and CANCELED set those roots themselves and return. For example, PAYING
        // shows only the pay panel. Unlisted states keep the stored status but change no
        // visibility.
        switch (status) {
            case ON_GOING:
                comeOverHolder.setVisible(true);
                payHolder.setVisible(false);
                break;
            case PAYING:
                comeOverHolder.setVisible(false);
                payHolder.setVisible(true);
                break;
            case COMPLETED:
                comeOverHolder.setVisible(false);
                payHolder.setVisible(false);
                completedHolder.setRootVisible(true);
                cancelHolder.setRootVisible(false);
                // The pay holder is reset whenever a final state is shown.
                payHolder.reset();
                return;
            case CANCELED:
                comeOverHolder.setVisible(false);
                payHolder.setVisible(false);
                completedHolder.setRootVisible(false);
                cancelHolder.setRootVisible(true);
                payHolder.reset();
                return;
            default:
                return;
        }
        completedHolder.setRootVisible(false);
        cancelHolder.setRootVisible(false);
    }

    @Override
    public void startCashierPay(SandEntity data) {
        // The entity is serialized twice with fastjson, once for the log and once as the payload
        // for the cashier, which is opened on the host activity.
        Logger.log(JSON.toJSONString(data));
        PayUtil.CashierPay(getActivity(), JSON.toJSONString(data));
    }

    void showCallPoliceDialog() {
        ConfirmDialog2 dialog = new ConfirmDialog2(getContext(), getString(R.string.call_police_dialog_title), getString(R.string.call_police_dialog_content), getString(R.string.cancel), getString(R.string.confirm));
        // Cancel only closes the dialog; confirm goes through onPoliceCallConfirmed.
        dialog.cancelable(true).canceledOnTouchOutside(true).setCancelListener(BaseDialog::close).setConfirmListener(this::onPoliceCallConfirmed).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MoveDetailComponentImpl.builder().appComponent(Application.getAppComponent()).moveDetailModule(new MoveDetailModule(this)).build().inject(this);
        // Requires arguments with ORDER_ID and a Serializable CarType under CAR_TYPE; without
        // arguments, getArguments returns null and this throws.
        presenter.setOrderUuid(getArguments().getString("ORDER_ID"));
        presenter.setOrderType((CarType) getArguments().getSerializable("CAR_TYPE"));
    }

    @OnClick({R.id.img_head_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head_left:
                // Back finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_taxi_detail, container, false);
        // Only the header subtree is bound, so the header fields must live under fl_detail_header.
        ButterKnife.bind(this, rootView.findViewById(R.id.fl_detail_header));
        setupHeader();
        // Each holder binds its own subtree of the inflated layout. setOrderState and the other
        // callbacks dereference all four holders, so they must exist before any callback arrives.
        comeOverHolder = new MoveDetailHolder(rootView.findViewById(R.id.rl_come_over), presenter, this);
        payHolder = new MoveDetailPayHolder(rootView.findViewById(R.id.rl_taxi_paying), presenter, this);
        completedHolder = new MoveDetailCompletedHolder(rootView.findViewById(R.id.rl_taxi_completed), presenter, this);
        cancelHolder = new MoveDetailCancelHolder(rootView.findViewById(R.id.rl_taxi_cancel), presenter, this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Route cleanup is left to the final destroy rather than to pause.
        presenter.clearRoute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the presenter.onStart call in onResume; the pay holder is also reset on every
        // pause.
        presenter.onDestroy();
        payHolder.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }
}
