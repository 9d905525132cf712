/*
 * Lets the user pick journeys or recharge records to invoice, and totals the selection. onAttach
 * injects the presenter, registers for bus events and reads the billing type. onCreateView binds
 * the views, builds the adapter and triggers a refresh, whose results arrive through showInvoices
 * and showMoreInvoices. Every row tap, select-all tap or new page recomputes the total and the
 * selection in updateSummary. The next button passes the type, the formatted total and the joined
 * ids to InformationActivity.
 */
package com.teldevia.passenger.module.invoice.billing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.invoice.history.HistoryActivity;
import com.teldevia.passenger.module.invoice.information.InformationActivity;
import com.teldevia.passenger.module.vo.BillingVO;
import com.teldevia.passenger.view.dialog.ConfirmDialog;
import com.teldevia.view.HeadView;
import com.teldevia.view.xrecyclerview.XRecyclerView;

import app.inject.BaseFragment;

import dialog.BaseDialog;

import event.BusEvent;

import java.util.ArrayList;
import java.util.List;

import listener.XRecyclerViewListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.SpanBuilder;

public class BillingFragment extends BaseFragment implements BillingView {

    @BindView(R.id.title)
    HeadView title;
    @BindView(R.id.rl_journey)
    RelativeLayout rlJourney;
    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_journey)
    TextView tvJourney;
    @BindView(R.id.btn_next)
    Button btnNext;
    BillingPresenter presenter;

    /**
     * 1 means by journey and 2 by amount. It is read from the arguments in onAttach, before
     * onCreateView, so setupViews already sees it.
     */
    private int billingType;
    private BillingAdapter adapter;
    /**
     * Both totalAmount and selectedItems are rebuilt from scratch by updateSummary and read by the
     * next button, so they are only current after a summary pass.
     */
    private double totalAmount;
    private List<BillingVO> selectedItems = new ArrayList<>();

    public static BillingFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("BILLING_TYPE", type);
        BillingFragment fragment = new BillingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pull-to-refresh reloads through presenter.refresh and reaching the end asks
     * presenter.loadMore. The list's refresh is triggered once here on creation.
     */
    private void setupRecyclerView() {
        mXRecyclerView.setXRecyclerViewListener(new XRecyclerViewListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        mXRecyclerView.refresh();
    }

    private void setupViews() {
        // Stays disabled until updateSummary finds at least one flagged item.
        btnNext.setEnabled(false);
        // billing type: 1 by journey, 2 by amount
        if (billingType == 1) {
            title.setTitle(getString(R.string.according_to_the_schedule_of_make_out_an_invoice));
            tvEmpty.setText(getString(R.string.temporarily_no_billing_schedule));
        } else if (billingType == 2) {
            title.setTitle(getString(R.string.according_to_the_amount_of_make_out_an_invoice));
            tvEmpty.setText(getString(R.string.no_prepaid_phone_records));
        }
        // A type other than 1 or 2 keeps the layout's default title and empty text, but the
        // adapter is still built with that type.
        adapter = new BillingAdapter(getContext(), billingType);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setAdapter(adapter);

        // Row taps only flip the item's flag; position and view are ignored, and updateSummary
        // does the rest.
        adapter.setItemClickListener(getArguments().getInt("BILLING_TYPE"), (position, view, item) -> toggleItem(position, view, item));
    }

    private void toggleItem(int position, View view, BillingVO item) {
        item.setFlagged(!item.isFlagged());
        updateSummary();
    }

    /**
     * Recomputes the total and the selection from every loaded item, not incrementally, so
     * toggles, select-all and new pages stay consistent. Journeys add their actual fare and
     * recharge records add their money. For example, type 1 with flagged fares 12.5 and 7.0 gives
     * 19.5, shown as "19.5" by the one-decimal format. checkAll ends checked only when every
     * loaded item is flagged, such as 3 of 3, and unchecked for 2 of 3.
     */
    private void updateSummary() {

        totalAmount = 0;
        selectedItems.clear();

        for (BillingVO item : adapter.getData()) {
            if (item.isFlagged()) {
                if (billingType == 1) {
                    totalAmount += item.getActualFare();
                } else if (billingType == 2) {
                    totalAmount += item.getMoney();
                }
                selectedItems.add(item);
            }
        }
        if (selectedItems.isEmpty()) {
            btnNext.setEnabled(false);
            checkAll.setChecked(false);
        } else {
            if (selectedItems.size() == adapter.getData().size()) {
                checkAll.setChecked(true);
            } else {
                checkAll.setChecked(false);
            }
            btnNext.setEnabled(true);
        }
        SpanBuilder.of(getString(R.string.summation))//填充数据
                .append(String.format("%.01f", totalAmount))//第二个增加内容
                .color(getResources().getColor(R.color.primary))
                .append(getString(R.string.yuan))//添加单位
                .into(tvTotal);//显示

        SpanBuilder.of(String.valueOf(selectedItems.size()))//填充数据
                .color(getResources().getColor(R.color.primary))
                .append(getString(R.string.journey))//添加单位
                .into(tvJourney);//显示
        // Redraws the rows so a toggled flag appears in the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showInvoices(List<BillingVO> invoices) {
        // Stops the refresh indicator whether or not any invoices came back; an empty first page
        // swaps the list area for the empty view.
        mXRecyclerView.refreshComplete();

        if (invoices.size() > 0) {
            rlEmpty.setVisibility(View.GONE);
            rlJourney.setVisibility(View.VISIBLE);
            adapter.setData(invoices);
            updateSummary();
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            rlJourney.setVisibility(View.GONE);
        }

    }

    @Override
    public void showMoreInvoices(List<BillingVO> invoices) {
        if (invoices.size() > 0) {
            // A non-empty page passes false and is appended; an empty page passes true to
            // setLoadComplete and adds nothing.
            mXRecyclerView.setLoadComplete(false);
            adapter.addData(invoices);
            updateSummary();
        } else {
            mXRecyclerView.setLoadComplete(true);
        }
    }

    @Override
    public void refreshComplete() {
        mXRecyclerView.refreshComplete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come first, because presenter is null until inject and setInvoiceType
        // below depends on it. The registration here pairs with the unregister in onDestroy.
        DaggerBillingComponent.builder().appComponent(Application.getAppComponent())
                .viewModule(new BillingViewModule(this))
                .build().inject(this);
        EventBus.getDefault().register(this);

        billingType = getArguments().getInt("BILLING_TYPE");
        presenter.setInvoiceType(billingType);
    }

    @OnClick({
            R.id.check_all,
            R.id.btn_next,
            R.id.tv_billing_explain,
            R.id.tv_billing_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_all:
                // By the time the click handler runs, the CheckBox has already toggled, so
                // isChecked is the new state and every loaded item follows it.
                if (checkAll.isChecked()) {
                    for (BillingVO item : adapter.getData()) {
                        item.setFlagged(true);
                    }
                } else {
                    for (BillingVO item : adapter.getData()) {
                        item.setFlagged(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Recalculates the summary and may reset checkAll, for example to unchecked when
                // the list is empty.
                updateSummary();
                break;
            case R.id.btn_next:
                // Joins the ids selected at the last summary with commas and no trailing
                // separator: ids a, b, c give "a,b,c". The button is only enabled when the
                // selection is non-empty.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < selectedItems.size(); i++) {
                    builder.append(selectedItems.get(i).getUuid());
                    if (i != selectedItems.size() - 1) {
                        builder.append(",");
                    }
                }
                // The total is passed as a one-decimal string, the same format tvTotal shows.
                InformationActivity.start(getContext(), billingType, String.format("%.01f", totalAmount), builder.toString());
                break;
            case R.id.tv_billing_explain:
                new ConfirmDialog(getActivity(), null, getString(R.string.the_invoice_shows), getString(R.string.continue_know))
                        .setConfirmListener(BaseDialog::close)
                        .show();
                break;
            case R.id.tv_billing_history:
                HistoryActivity.start(getContext());
                break;

            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_billing, container, false);
        ButterKnife.bind(this, rootView);
        // setupViews must run first, because it creates the adapter that the refresh results and
        // updateSummary use.
        setupViews();
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        // Only code 1 is handled, and it reloads the list; other codes are ignored.
        switch (event.code) {
            case 1:
                presenter.refresh();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onStart in onResume, so the presenter is stopped and restarted across each
        // pause and resume.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }
}
