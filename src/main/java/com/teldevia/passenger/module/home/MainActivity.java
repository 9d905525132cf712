/*
 * Hosts the home screen. It holds a map fragment, a controls fragment and a side menu fragment,
 * plus a car-type fragment that is swapped in through ARouter. On each resume it checks location
 * permission. With permission and a known location, it asks the order repository for the user's
 * current order and, by its status, shows a single reusable order dialog that leads back into the
 * trip or to the order detail screen. Between onCreate and onDestroy it listens on the default
 * EventBus for UI events and for a socket ban event, which shows one dialog that logs out and
 * opens login.
 */
package com.teldevia.passenger.module.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import account.AccountManager;
import log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.HomeOrderEntity;
import com.teldevia.passenger.module.detail.OrderDetailActivity;
import com.teldevia.passenger.module.home.controls.HomeControlsFragment;
import com.teldevia.passenger.module.home.menu.MenuFragment;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.map.MapFragment;
import com.teldevia.passenger.service.socket.SocketData;
import com.teldevia.passenger.view.dialog.ConfirmDialog;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;

import app.inject.AnalyticsActivity;
import app.order.repository.CachingOrderRepository;
import app.ride.CarType;
import passenger.order.OrderManager;
import location.AddressRepository;
import compat.ColorCompat;
import event.BusEvent;
import event.SocketEvent;
import event.UiEvent;
import cache.CacheStore;
import util.SchedulerProvider;
import dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Activity
 */
public class MainActivity extends AnalyticsActivity {
    @BindView(R.id.dl_main)
    DrawerLayout mDlMain;

    /**
     * Package-private so MainActivityInjector can assign it. Back presses, the car-switch event
     * and waiting-order resume all delegate to it, and its state decides whether the home order
     * check runs.
     */
    OrderManager orderManager;
    CachingOrderRepository requestManager;
    CacheStore cityManager;
    AccountManager accountManager;

    AddressRepository locationService;

    /**
     * Also set in onAttachFragment, so fragments re-created by the framework are reused instead of
     * being added a second time.
     */
    private MenuFragment menuFragment;
    private MapFragment mapFragment;
    private HomeControlsFragment controlsFragment;

    // 保存封号 提示界面
    private Dialog banDialog;

    /**
     * 订单状态提醒对话框
     */
    private BaseDialog orderDialog;
    /**
     * Kept so the next resume can dismiss it before showing a new one; otherwise each resume
     * without permission would stack another dialog.
     */
    private BaseDialog locationDialog;

    /**
     * 显示车型
     */
    public void showCarFragment(CarType carType) {
        // 显示车型地图
        replaceFragment(R.id.fl_home_car_container, (Fragment) ARouter.getInstance().build(CarType.toPath(carType) + "/home").navigation());
    }


    /**
     * Fragments restored from saved state are attached during super.onCreate, before the null
     * checks in onCreate, so capturing them here stops onCreate from adding a duplicate into each
     * container.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MenuFragment) {
            menuFragment = (MenuFragment) fragment;
        }
        if (fragment instanceof MapFragment) {
            mapFragment = (MapFragment) fragment;
        }
        if (fragment instanceof HomeControlsFragment) {
            controlsFragment = (HomeControlsFragment) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // The base implementation is not called, so what back does in each home state is left to
        // the order manager.
        orderManager.onBackPressed();
    }


    /**
     * The context must be an Activity, because it is cast to one after starting; passing 0 and 0
     * to overridePendingTransition removes the switch animation.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Injection must come before the fragment checks and the first onResume, which read the
        // order manager, location service and repository.
        Application.getAppComponent().injectMain(this);

        // 检查地图组件
        if (mapFragment == null) {
            // Assigning inside the call keeps the field and the added fragment the same object;
            // this is skipped when onAttachFragment already captured a restored instance.
            addFragment(R.id.fl_map_container, mapFragment = MapFragment.newInstance());
        }
        if (controlsFragment == null) {
            addFragment(R.id.fl_controls_container, controlsFragment = HomeControlsFragment.newInstance());
        }
        if (menuFragment == null) {
            addFragment(R.id.fl_menu_container, menuFragment = MenuFragment.newInstance());
        }
        // 注册EventBus
        EventBus.getDefault().register(this);

        // 请求外部存储权限
        requestStoragePermission();


    }

    private void requestStoragePermission() {
        String external = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        requestPermissions(new String[]{external}, this::onStoragePermissionGranted, R.string.external_permission_needed);
    }

    private void onStoragePermissionGranted() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so coming back from the settings screen with coarse location
        // granted skips the dialog; the order check then runs only if the location service already
        // has a fix.
        if (ColorCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 已经授权，检查订单信息
            if (locationService.isLocated()) {
                // 位置成功已经获取
                checkHomeOrder();
            }
        } else {
            // 关闭上一个对话框
            if (locationDialog != null) locationDialog.dismiss();
            // 没有授权
            locationDialog = new ConfirmDialog2(this, getString(R.string.location_close),
                    getString(R.string.location_close_content))
                    .setCancelListener(b -> moveToDefaultLocation(b))
                    .setConfirmText(getString(R.string.menu_setting))
                    .setConfirmListener(b -> openAppSettings(b));

            // Cancel moves the map to a fixed fallback point and confirm opens this app's system
            // settings page; both close the dialog first.
            locationDialog.show();
        }
    }

    private void moveToDefaultLocation(BaseDialog dialog) {
        dialog.close();
        // 移动到默认位置
        locationService.moveTo(new LatLng(24.487662, 118.104384));
    }

    private void openAppSettings(BaseDialog dialog) {
        dialog.close();
        // The package: scheme with this app's package name makes the details screen open for this
        // app, where the user can grant location.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    /**
     * 检查首页订单
     */
    private void checkHomeOrder() {
        // While the user is confirming or waiting on an order, the server check is skipped and
        // only a leftover order dialog is dismissed, so a resume in mid-flow does not offer to
        // jump to another order.
        if (!(orderManager.getState() == HomeState.CONFIRM || orderManager.getState() == HomeState.WAITING)) {
             requestManager.getHomeOrder().compose(SchedulerProvider.applySchedulers()).subscribe((homeOrderEntity) -> {
                    // The response can arrive after the activity is gone; the isDestroyed check
                    // keeps a dialog from being shown on a dead window. Errors are only logged.
                    if (!isDestroyed()) handleOrderStatus(homeOrderEntity);
                }, Logger::log);
        } else {
            if (this.orderDialog != null) this.orderDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UiEvent uiEvent) {
        CarType carType;
        // Codes other than 1, 2 and 7 are ignored.
        switch (uiEvent.code) {
            case 1:
                // 打开侧边栏
                mDlMain.openDrawer(Gravity.START);
                break;
            case 2:
                // The current order is cleared and BusEvent 305 is posted before the new car
                // fragment replaces the old one. The event data must be a CarType, or the cast
                // throws ClassCastException.
                orderManager.postClearOrder();
                // 切换车型
                EventBus.getDefault().post(new BusEvent(305));
                carType = (CarType) uiEvent.data;
                showCarFragment(carType);
                break;
            case 7:
                // 关闭页面
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketEvent socketEvent) {
        // Only code 400, an account ban, is handled; when the payload is null, fixed title and
        // content strings are used instead.
        if (socketEvent.code == 400) {
            // 账号被封 退出
            SocketData socketData = (SocketData) socketEvent.data;
            String title = socketData == null ? "封号" : socketData.getTitle();
            String content = socketData == null ? "账号被封" : socketData.getContent();
            // A ban dialog already on screen stays; repeated ban events show no second dialog
            // until logoutAndGoLogin clears the field.
            if (banDialog != null) {
                return;
            }
            banDialog = new ConfirmDialog(MainActivity.this, title, content, "确认")
                    .setConfirmListener(b -> logoutAndGoLogin(b));
            banDialog.show();
        }
    }

    private void logoutAndGoLogin(BaseDialog b) {
        b.dismiss();
        // Cleared so that a later ban event can show the dialog again.
        banDialog = null;
        // The session is logged out and local data cleared before the login screen starts.
        accountManager.logout();
        accountManager.clearData();
        LoginActivity.start(this);
    }

    /**
     * 处理订单状态
     *
     * @param homeOrderEntity homeOrderEntity
     */
    private void handleOrderStatus(HomeOrderEntity homeOrderEntity) {
        // A null entity or status 0 means there is no pending order, so any stale order dialog is
        // dismissed. Status values outside 1 to 5 fall through the switch and leave the current
        // dialog as it is.
        if (null == homeOrderEntity || homeOrderEntity.getStatus() == 0) {
            if (this.orderDialog != null) this.orderDialog.dismiss();
            return;
        }
        // Status 1 resumes a waiting order in place. Statuses 2, 3 and 4 share one two-button
        // dialog with different texts; for example, status 3 gives the title
        // dialog_title_has_paying_order and the confirm text continue_pay. Status 5 shows a
        // single-button timeout dialog.
        switch (homeOrderEntity.getStatus()) {
            case 1:
                showWaitingOrderDialog(homeOrderEntity.getOrderUuid(), homeOrderEntity.getTypeTrip());
                break;
            case 2:
                showHasOrderDialog(getString(R.string.dialog_title_has_ongoing_order), getString(R.string.enter_trip),
                        homeOrderEntity.getOrderUuid(), CarType.fromCode(homeOrderEntity.getTypeTrip()));
                break;
            case 3:
                showHasOrderDialog(getString(R.string.dialog_title_has_paying_order), getString(R.string.continue_pay),
                        homeOrderEntity.getOrderUuid(), CarType.fromCode(homeOrderEntity.getTypeTrip()));
                break;
            case 4:
                showHasOrderDialog(getString(R.string.dialog_title_has_booking_order), getString(R.string.continue_trip),
                        homeOrderEntity.getOrderUuid(), CarType.fromCode(homeOrderEntity.getTypeTrip()));
                break;
            case 5:
                showTimeoutOrderDialog(homeOrderEntity.getOrderUuid(), CarType.fromCode(homeOrderEntity.getTypeTrip()));
                break;
        }
    }

    private void showTimeoutOrderDialog(String orderUuid, CarType carType) {
        // Each order dialog helper dismisses the previous dialog first, so at most one order
        // dialog is visible at a time.
        if (this.orderDialog != null) this.orderDialog.dismiss();
        this.orderDialog = new ConfirmDialog(this, getString(R.string.dialog_title_has_timeout_order),
                null, getString(R.string.continue_trip))
                .setConfirmListener(b -> openOrderDetailFromTimeout(carType, orderUuid, b));
        this.orderDialog.show();
    }

    /**
     * Takes the raw trip type code, which is converted to a CarType only when the user confirms.
     */
    private void showWaitingOrderDialog(String orderUuid, int carType) {
        if (this.orderDialog != null) this.orderDialog.dismiss();
        this.orderDialog = new ConfirmDialog(this, getString(R.string.dialog_title_has_waiting_order),
                null, getString(R.string.enter_trip))
                .setConfirmListener(b -> resumeWaitingOrder(carType, orderUuid, b));
        this.orderDialog.show();
    }

    private void resumeWaitingOrder(int carType, String orderUuid, BaseDialog b) {
        // Unlike the other statuses, this stays on the home screen: the matching car fragment is
        // shown first, then the order manager loads the order by its id.
        showCarFragment(CarType.fromCode(carType));
        orderManager.requestOrder(orderUuid);
        b.close();
    }

    private void showHasOrderDialog(String title, String confirmText, String orderUuid, CarType carType) {
        if (this.orderDialog != null) this.orderDialog.dismiss();
        // The cancel button, labelled continue_know, only closes the dialog; confirm opens the
        // order detail screen.
        this.orderDialog = new ConfirmDialog2(this, title, null, getString(R.string.continue_know), confirmText)
                .setConfirmListener(b -> openOrderDetailFromConfirm(carType, orderUuid, b))
                .setCancelListener(BaseDialog::close);
        this.orderDialog.show();
    }

    private void openOrderDetailFromConfirm(CarType code, String orderUuid, BaseDialog b) {
        // Opens the detail screen for this order and car type, then closes the dialog; the timeout
        // handler below does the same.
        OrderDetailActivity.start(this, code, orderUuid);
        b.close();
    }

    private void openOrderDetailFromTimeout(CarType code, String orderUuid, BaseDialog b) {
        OrderDetailActivity.start(this, code, orderUuid);
        b.close();
    }
}
