/*
 * Drives the settings screen UI. It injects itself in onAttach and binds its rows in onCreateView.
 * Row clicks go either to local navigation (address change, or a web page for the agreement,
 * policy, about and pricing-rule rows) or to the presenter (update check, and logout or account
 * deletion behind confirm dialogs). The presenter answers through the SettingView callbacks, which
 * show the logged-in rows, show an update dialog, or clear the session and open login. onResume
 * asks the presenter to refresh the logged-in state, and onPause calls presenter.onDestroy.
 */
package com.teldevia.passenger.module.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.UpdateEntity;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.setting.changeaddress.ChangeAddressActivity;
import com.teldevia.passenger.module.web.H5Activity;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;

import net.ellazo.UrlConfig;
import dialog.UpdateDialog;
import app.inject.BaseFragment;
import app.ride.AgreementPage;
import callback.DialogCreator;
import builder.UpdateBuilder;
import builder.UpdateConfigBuilder;
import builder.UpdateInfo;
import checker.UpdateManager;
import dialog.BaseDialog;

@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment implements SettingView {
    /**
     * Starts false and becomes true only in showLoggedInViews. onClick reads it to send a
     * logged-out user to login instead of the address screen.
     */
    private boolean loggedIn = false;

    /**
     * Only title, url and content are carried over. The force flag is read later by the dialog
     * creator instead.
     */
    private UpdateInfo buildUpdateInfo(UpdateEntity updateEntity) {
        UpdateInfo updateInfo = UpdateInfo.create();
        updateInfo.setTitle(updateEntity.getUpdTitle());
        updateInfo.setUrl(updateEntity.getUpdUrl());
        updateInfo.setContent(updateEntity.getUpdContent());
        return updateInfo;
    }

    private DialogCreator buildUpdateDialogCreator(UpdateEntity updateEntity) {
        // The lambda captures updateEntity so the dialog can read isForceUpdate, which UpdateInfo
        // does not carry.
        return (context, updateInfo) -> createUpdateDialog(updateEntity, context, updateInfo);
    }

    private void showDeleteAccountDialog() {
        //注销账户
        new ConfirmDialog2(getContext(), getString(R.string.注销账户), getString(R.string.确定要注销该账户吗))
                .setConfirmListener(this::confirmDeleteAccount)
                .setCancelListener(BaseDialog::dismiss)
                .show();
    }

    /**
     * For a forced update the cancel button is hidden; in every case touches outside the dialog do
     * not cancel it.
     */
    private static Dialog createUpdateDialog(UpdateEntity updateEntity, Context context, UpdateInfo updateInfo) {
        Dialog dialog = new UpdateDialog(context, R.style.CustomizeDialog, R.layout.custom_dialog_two_layout);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
        Button cancelButton = (Button) dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        cancelButton.setVisibility(updateEntity.isForceUpdate() ? View.GONE : View.VISIBLE);

        tvMsg.setText(updateInfo.getContent());
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The dialog is dismissed before the request starts, so it is not left on screen while the
     * presenter's request runs.
     */
    private void confirmDeleteAccount(BaseDialog dialog) {
        dialog.dismiss();
        presenter.deleteAccount();
    }

    private void confirmLogout(BaseDialog dialog) {
        dialog.dismiss();
        presenter.logout();
    }

    SettingPresenter presenter;

    @BindView(R.id.ll_delAccount)
    LinearLayout llDelAccount;

    @BindView(R.id.ll_logout)
    LinearLayout llLogout;

    private void showLogoutDialog() {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(getContext(), getString(R.string.logout), getString(R.string.sure_logout));
        confirmDialog.setConfirmListener(this::confirmLogout);
        confirmDialog.setCancelListener(BaseDialog::dismiss);
        confirmDialog.show();
    }

    @Override
    public void showLoggedInViews() {
        // Setting the flag together with showing the rows makes the address row stop redirecting
        // to login.
        loggedIn = true;
        llDelAccount.setVisibility(View.VISIBLE);
        llLogout.setVisibility(View.VISIBLE);
    }

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showUpdateInfo(UpdateEntity updateEntity) {
        // A null entity and an entity whose isUpdate is false both end in the up-to-date toast.
        if (updateEntity != null && updateEntity.isUpdate()) {
            UpdateBuilder builder = UpdateManager.getInstance().create(buildUpdateInfo(updateEntity));
            builder.setDialogCreator(buildUpdateDialogCreator(updateEntity));
            builder.setSilent(false);
            builder.setShowNotification(true);
            builder.setConfigBuilder(UpdateConfigBuilder.create().setShowProgress(true).setIconRes(R.mipmap.ic_launcher).setTitle("版本升级").setDownloadingText("正在升级"));
            // getExternalCacheDir can return null when shared storage is unavailable, and in that
            // case no download path is set.
            if (rootView.getContext().getExternalCacheDir() != null) {
                builder.setDownloadPath(rootView.getContext().getExternalCacheDir().getAbsolutePath());
            }
            // The Context comes from rootView, so this relies on onCreateView having already run.
            builder.check(rootView.getContext());
        } else {
            showToastText("已经是最新版本了");
        }
    }

    @Override
    public void onLogoutSuccess() {
        showToastRes(R.string.logout_success);
        // The flag is reset and the rows hidden so the screen is consistent if the user comes back
        // to it.
        loggedIn = false;
        llDelAccount.setVisibility(View.GONE);
        llLogout.setVisibility(View.GONE);
        // Cached addresses, user and token are cleared only after the server call has succeeded.
        presenter.clearSession();
        LoginActivity.start(getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView and onResume, so presenter is set before
        // onClick or onResume can use it.
        SettingComponentImpl.builder()
                .setAppComponent(Application.getAppComponent())
                .setViewModule(new SettingViewModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.ll_address, R.id.ll_update, R.id.ll_logout, R.id.ll_about, R.id.ll_user, R.id.ll_policy, R.id.ll_delAccount, R.id.ll_rules})
    public void onClick(View view) {
        // url stays empty for cases that return early, for the address row and for an unmatched
        // id. The check at the end therefore opens a web page only for the user, policy, about and
        // rules rows.
        String url = "";
        AgreementPage agreementPage = null;
        switch (view.getId()) {
            case R.id.ll_address:
                if (!loggedIn) {
                    redirectToLogin();
                    return;
                }
                ChangeAddressActivity.start(getContext());
                break;
            case R.id.ll_update:
                // The app version name is passed as both the vna and the vco argument.
                presenter.checkUpdate("Android", AppUtils.getAppVersionName(), AppUtils.getAppVersionName());
                return;
            case R.id.ll_logout:
                showLogoutDialog();
                return;
            case R.id.ll_user:
                //用户协议
                agreementPage = AgreementPage.USER_AGREEMENT;
                url = UrlConfig.getBaseUrl() + agreementPage.buildUrl();
                break;
            case R.id.ll_policy:
                //隐私政策
                agreementPage = AgreementPage.POLICY_AGREEMENT;
                url = UrlConfig.getBaseUrl() + agreementPage.buildUrl();
                break;
            case R.id.ll_about:
                //关于我们
                agreementPage = AgreementPage.ABOUT_US;
                // Example: with base URL B and page path P, the result is B + P +
                // "&version=2.0.8&identify=2&apptype=2".
                url = UrlConfig.getBaseUrl() + agreementPage.buildUrl() + "&version=" + "2.0.8" + "&identify=2&apptype=2";
                break;
            case R.id.ll_delAccount:
                showDeleteAccountDialog();
                return;
            case R.id.ll_rules:
                //计价规则
                agreementPage = AgreementPage.PRICING_RULE;
                url = UrlConfig.getBaseUrl() + agreementPage.buildUrl();
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            H5Activity.start(getContext(), agreementPage, url);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept on the fragment because showUpdateInfo later takes its Context from it.
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // presenter.onDestroy runs on every pause and is paired with presenter.onStart on every
        // resume.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login is re-checked on each resume. This can only show the logged-in rows, never hide
        // them, so hiding happens in the success callbacks.
        presenter.onStart();
    }

    @Override
    public void onDeleteAccountSuccess() {
        // Same steps as onLogoutSuccess: reset the flag, hide both rows, clear the session and
        // open login.
        showToastRes(R.string.注销账号成功);
        loggedIn = false;
        llDelAccount.setVisibility(View.GONE);
        llLogout.setVisibility(View.GONE);
        presenter.clearSession();
        LoginActivity.start(getContext());
    }
}
