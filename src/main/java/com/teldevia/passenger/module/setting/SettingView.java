/*
 * Callbacks that SettingPresenter uses to drive the settings screen, added to the loading and
 * error methods it inherits from BaseView.
 */
package com.teldevia.passenger.module.setting;

import com.teldevia.passenger.data.entity.UpdateEntity;

import mvp.BaseView;

public interface SettingView extends BaseView<Object> {

    void showLoggedInViews();

    void showUpdateInfo(UpdateEntity updateEntity);

    void onLogoutSuccess();

    void onDeleteAccountSuccess();
}
