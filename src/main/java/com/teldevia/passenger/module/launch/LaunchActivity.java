package com.teldevia.passenger.module.launch;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.BusinessEntity;
import com.teldevia.passenger.module.guide.GuideActivity;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;

import app.inject.AnalyticsActivity;
import app.location.AmapLocationManager;
import cache.CacheStore;
import log.Logger;
import net.ellazo.PassengerApi;
import rx.Subscription;
import util.SchedulerProvider;

/**
 * 启动页：首次使用先征得隐私政策同意，再拉取开通城市列表缓存下来（各业务首页都读它），
 * 首次打开进入引导页，否则进入启动广告页。
 */
public class LaunchActivity extends AnalyticsActivity {
    /**
     * 1 once the user agreed to the privacy policy; AnalyticsActivity reads it too.
     */
    public static final String IS_AGREE_POLICY = "LaunchActivity#IS_AGREE_POLICY";
    /**
     * Absent or true until GuideActivity's last page is passed.
     */
    public static final String FIRST_OPEN_APP = "LaunchActivity#FIRST_OPEN_APP";
    /**
     * List of BusinessEntity: the cities each business line is open in.
     */
    public static final String OPEN_CITY_LIST = "LaunchActivity#OPEN_CITY_LIST";

    public CacheStore cacheStore;
    public PassengerApi passengerApi;
    /**
     * Taken at the start so that its client has a fix by the time home opens, on a first run too.
     */
    public AmapLocationManager locationManager;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.getAppComponent().injectLaunch(this);
        if (cacheStore.getInt(IS_AGREE_POLICY) == 1) {
            loadOpenCities();
        } else {
            showPolicy();
        }
    }

    private void showPolicy() {
        new ConfirmDialog2(this, getString(R.string.launch_policy_title), getString(R.string.launch_policy_content),
                getString(R.string.launch_policy_disagree), getString(R.string.launch_policy_agree))
                .setCancelListener(dialog -> {
                    dialog.close();
                    finish();
                })
                .setConfirmListener(dialog -> {
                    cacheStore.put(IS_AGREE_POLICY, 1);
                    dialog.close();
                    loadOpenCities();
                })
                .cancelable(false)
                .show();
    }

    /**
     * A failed request keeps the list cached before, so the app still opens offline.
     */
    private void loadOpenCities() {
        subscription = passengerApi.listBusinessCities()
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(json -> {
                    cacheStore.put(OPEN_CITY_LIST, JSON.parseArray(json, BusinessEntity.class));
                    next();
                }, throwable -> {
                    Logger.error(throwable);
                    next();
                });
    }

    private void next() {
        Boolean firstOpen = cacheStore.getObject(FIRST_OPEN_APP, Boolean.class);
        if (firstOpen == null || firstOpen) {
            GuideActivity.start(this);
        } else {
            LaunchAdActivity.start(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
