/*
 * Phone-and-code login form. ButterKnife binds the views in onCreateView, and the login button
 * stays disabled until both fields hold text and the agreement checkbox is ticked, rechecked on
 * each text or checkbox change. Actions go to a presenter injected in onAttach, which calls back
 * through the LoginView methods to show the resend countdown or the account-forbidden dialog, or
 * to close the page. onResume and onDestroy pass lifecycle calls to the presenter, which restores
 * or clears the stored countdown.
 */
package com.teldevia.passenger.module.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.web.H5Activity;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;
import com.teldevia.utils.MyEditText;

import app.inject.BaseFragment;
import app.ride.AgreementPage;
import dialog.BaseDialog;
import font.IconFont;
import phone.CallUtil;
import util.IconBuilder;
import util.PhoneValidator;
import net.ellazo.UrlConfig;

/**
 * 登录
 */
@SuppressLint("NonConstantResourceId")
public class LoginFragment extends BaseFragment implements LoginView {

    @BindView(R.id.et_login_phone)
    MyEditText mEtLoginPhone;
    @BindView(R.id.et_login_verify)
    MyEditText mEtLoginVerify;
    @BindView(R.id.tx_login_verify_btn)
    TextView mTxLoginVerifyBtn;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.iv_top_left)
    ImageView mIvTopLeft;
    LoginPresenter presenter;
    @BindView(R.id.keyboard_view)
    KeyboardView mKeyboardView;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    /**
     * Starts false, so a fresh form cannot log in until the checkbox is ticked.
     */
    private boolean agreedPolicy = false;

    private void updateLoginButton() {
        mBtnLogin.setEnabled(isInputValid());
    }

    private void initViews() {
        IconFont.IconName icon_name = IconFont.IconName.txi_nav_icon_back;
        IconBuilder.create(true, icon_name).size(16).color(R.color.common_white_pressed).normal(icon_name).size(16).color(R.color.common_white).into(mIvTopLeft);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> LoginFragment.this.onCheckedChanged(buttonView, isChecked));
        requestPhonePermission();
    }

    /**
     * Only emptiness is checked here; phone format and the four-character code length are checked
     * by the presenter when login is pressed.
     */
    private boolean isInputValid() {
        return !TextUtils.isEmpty(mEtLoginPhone.getText().toString()) && !TextUtils.isEmpty(mEtLoginVerify.getText().toString()) && agreedPolicy;
    }


    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        agreedPolicy = isChecked;
        updateLoginButton();
    }

    /**
     * Closes the dialog before dialing CallUtil.hotline.
     */
    private void dismissForbidDialog(BaseDialog dialog) {
        dialog.close();
        CallUtil.call(getContext(), CallUtil.hotline);
    }

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onLoginClick() {
        presenter.login(mEtLoginPhone.getText().toString(), mEtLoginVerify.getText().toString());
    }

    private void requestPhonePermission() {
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                () -> LoginFragment.this.onPhonePermissionGranted(),
                getString(R.string.phone_permission_needed));
    }

    private void onPhonePermissionGranted() {

    }

    @Override
    public void showForbidDialog(String message) {
        // The cancel button closes the dialog and dials CallUtil.hotline; the confirm button only
        // closes it.
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(getContext(), getString(R.string.forbid_accout), message);
        confirmDialog2.setCancelText(getString(R.string.contract_custom)).setCancelListener(dialog -> {
            dismissForbidDialog(dialog);
        }).setConfirmText(getString(R.string.continue_know)).setConfirmListener(dialog -> {
            dialog.close();
        }).show();
    }

    @Override
    public void showCountdown(int remainingSeconds) {
        // Zero or less means the countdown is over, so the button offers to resend; the presenter
        // passes -1 for an expired stored countdown. Any positive value shows the seconds left and
        // disables the button, which blocks a second send while it runs; e.g. 37 shows the
        // formatted second string with 37.
        if (remainingSeconds <= 0) {
            mTxLoginVerifyBtn.setText(R.string.re_send);
            mTxLoginVerifyBtn.setEnabled(true);
        } else {
            mTxLoginVerifyBtn.setText(getString(R.string.second, remainingSeconds));
            mTxLoginVerifyBtn.setEnabled(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView and onResume, so the presenter field is
        // set before any click or lifecycle call uses it.
        LoginComponentImpl.builder()
                .appComponent(Application.getAppComponent())
                .module(new LoginModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.tx_login_verify_btn, R.id.btn_login, R.id.iv_top_left, R.id.textView_user, R.id.textView_policy})
    public void onClick(View view) {
        String html;
        switch (view.getId()) {
            // An empty phone and an invalid phone give different toasts; only a number that passes
            // PhoneValidator triggers a code request.
            case R.id.tx_login_verify_btn:
                if (TextUtils.isEmpty(mEtLoginPhone.getText().toString())) {
                    showToastRes(R.string.phone_number_empty);
                } else if (PhoneValidator.isValid(mEtLoginPhone.getText().toString())) {
                    presenter.sendVerifyCode(mEtLoginPhone.getText().toString());
                } else {
                    showToastRes(R.string.phone_number_error);
                }
                break;
            case R.id.btn_login:
                onLoginClick();
                break;
            case R.id.iv_top_left:
                finishPage();
                break;
            case R.id.textView_user:
                // The agreement URL is the configured base URL followed by the page's own path.
                html = UrlConfig.getBaseUrl() + AgreementPage.USER_AGREEMENT.buildUrl();
                H5Activity.start(getContext(), AgreementPage.USER_AGREEMENT,html);
                break;
            case R.id.textView_policy:
                html = UrlConfig.getBaseUrl() + AgreementPage.POLICY_AGREEMENT.buildUrl();
                H5Activity.start(getContext(), AgreementPage.POLICY_AGREEMENT, html);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        // Sets the initial disabled state, since no text or checkbox event has fired yet.
        updateLoginButton();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored countdown start, so the next login screen shows no running countdown.
        presenter.resetCountdown();
    }

    @OnTextChanged({R.id.et_login_phone, R.id.et_login_verify})
    public void onEditTextChanged(){
        updateLoginButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the presenter resume a countdown from the stored start time, e.g. when the screen
        // comes back within sixty seconds of sending a code.
        presenter.onStart();
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }

}
