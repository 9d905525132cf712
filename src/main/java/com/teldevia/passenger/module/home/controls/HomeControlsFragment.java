/*
 * Drives the home screen's top controls: the header icons and title, a car-type tab strip, a
 * scrolling notice card of fixed ads, a network error tip, popup ads and the app update dialog.
 * Dagger injects the presenter in onAttach, before onCreateView binds the views and initViews
 * calls it. The presenter then pushes data back through the HomeControlsView methods. carTypes is
 * shared state: showCarTypes sets it, and the tab listener and the selection and visibility
 * helpers index it, so showCarTypes has to run before them. The presenter's onStart runs in
 * onResume and its onDestroy in onPause.
 */
package com.teldevia.passenger.module.home.controls;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.UpdateEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.message.MessageActivity;
import com.teldevia.passenger.module.web.H5Activity;
import com.teldevia.view.NoticeView;
import com.teldevia.view.admanager.AdEntity;
import com.teldevia.view.admanager.AdFixedVO;

import java.util.ArrayList;
import java.util.List;

import app.inject.BaseFragment;
import app.ride.AgreementPage;
import app.ride.CarType;
import app.ad.popup.AdDialog;
import helper.MapHelper;
import cache.CacheStore;
import util.IconBuilder;
import font.IconFont;
import builder.DownloadBuilder;
import builder.UpdateInfo;
import builder.UpdateConfigBuilder;
import callback.DialogCreator;
import checker.UpdateManager;
import dialog.UpdateDialog;
import log.Logger;

/**
 * 首页控件视图
 */
@SuppressLint("NonConstantResourceId")
public class HomeControlsFragment extends BaseFragment implements HomeControlsView {
    @BindView(R.id.img_head_left)
    ImageView mIvHeadLeft;
    @BindView(R.id.tx_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.iv_head_title)
    ImageView mIvHeadTitle;
    @BindView(R.id.img_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tl_car_types)
    TabLayout mTlCarTypes;
    @BindView(R.id.iv_car_types_more)
    ImageView mIvCarTypesMore;
    @BindView(R.id.notice_view)
    NoticeView mNoticeView;
    @BindView(R.id.card_notice)
    CardView mCardView;
    @BindView(R.id.msg_flag)
    ImageView mMsgFlag;
    @BindView(R.id.tv_home_network_error_tip)
    TextView mTvHomeNetworkErrorTip;

    CacheStore settingsManager;
    MapHelper mapHelper;

    HomeControlsPresenter presenter;
    /**
     * Kept in the same order as the tabs, so a tab position indexes straight into it; null until
     * showCarTypes runs.
     */
    private CarType[] carTypes;

    /**
     * 初始化视图
     */
    private void initViews() {
        mTlCarTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Also fires for tabs selected in code, including the first tab, which is selected
                // automatically when added to an empty strip, so the presenter is told about
                // programmatic selections too.
                presenter.postCarType(carTypes[tab.getPosition()]);
            }
        });
        // 设置左占位图标
        updateHeadLeftIcon(true);
        // 设置消息图标
        IconBuilder.create(
                true,
                IconFont.IconName.txi_shouye_icon_message).color(R.color.icon_main_press).size(16)
                .normal(IconFont.IconName.txi_shouye_icon_message).color(R.color.icon_main).size(16)
                .into(mIvHeadRight);
        presenter.loadUpdate("Android", com.blankj.utilcode.util.AppUtils.getAppVersionName(), com.blankj.utilcode.util.AppUtils.getAppVersionName());
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs here, before onCreateView, because initViews already calls the presenter.
        super.onAttach(context);
        // 注入依赖
        DaggerHomeControlsComponent.builder().appComponent(Application.getAppComponent())
                .module(new HomeControlsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_controls, container, false);
        ButterKnife.bind(this, rootView);
        // 初始化界面视图
        initViews();
        return rootView;
    }

    /**
     * 更新左方控件图标
     *
     * @param isHome 是否为首页
     */
    private void updateHeadLeftIcon(boolean isHome) {
        // The home state shows the profile icon and every other state shows a back icon. The
        // pressed and normal states are both size 16 and differ only in color.
        IconFont.IconName icon = isHome ? IconFont.IconName.txi_shouye_nav_icon_profile : IconFont.IconName.txi_nav_icon_back;
        IconBuilder.create(
                true,
                icon)
                .color(R.color.icon_main_press)
                .size(16)
                .normal(icon)
                .color(R.color.icon_main)
                .size(16)
                .into(mIvHeadLeft);
    }


    /**
     * 监听 控件 点击事件
     */
    @OnClick({R.id.img_head_left, R.id.img_head_right, R.id.iv_car_types_more})
    public void onClick(View view) {
        // The left icon resets presenter state in any home state. The message icon opens messages
        // when presenter.isOnline is true, and the login screen otherwise.
        switch (view.getId()) {
            // 左侧图标
            case R.id.img_head_left:
                presenter.resetState();
                break;
            case R.id.img_head_right:
                //查看消息
                if (presenter.isOnline()) {
                    MessageActivity.start(getContext());
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.iv_car_types_more:
                showToastText("显示车型列表");
                break;
        }
    }

    /**
     * 隐藏或显示车型列表
     * <p>
     * 当车型个数多于1且isShow为true时显示，其他时候均隐藏
     *
     * @param isShow boolean showCarTypes
     */
    private void updateCarTypesVisibility(boolean isShow) {
        // Both conditions are needed: with a single car type the strip stays hidden even on the
        // home state, for example length 1 with isShow true gives GONE.
        if (carTypes.length > 1 && isShow) {
            mTlCarTypes.setVisibility(View.VISIBLE);
        } else {
            mTlCarTypes.setVisibility(View.GONE);
        }
    }

    /**
     * 显示车型列表
     *
     * @param types 车型
     */
    @Override
    public void showCarTypes(CarType[] types) {
        // Assigned before any tab is added, because adding the first tab selects it and the
        // listener immediately indexes carTypes.
        this.carTypes = types;
        // 先清空
        mTlCarTypes.removeAllTabs();
        // 如果存在车型（多个），则显示
        updateCarTypesVisibility(true);

        // 添加自定义子节点
        for (CarType menu : types) {
            mTlCarTypes.addTab(
                    mTlCarTypes.newTab()
                            .setText(menu.toString()));
        }
        // 如果不超过3个，平分
        if (types.length <= 3) {
            // Up to three types share the width evenly; from four types on, the strip scrolls.
            mTlCarTypes.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTlCarTypes.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // 没有更多
        mIvCarTypesMore.setVisibility(View.GONE);

    }

    /**
     * 显示车型
     *
     * @param carType 车型
     */
    @Override
    public void showCarType(CarType carType) {
        // Enum constants compare by identity. Selecting a tab triggers onTabSelected, so the type
        // is reported back to the presenter.
        for (int i = 0; i < carTypes.length; i++) {
            if (carTypes[i] == carType) {
                mTlCarTypes.getTabAt(i).select();
            }
        }
    }

    /**
     * 选中车型
     *
     * @param carType 车型
     */
    @Override
    public void setSelectedCarType(CarType carType) {
        mCardView.setVisibility(View.GONE);
        // Returns early when the type is already selected, so there is no extra select and no
        // repeated postCarType. The notice card is hidden in either case.
        if (carTypes[mTlCarTypes.getSelectedTabPosition()] == carType) {
            return;
        }
        for (int i = 0; i < carTypes.length; i++) {
            if (carTypes[i] == carType) {
                mTlCarTypes.getTabAt(i).select();
            }
        }
    }


    @Override
    public void setNetworkErrorVisible(boolean visible) {
        mTvHomeNetworkErrorTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示状态
     *
     * @param state 状态
     */
    @Override
    public void showState(HomeState state) {
        // HOME shows the app title, restores the right icon and reloads the fixed ads. CONFIRM and
        // WAITING show a back icon and hide the notice card. WAITING also hides the tab strip and
        // returns before the right icon can be made visible again.
        switch (state) {
            case HOME:
                updateHeadLeftIcon(true);
                mTvHeadTitle.setVisibility(View.VISIBLE);
                mTvHeadTitle.setText(R.string.app_name);
                updateCarTypesVisibility(true);
                presenter.loadFixedAds();
                break;
            case CONFIRM:
                updateHeadLeftIcon(false);
                mTvHeadTitle.setText(R.string.confirm_title);
                updateCarTypesVisibility(true);
                mCardView.setVisibility(View.GONE);
                break;
            case WAITING:
                updateHeadLeftIcon(false);
                mTvHeadTitle.setText(R.string.waiting_title);
                updateCarTypesVisibility(false);
                mCardView.setVisibility(View.GONE);
                mIvHeadRight.setVisibility(View.GONE);
                return;
        }
        mIvHeadRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAds(List<AdEntity> adEntities) {
        // An empty list shows no popup.
        if (adEntities.isEmpty()) {
            return;
        }
        // 显示弹窗广告
        AdDialog dialog = new AdDialog(getActivity(), adEntities);
        dialog.show();
        // The listener is attached after show; the dialog captured in the lambda lets a click
        // close it.
        dialog.setListener((view, adEntity) -> onAdClick(dialog, view, adEntity));
    }

    private void onAdClick(AdDialog dialog, View v, AdEntity adEntity) {
        Logger.log(JSON.toJSON(adEntity));
        // Only ads with a link record a click, open the activity center page and close the popup;
        // clicking an ad without a link leaves the popup open.
        if (!TextUtils.isEmpty(adEntity.getLink())) {
            mapHelper.recordAdClick(adEntity.getUuid());
            H5Activity.startWithTitle(getContext(),
                    AgreementPage.ACTIVITY_CENTER,
                    adEntity.getLink(), adEntity.getTitle());
            dialog.dismiss();
        }
    }

    @Override
    public void showFixedAds(List<AdFixedVO> fixedAds) {
        // Ads can arrive after the user has left the home state, so the card is hidden unless the
        // presenter still reports the home page.
        if (!presenter.isHomePage()) {
            // 当前不为首页
            mCardView.setVisibility(View.GONE);
            return;
        }
        if (fixedAds.isEmpty()) {
            mCardView.setVisibility(View.GONE);
            return;
        }
        mCardView.setVisibility(View.VISIBLE);
        List<String> infos = new ArrayList<>();
        // Titles are collected in list order, so the index the notice view reports matches the
        // position in fixedAds.
        for (AdFixedVO adFixedVO : fixedAds) {
            infos.add(adFixedVO.getTitle());
        }
        mNoticeView.setNotices(infos);
        mNoticeView.setOnNoticeClickListener((i, s) -> onNoticeClick(fixedAds, i, s));
        mNoticeView.startFlipping();
    }

    private void onNoticeClick(List<AdFixedVO> fixedAds, int i, String s) {
        // Index i comes from the notice view and addresses fixedAds directly; entries without a
        // link do nothing.
        if (!TextUtils.isEmpty(fixedAds.get(i).getLink())) {
            mapHelper.recordAdClick(fixedAds.get(i).getUuid());
            H5Activity.startWithTitle(getContext(),
                    AgreementPage.ACTIVITY_CENTER,
                    fixedAds.get(i).getLink(),
                    fixedAds.get(i).getTitle());
        }
    }

    private static Dialog createUpdateDialog(UpdateEntity entity, Context context, UpdateInfo updateInfo) {
        Dialog dialog = new UpdateDialog(context, R.style.CustomizeDialog, R.layout.custom_dialog_two_layout);
        TextView msgTxt = dialog.findViewById(R.id.tv_msg);
        Button cancelBtn = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        // 强制更新 时不显示cancel按钮
        if (entity.isForceUpdate()) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }
        msgTxt.setText(updateInfo.getContent());
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void showUpdate(UpdateEntity updateEntity) {
        // Nothing happens for a null entity or when isUpdate is false.
        if (updateEntity != null && updateEntity.isUpdate()) {
            DownloadBuilder builder = UpdateManager.getInstance().newBuilder(buildUpdateConfig(updateEntity));
            // The creator closes over updateEntity so the dialog can read its force-update flag.
            builder.setDialogCreator(buildUpdateDialogCreator(updateEntity));
            builder.setSilent(false);
            builder.setForceRedownload(true);
            builder.setNotificationConfig(UpdateConfigBuilder.create()
                    .setRingtone(true)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("版本升级").setContent("正在升级")
            );
            // When external cache is unavailable, no download path is set on the builder.
            if (rootView.getContext().getExternalCacheDir() != null) {
                builder.setDownloadPath(rootView.getContext().getExternalCacheDir().getAbsolutePath());
            }
            builder.execute(rootView.getContext());
        }
    }

    // 构建升级信息
    private UpdateInfo buildUpdateConfig(UpdateEntity updateEntity) {
        UpdateInfo updateInfo = UpdateInfo.create();
        updateInfo.setTitle(updateEntity.getUpdTitle());
        updateInfo.setDownloadUrl(updateEntity.getUpdUrl());
        updateInfo.setContent(updateEntity.getUpdContent());
        return updateInfo;
    }

    // 构建升级创建器
    private DialogCreator buildUpdateDialogCreator(UpdateEntity entity) {
        return (context, updateInfo) -> createUpdateDialog(entity, context, updateInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Update work started by showUpdate is cancelled through the update manager's cancelAll
        // when the fragment is destroyed.
        UpdateManager.getInstance().cancelAll();
    }

    public static HomeControlsFragment newInstance() {
        // The arguments are an empty Bundle, and nothing is read from them.
        Bundle args = new Bundle();
        HomeControlsFragment fragment = new HomeControlsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume pair the presenter's onDestroy and onStart, so the presenter
        // restarts each time the fragment returns to the foreground.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }
}
