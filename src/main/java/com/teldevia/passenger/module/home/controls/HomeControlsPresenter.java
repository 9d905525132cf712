/*
 * Drives the home-screen controls area: it reads order state and the selected car category from
 * dataManager, loads advert lists through adService and pushes results to the HomeControlsView.
 * onStart registers the presenter with the default EventBus and onDestroy unregisters it, so
 * network and UI events only reach it between those calls. A car-type selection arrives as a
 * UiEvent with code 2, updates dataManager and reloads both advert kinds; postCarType is how the
 * view raises that event. Each request goes into compositeDisposable from BasePresenter and is
 * skipped unless dataManager reports the HOME state.
 */
package com.teldevia.passenger.module.home.controls;

import app.inject.BasePresenter;
import app.ride.CarType;
import app.ride.ServiceConfig;
import passenger.order.OrderManager;

import passenger.PassengerRepository;
import account.AccountManager;
import log.Logger;
import events.NetworkEvent;
import event.UiEvent;
import util.SchedulerProvider;
import http.HttpApi;

import com.teldevia.passenger.data.entity.UpdateEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.view.admanager.AdEntity;
import com.teldevia.view.admanager.AdFixedVO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理首页控制区的控制类
 */
public class HomeControlsPresenter extends BasePresenter {
    private HomeControlsView view;
    private OrderManager dataManager;
    private AccountManager repository;
    private PassengerRepository adService;
    private HttpApi httpApi;

    public HomeControlsPresenter(HomeControlsView view,
                                 OrderManager dataManager,
                                 AccountManager repository,
                                 PassengerRepository adService,
                                 HttpApi httpApi) {
        this.view = view;
        this.dataManager = dataManager;
        this.repository = repository;
        this.adService = adService;
        this.httpApi = httpApi;
    }

    /**
     * Identity conversion that lets flatMapIterable treat each returned ad list as a stream of
     * single AdEntity items.
     */
    private static Iterable<AdEntity> asIterable(List<AdEntity> list) {
        return list;
    }

    private void handleFixedAds(List<AdFixedVO> views) {
        view.showFixedAds(views);
    }

    private void handleUpdate(UpdateEntity updateEntity) {
        view.showUpdate(updateEntity);
    }

    private void handleError(Throwable throwable) {
        handleErrorMsg(throwable, throwable.getMessage(), view);
    }


    @Override
    public void onStart() {
        // active comes from BasePresenter; when it is set, the static ServiceConfig car types and
        // default type are shown and fixed ads are requested before the per-category load.
        if (active) {
            view.showCarTypes(ServiceConfig.carTypes);
            view.showCarType(ServiceConfig.defaultCarType);
            loadFixedAds();
        }
        // Called on every start, but loadCarTypes itself requests only once per car category.
        loadCarTypes();
        view.showState(dataManager.getState());
        // 更新网络状态
        view.setNetworkErrorVisible(!httpApi.isConnected());
        // Must stay paired with the unregister in onDestroy, because EventBus throws when the same
        // object is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        view.showState(dataManager.getState());
    }

    /**
     * 请求当前车型的广告信息
     */
    public void loadCarTypes() {
        // 第一次请求才有
        if (dataManager.getState() == HomeState.HOME &&
                dataManager.getCarCategoryStates().get(dataManager.getCarCategory()) == null) {
            // Requests only in HOME state and when the current category has no entry in
            // getCarCategoryStates; the entry is set to true right after subscribing, before any
            // response, so each category is requested once even if that request fails. Example:
            // selecting a category, then another, then the first again issues two requests, not
            // three. Failures are only logged.
            compositeDisposable.add(adService
                    .getAds(dataManager.getAdCode(), CarType.toCode(dataManager.getCarCategory()), 1)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(view::showAds, Logger::error));
            // 记录
            dataManager.getCarCategoryStates().put(dataManager.getCarCategory(), true);
        }
    }

    public void loadFixedAds() {
        if (dataManager.getState() == HomeState.HOME) {
            // Not deduplicated, so every active start and every car-type selection requests again.
            // The list is flattened, each AdEntity is mapped through AdFixedVO.createFrom, then
            // collected back into one list so the view gets a single update.
            compositeDisposable.add(adService
                    .getAds(dataManager.getAdCode(), CarType.toCode(dataManager.getCarCategory()), 2)
                    .flatMapIterable(HomeControlsPresenter::asIterable)
                    .map(AdFixedVO::createFrom)
                    .toList()
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::handleFixedAds, Logger::error));
        }
    }

    /**
     * 是否处于首页状态
     */
    public boolean isHomePage() {
        return dataManager.getState() == HomeState.HOME;
    }

    /**
     * 处理网络监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // 网络连接状态变化
        if (event.type == 1) {
            // event.value is unboxed as a boolean, so a type-1 event must carry a non-null
            // Boolean; true means connected and hides the error tip.
            view.setNetworkErrorVisible(!(boolean) event.value);
        }
    }

    /**
     * 处理UI 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UiEvent event) {
        // Codes 3, 5 and 4 switch the view to HOME, WAITING and CONFIRM without changing
        // dataManager; any other code is ignored.
        switch (event.code) {
            case 3:
                view.showState(HomeState.HOME);
                break;
            case 5:
                view.showState(HomeState.WAITING);
                break;
            case 4:
                view.showState(HomeState.CONFIRM);
                break;
            // 选中车型
            case 2:
                // event.data must be a CarType; the category is stored before the two loads
                // because both read it back from dataManager.
                view.setSelectedCarType((CarType) event.data);
                dataManager.setCarCategory((CarType) event.data);
                loadFixedAds();
                loadCarTypes();
                break;
        }
    }

    public void postCarType(CarType carType) {
        // Comes back to onUIEvent through EventBus while this presenter is registered, so a local
        // selection takes the same path as one posted elsewhere.
        EventBus.getDefault().post(new UiEvent(2, carType));
    }

    /**
     * 重置所有状态
     */
    public void resetState() {
        dataManager.onCancelRequested();
    }

    public void loadUpdate(String versionName, String versionCode, String channel) {
        if (dataManager.getState() == HomeState.HOME) {
            // Failures go to handleError and reach the view through handleErrorMsg, unlike advert
            // failures which are only logged.
            compositeDisposable.add(repository.checkUpdate(versionName, versionCode, channel)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::handleUpdate, this::handleError));
        }
    }

    public boolean isOnline() {
        // Reports the login state from repository, not network connectivity.
        return repository.isLoggedIn();
    }
}
