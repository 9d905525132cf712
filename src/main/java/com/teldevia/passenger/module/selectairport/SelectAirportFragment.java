/*
 * Shows the airports for one city in a list and lets the user pick one or open city selection. It
 * is wired by SelectAirportInjectorImpl in onAttach. Car type and default city come from the
 * arguments set by newInstance, and the city is passed to the presenter before it starts. The
 * presenter's onStart runs in onResume and its onDestroy runs in onPause. The presenter calls back
 * through showAirportList and showConfig.
 */
package com.teldevia.passenger.module.selectairport;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.selectcity.SelectCityActivity;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.LimitVo;

import app.inject.BaseFragment;
import app.ride.CarType;
import app.ride.PlaceType;

import java.util.List;

public class SelectAirportFragment extends BaseFragment implements SelectAirportView {

    @BindView(R.id.tv_select_airport_city)
    TextView mTvSelectAirportCity;
    @BindView(R.id.rv_airport)
    RecyclerView mRvAirport;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private SelectAirportAdapter adapter;
    SelectAirportPresenter presenter;

    private CarType carType;
    private String defaultCity;

    private void setupAirportList() {
        adapter = new SelectAirportAdapter(getContext());
        mRvAirport.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvAirport.setAdapter(adapter);
        adapter.setOnItemClickListener((vh, v, p) -> onAirportClicked(vh, v, p));
    }

    /**
     * Stores the chosen airport as the destination through the presenter, then closes the host
     * activity.
     */
    private void onAirportClicked(int viewType, View view, AddressVO addressVO) {
        presenter.onAirportSelected(addressVO);
        getActivity().finish();
    }

    /**
     * The city is stored with putSerializable and read back with getSerializable, so both keys
     * must match what onAttach reads.
     */
    public static SelectAirportFragment newInstance(CarType carType, String city) {
        Bundle args = new Bundle();
        SelectAirportFragment fragment = new SelectAirportFragment();
        args.putSerializable("CAR_TYPE", carType);
        args.putSerializable("DEFAULT_CITY", city);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_airport, container, false);
        ButterKnife.bind(this, rootView);

        // onAttach has already run, so defaultCity holds the argument value by now.
        mTvSelectAirportCity.setText(defaultCity);

        setupAirportList();

        return rootView;
    }

    @Override
    public void showConfig(LimitVo limitVo) {
        // A null config changes nothing. A same-city flag of 1 makes the city label unclickable so
        // the city picker cannot be opened, and nothing here sets it back.
        if (limitVo == null) {
            return;
        }
        if (1 == limitVo.getTheSameCity()) {
            mTvSelectAirportCity.setClickable(false);
        }
    }

    @Override
    public void showAirportList(List<AddressVO> addressList) {
        // An empty list swaps the list for the empty label and leaves the adapter's previous data
        // in place.
        if (addressList.isEmpty()) {
            mRvAirport.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvAirport.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
            adapter.setData(addressList);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come before presenter.setCity, since the presenter field is null until
        // inject runs.
        SelectAirportInjectorImpl.builder()
                .appComponent(Application.getAppComponent())
                .module(new SelectAirportModule(this))
                .build()
                .inject(this);
        carType = (CarType) getArguments().getSerializable("CAR_TYPE");
        defaultCity = (String) getArguments().getSerializable("DEFAULT_CITY");
        presenter.setCity(defaultCity);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onDestroy();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_select_airport_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            // Opens city selection with PlaceType.DEST_SEND and the car type from the arguments.
            case R.id.tv_select_airport_city:
                SelectCityActivity.start(getActivity(), PlaceType.DEST_SEND, carType);
                break;
        }
    }
}
