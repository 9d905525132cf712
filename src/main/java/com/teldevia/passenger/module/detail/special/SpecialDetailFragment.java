/*
 * Hosts the special-car order detail screen, routed at /special/detail, and serves as the view for
 * SpecialDetailPresenter. onAttach injects the presenter and passes it the order id and car type
 * from the arguments. onCreateView builds four panel holders over one layout and registers the
 * presenter for events. onResume calls the presenter's onStart and onPause calls its onDestroy.
 * showStatus records the status and shows one panel while hiding the other three, and callbacks
 * such as showOrderInfo and showDriverInfo send data to the holder that this status selects.
 */
package com.teldevia.passenger.module.detail.special;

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
import com.teldevia.view.admanager.AdFixedVO;

import app.inject.BaseFragment;
import app.ride.CarType;
import app.ride.OrderStatus;

import font.IconFont;
import util.IconBuilder;

import java.util.List;

import dialog.BaseDialog;

@Route(path = "/special/detail")
public class SpecialDetailFragment extends BaseFragment implements SpecialDetailView {

    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;
    @BindView(R.id.tx_head_title)
    TextView mTvHeadTitle;
    SpecialDetailPresenter presenter;
    /**
     * Set only by showStatus. Switching on a null enum throws NullPointerException, so the status
     * callbacks need showStatus to have run first.
     */
    private OrderStatus status;
    private SpecialDetailCancelHolder cancelHolder;
    private SpecialDetailCompletedHolder completedHolder;
    private SpecialDetailPayHolder payHolder;
    private SpecialDetailHolder comeOverHolder;

    private void initHeadIcon() {
        IconBuilder.create(true, IconFont.IconName.txi_nav_icon_back)
                .color(R.color.icon_main_press)
                .size(16)
                .normal(IconFont.IconName.txi_nav_icon_back)
                .color(R.color.icon_main)
                .size(16)
                .into(mImgHeadLeft);
    }

    @Override
    public void showDriverInfo(DriverVo driver) {
        // A canceled order has no driver card, so driver data is dropped for it.
        switch (status) {
            case ON_GOING:
                comeOverHolder.setDriverInfo(driver);
                break;
            case PAYING:
                payHolder.setDriverInfo(driver);
                break;
            case COMPLETED:
                completedHolder.bindDriverInfo(driver);
                break;
            case CANCELED:
                break;
        }
    }

    @Override
    public void showEvaluateTags(List<EvaluateTagVo> list) {
        completedHolder.showEvaluatingDialog(list);
    }

    @Override
    public void showOrderInfo(OrderVo orderInfo) {
        switch (status) {
            case ON_GOING:
                // The sub-status picks the title and the state the ongoing panel shows. An
                // unlisted value keeps the previous title and state, but the order is still passed
                // to the holder below.
                switch (orderInfo.getSubStatus()) {
                    case 200:
                        mTvHeadTitle.setText(R.string.come_over_title);
                        comeOverHolder.showRepliedState(orderInfo.getDepartTime());
                        break;
                    case 210:
                        mTvHeadTitle.setText(R.string.come_over_title);
                        comeOverHolder.showComeOverState();
                        break;
                    case 220:
                        mTvHeadTitle.setText(R.string.arrived_title);
                        comeOverHolder.showArrivedState();
                        break;
                    case 300:
                    case 400:
                        mTvHeadTitle.setText(R.string.ongoing_title);
                        comeOverHolder.showOnGoingState();
                        break;
                    case 610:
                        mTvHeadTitle.setText(R.string.complete_title);
                        break;
                }
                comeOverHolder.setOrderInfo(orderInfo);
                // Every ongoing update also asks the presenter for pay info.
                presenter.loadPayInfo();
                break;
            case PAYING:
                mTvHeadTitle.setText(R.string.paying_title);
                payHolder.setOrderInfo(orderInfo);
                break;
            case COMPLETED:
                // Only the title differs here. completedHolder.bind uses the same sub-status to
                // decide whether the rating is editable or locked.
                switch (orderInfo.getSubStatus()) {
                    case 600:
                        mTvHeadTitle.setText(R.string.evaluating_title);
                        break;
                    case 610:
                        mTvHeadTitle.setText(R.string.completed_title);
                        break;
                }
                completedHolder.bind(orderInfo);
                break;
            case CANCELED:
                mTvHeadTitle.setText(R.string.canceled);
                cancelHolder.bind(orderInfo);
                break;
        }
    }

    @Override
    public void openNeedHelp(String orderId) {
        NeedHelpActivity.start(getContext(), orderId);
    }

    @Override
    public void onEvaluateSubmitted(int stars, String content, String tags) {
        showToastText(getString(R.string.eva_successe));
        mTvHeadTitle.setText(R.string.completed_title);
        completedHolder.setEvaluation(stars, content, tags);
    }

    @Override
    public void showCoupon(CouponVo coupon) {
        payHolder.setCoupon(coupon);
    }

    @Override
    public void showStatus(OrderStatus status) {
        this.status = status;
        switch (status) {
            case ON_GOING:
                comeOverHolder.setVisible(true);
                payHolder.setVisible(false);
                completedHolder.setVisible(false);
                cancelHolder.setVisible(false);
                break;
            case PAYING:
                comeOverHolder.setVisible(false);
                payHolder.setVisible(true);
                completedHolder.setVisible(false);
                cancelHolder.setVisible(false);
                break;
            case COMPLETED:
                comeOverHolder.setVisible(false);
                payHolder.setVisible(false);
                completedHolder.setVisible(true);
                cancelHolder.setVisible(false);
                // Entering the completed or canceled state also calls payHolder.onShow, just as
                // onPause does.
                payHolder.onShow();

                break;
            case CANCELED:
                comeOverHolder.setVisible(false);
                payHolder.setVisible(false);
                completedHolder.setVisible(false);
                cancelHolder.setVisible(true);
                payHolder.onShow();

                break;
        }
    }

    void showCallPoliceDialog() {
        // Cancel, or a tap outside (the dialog is cancelable), only closes the dialog. Confirm
        // closes it and then asks the presenter to call the police.
        new ConfirmDialog2(getContext(), getString(R.string.call_police_dialog_title), getString(R.string.call_police_dialog_content), getString(R.string.cancel), getString(R.string.confirm))
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .setCancelListener(BaseDialog::close)
                .setConfirmListener((d) -> onCallPoliceConfirmed(d))
                .show();
    }

    private void onCallPoliceConfirmed(BaseDialog d) {
        d.close();
        presenter.callPolice();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here so the presenter exists before onCreateView hands it to the
        // holders. The arguments must be non-null, and CAR_TYPE must hold a CarType, or the cast
        // throws ClassCastException.
        SpecialDetailComponentImpl.builder()
                .appComponent(Application.getAppComponent())
                .module(new SpecialDetailModule(this))
                .build().inject(this);
        presenter.setOrderUuid(getArguments().getString("ORDER_ID"));
        presenter.setServiceType((CarType) getArguments().getSerializable("CAR_TYPE"));
    }

    @OnClick({R.id.img_head_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head_left:
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_taxi_detail, container, false);
        // ButterKnife binds only the header subtree here, so this fragment's bound views must sit
        // under fl_detail_header. Each holder binds its own panel.
        ButterKnife.bind(this, rootView.findViewById(R.id.fl_detail_header));
        initHeadIcon();
        //订单状态holder
        comeOverHolder = new SpecialDetailHolder(rootView.findViewById(R.id.rl_come_over), presenter, SpecialDetailFragment.this);
        //支付holder
        payHolder = new SpecialDetailPayHolder(rootView.findViewById(R.id.rl_taxi_paying), presenter, this);
        //评价holder
        completedHolder = new SpecialDetailCompletedHolder(rootView.findViewById(R.id.rl_taxi_completed), presenter, this);
        //取消holder
        cancelHolder = new SpecialDetailCancelHolder(rootView.findViewById(R.id.rl_taxi_cancel), presenter, SpecialDetailFragment.this);


        // Registered here and unregistered in onDestroy.
        presenter.registerEventBus();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unregisterEventBus();
        presenter.clearRoute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with presenter.onStart in onResume, so the presenter is stopped and started each
        // time the screen leaves and returns.
        presenter.onDestroy();
        payHolder.onShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void startCashierPay(SandEntity sandEntity) {
        // The pay entity is turned into JSON with fastjson and handed to the cashier SDK along
        // with the hosting activity.
        PayUtil.CashierPay(getActivity(), JSON.toJSONString(sandEntity));
    }

    @Override
    public void showAds(List<AdFixedVO> adFixedVOS) {
        completedHolder.showAds(adFixedVOS);
    }
}
