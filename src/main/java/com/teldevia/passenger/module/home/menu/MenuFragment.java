/*
 * Shows the side menu, with the user's avatar and name, menu entries and an ad banner, and sends
 * taps to other screens or to payment. onAttach injects the presenter, onResume asks it to load
 * user info and banners, and the presenter reports back through the MenuView methods. The loggedIn
 * flag is set only by showLoggedOut and showUserInfo. It decides whether protected entries open
 * their screen or redirect to login.
 */
package com.teldevia.passenger.module.home.menu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pay.paytypelibrary.PayUtil;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.passenger.module.custom.CustomActivity;
import com.teldevia.passenger.module.person.PersonActivity;
import com.teldevia.passenger.module.route.RouteActivity;
import com.teldevia.passenger.module.setting.SettingActivity;
import com.teldevia.passenger.module.wallet.WalletActivity;
import com.teldevia.passenger.module.web.H5Activity;
import com.teldevia.passenger.module.web.ShareActivity;
import com.teldevia.view.BannerView;
import com.teldevia.view.admanager.AdFixedVO;

import net.ellazo.UrlConfig;
import app.ride.AgreementPage;
import app.ride.ServiceConfig;
import helper.MapHelper;
import transform.CircleCropTransform;
import app.inject.BaseFragment;
import log.Logger;
import cache.CacheStore;
import util.SpanBuilder;
import phone.CallUtil;

import java.util.List;

public class MenuFragment extends BaseFragment implements MenuView {

    MenuPresenter presenter;

    CacheStore eventTracker;
    /**
     * Injected in onAttach and used by the banner click handler to record which ad was opened.
     */
    MapHelper adTracker;

    @BindView(R.id.iv_menu_head)
    ImageView mIvMenuHead;
    @BindView(R.id.tv_menu_name)
    TextView mTvMenuName;
    @BindView(R.id.tv_menu_trip)
    TextView mTvMenuTrip;
    @BindView(R.id.tv_menu_wallet)
    TextView mTvMenuWallet;
    @BindView(R.id.tv_menu_share)
    TextView mTvMenuShare;
    @BindView(R.id.tv_menu_setting)
    TextView mTvMenuSetting;
    @BindView(R.id.tv_menu_help)
    TextView mTvMenuHelp;
    @BindView(R.id.tv_verson)
    TextView tvVerson;
    @BindView(R.id.bv_banner)
    BannerView bvBanner;

    /**
     * Starts false, so every protected entry redirects to login until the presenter has delivered
     * user info.
     */
    private boolean loggedIn = false;

    public static MenuFragment newInstance() {
        Bundle args = new Bundle();
        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoggedOut() {
        // Resource id 0 clears the avatar image.
        mIvMenuHead.setImageResource(0);
        SpanBuilder.of(getString(R.string.not_login))
                .append(getString(R.string.login_immediately))
                .color(getResources().getColor(R.color.primary))
                .into(mTvMenuName);
        // From here on, protected entries redirect to login.
        loggedIn = false;
    }

    @Override
    public void showUserInfo(String face, String name, String phone) {
        com.bumptech.glide.Glide.with(getContext()).load(face).bitmapTransform(new CircleCropTransform(getContext())).into(mIvMenuHead);
        // A null nickname falls back to the not_name string, so the text becomes that string, a
        // line break, then the formatted phone.
        name = name == null ? getString(R.string.not_name) : name;
        mTvMenuName.setText(name + "\n" + CallUtil.formatPhone(phone));
        // The presenter stores the token just before calling this method, so the share branch
        // below reads a token from the same profile.
        loggedIn = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to happen here, before onCreateView and onResume, because both the click
        // handler and the lifecycle methods use presenter. The module hands this fragment to the
        // presenter as its MenuView.
        DaggerMenuComponent.builder()
                .appComponent(Application.getAppComponent())
                .menuModule(new MenuModule(this))
                .build().injectMembers(this);
    }

    @OnClick({R.id.ll_menu_head, R.id.tv_menu_help, R.id.tv_menu_share, R.id.tv_menu_trip, R.id.tv_menu_wallet, R.id.tv_menu_setting, R.id.button})
    public void onClick(View v) {
        // Trip, wallet, share and the header are gated on loggedIn. Help and settings open without
        // login, and the plain button starts payment.
        switch (v.getId()) {
            case R.id.ll_menu_head:
                if (loggedIn) {
                    PersonActivity.start(getContext());
                } else {
                    redirectToLogin();
                }
                break;
            case R.id.tv_menu_trip:
                if (loggedIn) {
                    RouteActivity.start(getContext());
                } else {
                    redirectToLogin();
                }
                break;
            case R.id.tv_menu_wallet:
                if (loggedIn) {
                    WalletActivity.start(getContext());
                } else {
                    redirectToLogin();
                }
                break;
            case R.id.tv_menu_help:
                CustomActivity.start(getContext());
                break;
            case R.id.tv_menu_share:
                if (loggedIn) {
                    String shareUrl = UrlConfig.getBaseUrl() + "/yue/share_passenger?appid=" + ServiceConfig.appId + "&token=" + presenter.getToken();
                    ShareActivity.start(getContext(), shareUrl);
                } else {
                    redirectToLogin();
                }
                break;
            case R.id.tv_menu_setting:
                SettingActivity.start(getContext());
                break;
            case R.id.button:
                presenter.pay();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        // ButterKnife uses MenuFragment_ViewBinding to fill the @BindView fields and attach the
        // click listeners. The views must be bound before the name text is written below.
        ButterKnife.bind(this, rootView);
        // Shows the logged-out prompt until user info arrives; it is the same text that
        // showLoggedOut writes.
        SpanBuilder.of(getString(R.string.not_login))
                .append(getString(R.string.login_immediately))
                .color(getResources().getColor(R.color.primary))
                .into(mTvMenuName);
        tvVerson.setVisibility(View.GONE);
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onStart in onResume, so the presenter is started and stopped each time the
        // fragment is resumed and paused.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void launchCashier(SandEntity response) {
        Logger.info(JSON.toJSONString(response));
        // The response is serialized once for the log and again for the cashier call. The cashier
        // receives JSON text rather than the object and is launched from the host activity.
        PayUtil.CashierPay(MenuFragment.this.getActivity(), JSON.toJSONString(response));
    }

    @Override
    public void showBanners(List<AdFixedVO> banners) {
        // An empty list returns without touching the banner, so the banner keeps whatever
        // visibility the layout gave it.
        if (banners.isEmpty()) {
            return;
        }
        bvBanner.setVisibility(View.VISIBLE);
        bvBanner.setInfoList(banners);
        bvBanner.setOnItemClickListener((view, info) -> {
            // TextUtils.isEmpty treats null and "" alike, so a banner without a link is neither
            // recorded nor opened.
            if (!TextUtils.isEmpty(info.getLink())) {
                adTracker.recordAdClick(info.getUuid());
                H5Activity.startWithTitle(getContext(), AgreementPage.ACTIVITY_CENTER, info.getLink(), info.getTitle());
            }
        });
    }
}
