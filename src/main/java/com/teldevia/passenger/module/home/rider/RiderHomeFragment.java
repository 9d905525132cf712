/*
 * Rider booking screen view. It builds three holders over sub-layouts of one inflated layout,
 * hands each the injected presenter, and switches among them as the presenter reports HOME,
 * CONFIRM or WAITING. Most view callbacks forward to the holder that owns the widget, and booking
 * time and booking mode go to both the home and confirm holders. Injection runs in onAttach so the
 * presenter exists before onCreateView passes it to the holders. Presenter start and stop are tied
 * to onResume and onPause, so its EventBus subscriptions live only while the fragment is resumed.
 */
package com.teldevia.passenger.module.home.rider;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.detail.OrderDetailActivity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;

import app.inject.BaseFragment;

import app.ride.CarType;

/**
 * 预约页面类
 */
@Route(path = "/rider/home")
public class RiderHomeFragment extends BaseFragment implements RiderView {
    /**
     * Only one of the three holders is visible at a time, chosen by showState.
     */
    private RiderHomeHolder homeHolder;
    private RiderConfirmHolder confirmHolder;
    private RiderWaitingHolder waitingHolder;
    /**
     * Package-private so the members injector can assign it during onAttach. It is null before
     * then, so holders must not be built earlier.
     */
    RiderHomePresenter presenter;

    /**
     * Shows only the confirm layout. showState uses this for CONFIRM.
     */
    private void showWaitingState() {
        homeHolder.setVisible(false);
        confirmHolder.setVisible(true);
        waitingHolder.setVisible(false);
    }

    /**
     * Shows only the home layout, used for HOME, including when the presenter resets to home.
     */
    private void showHomeState() {
        homeHolder.setVisible(true);
        confirmHolder.setVisible(false);
        waitingHolder.setVisible(false);
    }

    /**
     * Shows only the waiting layout. showState uses this for WAITING.
     */
    private void showConfirmState() {
        homeHolder.setVisible(false);
        confirmHolder.setVisible(false);
        waitingHolder.setVisible(true);
    }

    /**
     * 按状态切换可见布局
     * @param homeState
     */
    @Override
    public void showState(HomeState homeState) {
        // CONFIRM reaches the confirm layout and WAITING the waiting layout through the helpers
        // above. Any other value leaves visibility unchanged.
        switch (homeState) {
            case HOME:
                showHomeState();
                break;
            case CONFIRM:
                showWaitingState();
                break;
            case WAITING:
                showConfirmState();
                break;
            default:
                break;
        }
    }

    @Override
    public void showCityNotOpen() {
        // Forwarded to the home layout, which holds the origin address.
        homeHolder.showCityNotOpen();
    }

    /**
     * 显示预约时间
     * @param bookingTime
     */
    @Override
    public void showBookingTime(long bookingTime) {
        // Both the home and confirm layouts show the time, so both are updated whichever one is
        // visible.
        homeHolder.setBookingTimeText(bookingTime);
        confirmHolder.setBookingTime(bookingTime);
    }

    /**
     * 显示未成交的再试一次弹框
     */
    @Override
    public void showRetry() {
        waitingHolder.showNoDriverDialog();
    }

    /**
     * 切換選中狀態
     */
    @Override
    public void setBookingMode(boolean enabled) {
        // One flag drives both the home layout's expanded state and the confirm layout's booking
        // mode.
        homeHolder.setExpanded(enabled);
        confirmHolder.setBookingMode(enabled);
    }

    @Override
    public void showWaitingTime(int waitingTime) {
        // Receives seconds since the order start, pushed once per second by the presenter's
        // countdown.
        waitingHolder.setWaitingTime(waitingTime);
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first. The component then injects the presenter, built with this
        // fragment as its view through RiderHomeViewModule.
        super.onAttach(context);
        // 注入需要的对象
        RiderWaitingComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new RiderHomeViewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited. ButterKnife binds after inflation, so the bound views already
        // exist.
        rootView = inflater.inflate(R.layout.fragment_rider_home, container, false);
        ButterKnife.bind(this, rootView);

        // Each holder gets its own sub-layout, the presenter and this view. The presenter must
        // therefore already be injected at this point.
        homeHolder = new RiderHomeHolder(rootView.findViewById(R.id.rl_home_lay),
                presenter, this);
        confirmHolder = new RiderConfirmHolder(rootView.findViewById(R.id.rl_confirm_lay),
                presenter, this);
        waitingHolder = new RiderWaitingHolder(rootView.findViewById(R.id.rl_waiting_lay),
                presenter, this);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing calls the presenter's onDestroy, which unregisters it from EventBus. Map, socket
        // and UI events that arrive while paused are not handled, and onResume registers again
        // through onStart.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart runs on every resume. Each time, it reads the stored state again and redraws.
        presenter.onStart();
    }

    @Override
    public void showNoResponseDialog() {
        waitingHolder.showNoResponseDialog();
    }

    @Override
    public void showOrigin(AddressVO address) {
        homeHolder.setLocation(address);
    }

    @Override
    public void openOrderDetail(String orderUuid) {
        // Opens the order detail for the rider type, using the event payload as the order uuid.
        OrderDetailActivity.start(getContext(), CarType.RIDER, orderUuid);
    }

    /**
     * 显示费用预估失败的提示
     * @param message
     */
    @Override
    public void setMessage(String message) {
        // Passes the estimate failure text from the presenter to the confirm layout.
        confirmHolder.setCostLocked(message);
    }

    /**
     * 设置备注
     * @param words
     */
    @Override
    public void setWords(String words) {
        // The note is written to the order store, where submitOrder reads it, and is also shown in
        // the confirm layout. A null clears both.
        presenter.setRemark(words);
        confirmHolder.setConfirmWords(words);
    }

    /**
     * 计算出乘客花费的钱更新给预约
     * @param money
     * @param couponMoney
     */
    @Override
    public void showCostAndCoupons(double money, double couponMoney) {
        // couponMoney arrives as 0.0 when the estimate had no coupon amount.
        confirmHolder.setCostAndCoupons(money, couponMoney);
    }

}
