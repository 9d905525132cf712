/*
 * Holds the WalletView that WalletFragment passes in when it builds its component;
 * WalletViewFactory reads it through getView.
 */
package com.teldevia.passenger.module.wallet;

/**
 * 钱包
 */
public class WalletViewModule {
    private WalletView view;

    public WalletViewModule(WalletView view) {
        this.view = view;
    }

    WalletView getView() {
        return view;
    }

}
