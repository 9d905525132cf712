/*
 * Shows the wallet amount that can still be billed and links to the two billing modes and the
 * invoice history. onAttach builds the component and injects the presenter, onResume asks the
 * presenter to fetch the wallet, and the presenter calls back into showAmount with the result.
 * onPause calls presenter.onDestroy, so each pause is paired with the onStart of the next resume.
 */
package com.teldevia.passenger.module.invoice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.invoice.billing.BillingActivity;
import com.teldevia.passenger.module.invoice.history.HistoryActivity;
import com.teldevia.passenger.module.vo.WalletVo;

import app.inject.BaseFragment;

import util.SpanBuilder;

public class InvoiceFragment extends BaseFragment implements InvoiceView {
    @BindView(R.id.description)
    TextView mTvDescription;
    @BindView(R.id.description_new)
    TextView mTvDescriptionNew;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    InvoicePresenter presenter;

    public static InvoiceFragment newInstance() {
        Bundle bundle = new Bundle();
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showAmount(WalletVo walletVo) {
        SpanBuilder.of(walletVo.getCanBillFare())//填充数据
                .size(32, getContext())//变大字体
                .append(getString(R.string.yuan))//添加单位
                .into(tvInvoiceMoney);//显示
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here, before onCreateView and onResume, so presenter is set by the time
        // any later lifecycle method uses it. This fragment is the view that InvoiceModule passes
        // to the presenter.
        InvoiceComponentImpl.builder()
                .appComponent(Application.getAppComponent())
                .module(new InvoiceModule(this))
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invoice, container, false);
        ButterKnife.bind(this, rootView);
        // The description is forced visible whatever the layout default is; mTvDescriptionNew is
        // bound but left unchanged.
        mTvDescription.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @OnClick({R.id.ll_journey, R.id.ll_money, R.id.ll_history})
    public void onViewClicked(View view) {
        // billing type: 1 by journey, 2 by amount
        switch (view.getId()) {
            case R.id.ll_journey:
                // The int passed here becomes BillingActivity's BILLING_TYPE extra, which picks
                // the title, the empty text and which fare is summed.
                BillingActivity.start(getContext(), 1);
                break;
            case R.id.ll_money:
                BillingActivity.start(getContext(), 2);
                break;
            case R.id.ll_history:
                HistoryActivity.start(getContext());
                break;
        }
    }
}
