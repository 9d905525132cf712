/*
 * Binds the login fragment's views and listeners for ButterKnife. The constructor looks up each
 * required view, stores it on the fragment, and attaches text watchers or click listeners that
 * forward to the fragment's onEditTextChanged and onClick. It keeps its own references to those
 * views and watchers so unbind can detach them later; unbind clears the fragment's fields and
 * listeners and may run only once.
 */
package com.teldevia.passenger.module.login;

import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.utils.MyEditText;

/**
 * 登录
 */
public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    private LoginFragment target;

    /**
     * Each stored view keeps a reference for unbind, which removes exactly the watcher or listener
     * added in the constructor.
     */
    private View viewLoginPhone;
    private View.OnClickListener unusedPlaceholderNeverDeclared;
    private TextWatcher viewLoginPhoneTextWatcher;
    private View viewLoginVerify;
    private TextWatcher viewLoginVerifyTextWatcher;
    private View viewTopLeft;
    private View viewLogin;
    private View viewVerifyBtn;
    private View viewPolicy;
    private View viewUser;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; the description names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.et_login_phone, "field 'mEtLoginPhone' and method 'onEditTextChanged'");
        target.mEtLoginPhone = Utils.castView(view, R.id.et_login_phone, "field 'mEtLoginPhone'", MyEditText.class);
        viewLoginPhone = view;
        // Only onTextChanged forwards, so the fragment rechecks the login button on every edit of
        // the phone field.
        viewLoginPhoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onEditTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewLoginPhoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_login_verify, "field 'mEtLoginVerify' and method 'onEditTextChanged'");
        target.mEtLoginVerify = Utils.castView(view, R.id.et_login_verify, "field 'mEtLoginVerify'", MyEditText.class);
        viewLoginVerify = view;
        // Same forwarding for the verify-code field; both fields share the fragment's one handler.
        viewLoginVerifyTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onEditTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewLoginVerifyTextWatcher);
        view = Utils.findRequiredView(source, R.id.tx_login_verify_btn, "field 'mTxLoginVerifyBtn' and method 'onClick'");
        target.mTxLoginVerifyBtn = Utils.castView(view, R.id.tx_login_verify_btn, "field 'mTxLoginVerifyBtn'", TextView.class);
        viewVerifyBtn = view;
        // DebouncingOnClickListener drops a click that follows another too closely, and every
        // click view routes to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_left, "field 'mIvTopLeft' and method 'onClick'");
        target.mIvTopLeft = Utils.castView(view, R.id.iv_top_left, "field 'mIvTopLeft'", ImageView.class);
        viewTopLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two views only get field bindings, with no listener, so unbind needs no stored
        // view for them.
        target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'mKeyboardView'", KeyboardView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        // The user and policy links get click listeners but no fragment field, so only this class
        // holds their views.
        view = Utils.findRequiredView(source, R.id.textView_user, "method 'onClick'");
        viewUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_policy, "method 'onClick'");
        viewPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind call throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are cleared first, then each watcher or listener is detached from its
        // stored view, using the same casts as the constructor, before the reference is dropped.
        target.mEtLoginPhone = null;
        target.mEtLoginVerify = null;
        target.mTxLoginVerifyBtn = null;
        target.mBtnLogin = null;
        target.mIvTopLeft = null;
        target.mKeyboardView = null;
        target.checkBox = null;

        ((TextView) viewLoginPhone).removeTextChangedListener(viewLoginPhoneTextWatcher);
        viewLoginPhoneTextWatcher = null;
        viewLoginPhone = null;
        ((TextView) viewLoginVerify).removeTextChangedListener(viewLoginVerifyTextWatcher);
        viewLoginVerifyTextWatcher = null;
        viewLoginVerify = null;
        viewVerifyBtn.setOnClickListener(null);
        viewVerifyBtn = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewTopLeft.setOnClickListener(null);
        viewTopLeft = null;
        viewUser.setOnClickListener(null);
        viewUser = null;
        viewPolicy.setOnClickListener(null);
        viewPolicy = null;
    }
}
