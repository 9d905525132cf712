/*
 * Contract the presenter uses to push a loaded WalletVo to the screen; setLoading and
 * hideLoadingView come from BaseView.
 */
package com.teldevia.passenger.module.wallet;

import com.teldevia.passenger.module.vo.WalletVo;

import mvp.BaseView;

/**
 * 钱包
 */
public interface WalletView extends BaseView<Object> {
    void showWalletInfo(WalletVo wallet);
}
