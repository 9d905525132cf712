/*
 * Shows the wallet balance and coupon count, and opens the coupon, recharge, invoice, details and
 * exchange screens. onAttach builds a WalletComponent that injects the presenter, and onCreateView
 * inflates and binds the views. onResume then asks the presenter to load the wallet, and the
 * result comes back through showWalletInfo. Injection must happen in onAttach, before onResume,
 * because presenter is only set there.
 */
package com.teldevia.passenger.module.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.coupon.CouponActivity;
import com.teldevia.passenger.module.details.DetailsActivity;
import com.teldevia.passenger.module.exchange.ExchangeActivity;
import com.teldevia.passenger.module.invoice.InvoiceActivity;
import com.teldevia.passenger.module.recharge.RechargeActivity;
import com.teldevia.passenger.module.vo.WalletVo;
import com.teldevia.view.HeadView;

import app.inject.BaseFragment;

/**
 * 钱包
 */
public class WalletFragment extends BaseFragment implements WalletView {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    /**
     * Set through WalletFragmentMembers.setPresenter during the injection in onAttach; it stays
     * null until then.
     */
    WalletPresenter presenter;
    @BindView(R.id.ll_exchange)
    LinearLayout llExchange;

    public static WalletFragment newInstance() {

        Bundle args = new Bundle();
        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the presenter when the wallet request succeeds. The text views are bound in
     * onCreateView, which runs before onResume starts that request.
     */
    @Override
    public void showWalletInfo(WalletVo wallet) {
        tvMoney.setText(wallet.getBalanceText());
        tvCouponCount.setText(wallet.getCouponCountText());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The module wraps this fragment as the WalletView, so the presenter built here reports
        // back to this same instance.
        WalletComponent.builder()
                .component(Application.getAppComponent())
                .module(new WalletViewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallet, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick({R.id.ll_coupon, R.id.tv_recharge, R.id.ll_invoice, R.id.tv_details, R.id.ll_exchange})
    public void onClick(View view) {
        // Each bound id opens one screen, using this fragment's context.
        switch (view.getId()) {
            case R.id.ll_coupon:
                CouponActivity.start(getContext());
                break;
            case R.id.tv_recharge:
                RechargeActivity.start(getContext());
                break;
            case R.id.ll_invoice:
                InvoiceActivity.start(getContext());
                break;
            case R.id.tv_details:
                DetailsActivity.start(getContext());
                break;
            case R.id.ll_exchange:
                ExchangeActivity.start(getContext());
                break;
        }
    }


    /**
     * Pairs with onResume: each pause calls the presenter's onDestroy, and the next resume starts
     * a fresh wallet request.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onDestroy();
    }

    /**
     * Runs on every resume, so the balance and coupon count are requested again after returning
     * from any of the linked screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }
}
