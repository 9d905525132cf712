/*
 * Looks up a launch ad for the current area code and either shows it briefly or goes straight to
 * MainActivity. onCreate injects the repository and location manager, wires skip and requests ads
 * of show type 5. showAd uses only the first ad, reveals skip, makes the image clickable when the
 * ad has a link and starts a timer. Skip, tap, timer, no ad and error all leave through openHome,
 * which the left flag runs once.
 */
package com.teldevia.passenger.module.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.web.H5Activity;
import com.teldevia.view.admanager.AdEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inject.AnalyticsActivity;
import app.location.AmapLocationManager;
import app.ride.AgreementPage;
import log.Logger;
import passenger.PassengerRepository;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import util.SchedulerProvider;

/**
 * 启动广告页：有启动广告（showType 5）时展示 3 秒，可跳过或点开；没有时直接进入首页。
 */
public class LaunchAdActivity extends AnalyticsActivity {
    /**
     * Sent as the show type argument of getAds.
     */
    private static final int SHOW_TYPE_LAUNCH = 5;
    private static final int SHOW_SECONDS = 3;

    public PassengerRepository passengerRepository;
    public AmapLocationManager locationManager;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Guards against leaving twice. A skip at 2.9 s followed by the timer at 3 s would otherwise
     * start MainActivity twice.
     */
    private boolean left;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LaunchAdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_ad);
        Application.getAppComponent().injectLaunchAd(this);
        findViewById(R.id.tv_launch_skip).setOnClickListener(v -> openHome());
        subscriptions.add(passengerRepository.getAds(locationManager.getAdCode(), null, SHOW_TYPE_LAUNCH)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::showAd, throwable -> {
                    Logger.error(throwable);
                    openHome();
                }));
    }

    private void showAd(List<AdEntity> ads) {
        // An empty list, a null list or a first ad without an image all lead straight home.
        if (ads == null || ads.isEmpty() || TextUtils.isEmpty(ads.get(0).getImg())) {
            openHome();
            return;
        }
        AdEntity ad = ads.get(0);
        ImageView image = findViewById(R.id.iv_launch_ad);
        Glide.with(this).load(ad.getImg()).into(image);
        findViewById(R.id.tv_launch_skip).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(ad.getLink())) {
            image.setOnClickListener(v -> {
                // Home is started first and the web page second, so the page sits above
                // MainActivity and back returns to it.
                openHome();
                H5Activity.start(this, AgreementPage.POPULAR_ACTIVITIES, ad.getLink());
            });
        }
        // Skip does not cancel this timer; its later tick is made harmless by the left flag.
        subscriptions.add(Observable.timer(SHOW_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> openHome(), Logger::error));
    }

    private void openHome() {
        if (left) {
            return;
        }
        left = true;
        MainActivity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes both the ad request and the timer if they are still pending.
        subscriptions.clear();
        super.onDestroy();
    }
}
