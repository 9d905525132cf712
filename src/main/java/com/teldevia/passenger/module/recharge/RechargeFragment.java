/*
 * Runs the wallet recharge screen. The user picks a preset amount from a three-column grid, picks
 * WeChat or Alipay, and taps charge to ask the presenter for a payment order. The presenter
 * answers through RechargeView, loading the amount list and launching the matching pay helper, and
 * results return as PayEvent posts on the EventBus. The presenter is injected in onAttach, before
 * the views exist; onResume asks it to load amounts and onPause calls its onDestroy. The charge
 * button starts disabled until an amount is chosen and is made unclickable while an order request
 * is pending.
 */
package com.teldevia.passenger.module.recharge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.WechatEntity;
import com.teldevia.passenger.module.vo.RechargeVo;
import com.teldevia.passenger.module.web.H5Activity;
import com.teldevia.view.HeadView;
import com.teldevia.view.LoadingButton;

import app.inject.BaseFragment;

import net.ellazo.UrlConfig;

import event.PayEvent;

import adapter.MoneyAdapter;

import payment.AliPayHelper;

import app.ride.AgreementPage;
import app.ride.PayType;
import app.ride.WechatPayHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeFragment extends BaseFragment implements RechargeView {

    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;
    @BindView(R.id.img_alipay)
    ImageView imgAlipay;
    @BindView(R.id.rv_money)
    RecyclerView rvMoney;
    @BindView(R.id.btn_charge)
    LoadingButton btnCharge;

    private MoneyAdapter adapter;
    /**
     * WeChat is the default; onCreateView marks its icon selected to match.
     */
    private PayType payType = PayType.WECHAT_PAY;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    private List<RechargeVo> moneyItems = new ArrayList<>();
    /**
     * Holds the chosen item's recharge uuid, not a numeric amount; it stays null until an item is
     * tapped, which is also when the charge button gets enabled.
     */
    private String             selectedAmount;
    RechargePresenter          presenter;

    private void initMoneyList() {
        adapter = new MoneyAdapter(getContext());
        rvMoney.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvMoney.setAdapter(adapter);
        adapter.setOnItemClickListener((position, view, item) -> onMoneySelected(position, view, item));
    }

    /**
     * Only the tapped row keeps its selected flag: with three items and position 1 tapped, the
     * flags become false, true, false. moneyItems is the same list given to the adapter in
     * showMoneyList, so notifyDataSetChanged redraws with the new flags.
     */
    private void onMoneySelected(int position, View view, RechargeVo item) {
        for (int i = 0; i < moneyItems.size(); i++) {
            moneyItems.get(i).setSelected(i == position);
        }
        selectedAmount = item.getRechargeUuid();
        btnCharge.setEnabled(true);
        adapter.notifyDataSetChanged();
    }

    private void onWalletRuleClick(View view) {
        String url = UrlConfig.getBaseUrl() + AgreementPage.WALLET_RULE.buildUrl();
        H5Activity.start(getContext(), AgreementPage.WALLET_RULE, url);
    }

    public static RechargeFragment newInstance() {
        Bundle args = new Bundle();
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores clickability only; the enabled state set when an amount was chosen is left alone.
     */
    @Override
    public void enableChargeButton() {
        btnCharge.setClickable(true);
    }

    @Override
    public void payWithAlipay(String orderInfo) {
        AliPayHelper.getInstance(getContext()).pay(orderInfo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerRechargeComponent.builder()
                               .appComponent(Application.getAppComponent())
                               .rechargeModule(new RechargeModule(this))
                               .build()
                               .inject(this);
        // Registration is paired with the unregister in onDestroy, so pay events reach the
        // fragment for its whole attached life, even while paused.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.ll_wechat, R.id.ll_alipay, R.id.btn_charge})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_charge:
            // Blocking further taps stops duplicate order requests; enableChargeButton undoes it
            // on an order error or a pay event.
            btnCharge.setClickable(false);
            if (payType == PayType.WECHAT_PAY) {
                presenter.fetchWechatOrder(selectedAmount);
            } else if (payType == PayType.ALI_PAY) {
                presenter.fetchAlipayOrder(selectedAmount);
            }
            break;
        case R.id.ll_wechat:
            imgWechat.setSelected(true);
            imgAlipay.setSelected(false);
            payType = PayType.WECHAT_PAY;
            break;
        case R.id.ll_alipay:
            imgWechat.setSelected(false);
            imgAlipay.setSelected(true);
            payType = PayType.ALI_PAY;
            break;
        default:
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recharge, container, false);
        ButterKnife.bind(this, rootView);
        mHeadView.findViewById(R.id.img_head_right).setOnClickListener(this::onWalletRuleClick);
        ImageView selectImage = payType == PayType.WECHAT_PAY ? imgWechat : imgAlipay;
        selectImage.setSelected(true);
        btnCharge.setEnabled(false);
        initMoneyList();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onDestroy();
    }

    /**
     * Codes 2 and 3 only make the charge button clickable again; code 1 closes the hosting
     * activity as well. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        switch (event.code) {
        case 2:
        case 3:
            enableChargeButton();
            break;
        case 1:
            getActivity().finish();
            enableChargeButton();
            break;
        default:
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void launchWechatPay(WechatEntity params) {
        WechatPayHelper.getInstance(getContext()).pay(params);
    }

    @Override
    public void showMoneyList(List<RechargeVo> moneyList) {
        moneyItems = moneyList;
        adapter.setData(moneyList);
        adapter.notifyDataSetChanged();
    }
}
