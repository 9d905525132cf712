/*
 * Shows a fare total and its line items, either from a CostVO passed in the arguments for an
 * estimate or loaded through the presenter for an existing order. onAttach injects the presenter
 * and reads the car type; onCreateView binds views, and initViews chooses the mode by whether
 * ORDER_UUID is set. In order mode the presenter later calls showCost. The pricing link opens a
 * web page whose query depends on the mode.
 */
package com.teldevia.passenger.module.costdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.CostItemsVO;
import com.teldevia.passenger.module.vo.CostVO;
import com.teldevia.passenger.module.web.H5Activity;

import net.ellazo.UrlConfig;
import app.inject.BaseFragment;
import cost.CostItemAdapter;
import app.ride.AgreementPage;
import app.ride.CarType;

import java.util.List;

import util.SpanBuilder;

public class CostDetailFragment extends BaseFragment implements CostDetailView {

    @BindView(R.id.tv_cost_title)
    TextView tvCostTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_estimate)
    TextView tvEstimate;
    @BindView(R.id.tv_goto_price)
    TextView tvGotoPrice;

    /**
     * Injected in onAttach, before onCreateView runs initViews, which may call loadCost.
     */
    CostDetailPresenter presenter;

    private CarType carType;
    /**
     * Non-empty only in order mode; onClick uses it to choose which query to build.
     */
    private String orderUuid;
    /**
     * Stays null in order mode, since showCost does not store its argument.
     */
    private CostVO costVO;
    private CostItemAdapter adapter;

    @Override
    public void showCost(CostVO costVO) {
        // The total is drawn at size 40 and then the unit suffix at size 12, the same format
        // initViews uses for estimates.
        SpanBuilder.of(costVO.getTotalFareStr())
                .size(40, getContext())
                .append("元")
                .size(12, getContext())
                .into(tvMoney);
        adapter.setData(costVO.getCostItems());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        CostDetailFragmentComponent
                .builder()
                .appComponent(Application.getAppComponent())
                .module(new CostDetailViewModule(this))
                .build()
                .inject(this);

        // Read here, before onCreateView, so carType is set when initViews checks it.
        carType = (CarType) getArguments().getSerializable("CAR_TYPE");
    }

    @OnClick({R.id.tv_goto_price})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_goto_price) {
            String priceUrl;
            if (!TextUtils.isEmpty(orderUuid)) {
                // Order mode: base URL, the pricing path, then "&orderUuid=" and the id; with id
                // "42" the URL ends in "&orderUuid=42".
                priceUrl = UrlConfig.getBaseUrl() + AgreementPage.PRICING_RULE.buildUrl() + "&orderUuid=" + orderUuid;
            } else {
                // costVO is set only on the estimate path in initViews, and may be null there.
                priceUrl = UrlConfig.getBaseUrl() + AgreementPage.PRICING_RULE.buildUrl()
                        + (costVO == null ? "" : "&cityUuid=" + costVO.getCityUuid())
                        + "&carType=" + CarType.toCode(carType);
            }
            H5Activity.start(getContext(), AgreementPage.PRICING_RULE, priceUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_costdetail, container, false);

        ButterKnife.bind(this, rootView);

        // Runs after bind, since it uses the bound list and text views.
        initViews();

        return rootView;
    }

    private void initViews() {

        adapter = new CostItemAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Non-taxi types show the pricing link in either mode; the estimate branch below shows it
        // for every type.
        if (carType != CarType.TAXI) {
            tvGotoPrice.setVisibility(View.VISIBLE);
        }

        orderUuid = getArguments().getString("ORDER_UUID");

        if (!TextUtils.isEmpty(orderUuid)) {
            // The coupon id is forwarded unchanged along with the order id.
            presenter.loadCost(orderUuid, getArguments().getString("COUPON_UUID"));
        } else {
            costVO = getArguments().getParcelable("COST_VOS");
            if (costVO != null) {
                SpanBuilder.of(costVO.getTotalFareStr())
                        .size(40, getContext())
                        .append("元")
                        .size(12, getContext())
                        .into(tvMoney);
                List<CostItemsVO> items = costVO.getCostItems();

                adapter.setData(items);
            }

            // Estimate mode relabels the title and shows the estimate note.
            tvCostTitle.setText(R.string.price_est);
            tvGotoPrice.setVisibility(View.VISIBLE);
            tvEstimate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Resuming does not reload: the presenter's onStart is empty, so the cost request is made
        // only from initViews.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onStart();
    }

    /**
     * Estimate-mode factory, writing the keys that onAttach and initViews read.
     */
    public static CostDetailFragment newInstance(CarType carType, CostVO cost) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CAR_TYPE", carType);
        bundle.putParcelable("COST_VOS", cost);

        CostDetailFragment fragment = new CostDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Order-mode factory; a non-empty orderUuid makes initViews load the cost.
     */
    public static CostDetailFragment newInstanceForOrder(CarType carType,
                                                         String orderUuid,
                                                         String couponId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CAR_TYPE", carType);
        bundle.putString("ORDER_UUID", orderUuid);
        bundle.putString("COUPON_UUID", couponId);

        CostDetailFragment fragment = new CostDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
