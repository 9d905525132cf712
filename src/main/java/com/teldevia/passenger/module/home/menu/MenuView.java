/*
 * Callbacks the presenter uses to update the menu screen; the loading methods it also calls come
 * from BaseView.
 */
package com.teldevia.passenger.module.home.menu;

import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.view.admanager.AdFixedVO;

import mvp.BaseView;

import java.util.List;

public interface MenuView extends BaseView<Object> {

    void showLoggedOut();

    void showUserInfo(String faceUrl, String name, String phone);

    void launchCashier(SandEntity sandEntity);

    void showBanners(List<AdFixedVO> list);
}
