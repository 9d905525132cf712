/*
 * Binds the settings layout to SettingFragment. The constructor finds each row by id and stores
 * the logout and delete-account rows in the fragment's fields. It gives all eight rows a
 * debouncing click listener that forwards to SettingFragment.onClick. Each row view is also kept
 * here so unbind can detach its listener. unbind works once, and a second call throws because
 * target has been cleared.
 */
package com.teldevia.passenger.module.setting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View logoutView;

  private View delAccountView;

  private View addressView;

  private View updateView;

  private View rulesView;

  private View aboutView;

  private View userView;

  private View policyView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout.
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    logoutView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open two dialogs or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delAccount, "field 'llDelAccount' and method 'onClick'");
    target.llDelAccount = Utils.castView(view, R.id.ll_delAccount, "field 'llDelAccount'", LinearLayout.class);
    delAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining six rows are bound for clicks only, so no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rules, "method 'onClick'");
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onClick'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_policy, "method 'onClick'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two fields set in the constructor are cleared on the fragment.
    target.llLogout = null;
    target.llDelAccount = null;

    // Removing the listeners drops each row's reference to the fragment, which was held through
    // the anonymous listener.
    logoutView.setOnClickListener(null);
    logoutView = null;
    delAccountView.setOnClickListener(null);
    delAccountView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    userView.setOnClickListener(null);
    userView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}
