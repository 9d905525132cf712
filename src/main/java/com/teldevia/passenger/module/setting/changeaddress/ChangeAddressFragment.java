/*
 * Shows the saved home and company addresses and opens the address picker for either one. onAttach
 * injects a presenter bound to this fragment as its view, and onResume starts it. The presenter
 * then pushes titles into the two text views and the current city into a field that the click
 * handler passes on. onPause calls the presenter's onDestroy, and every resume runs the lookups
 * again.
 */
package com.teldevia.passenger.module.setting.changeaddress;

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
import com.teldevia.passenger.module.selectaddress.SelectAddressActivity;
import com.teldevia.passenger.module.vo.AddressVO;

import app.inject.BaseFragment;
import app.ride.PlaceType;

public class ChangeAddressFragment extends BaseFragment implements ChangeAddressView {

    /**
     * Set by ChangeAddressPresenterInjector during onAttach and null before then.
     */
    ChangeAddressPresenter presenter;

    public static ChangeAddressFragment newInstance() {
        Bundle bundle = new Bundle();
        ChangeAddressFragment fragment = new ChangeAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.tv_home) TextView tvHome;
    @BindView(R.id.tv_company) TextView tvCompany;

    @Override
    public void showHomeAddress(AddressVO address) {
        tvHome.setText(address.getTitle());
    }

    @Override
    public void showCompanyAddress(AddressVO address) {
        tvCompany.setText(address.getTitle());
    }

    /**
     * Filled asynchronously by setCurrentCity and null until the current-address lookup delivers,
     * so an early tap passes null to the picker.
     */
    private String city;

    @Override
    public void setCurrentCity(String city) {
        this.city = city;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach so the presenter exists before onCreateView and onResume use
        // it.
        ChangeAddressFragmentInjector component = ChangeAddressComponent.builder()
                .applicationComponent(Application.getAppComponent())
                .module(new ChangeAddressModule(this))
                .build();
        component.injectMembers(this);
    }

    @OnClick({R.id.ll_home, R.id.ll_company})
    public void onClick(View view) {
        // Ids other than the two bound rows fall through without action.
        switch(view.getId()) {
            case R.id.ll_home:
                SelectAddressActivity.startWithCity(getContext(), PlaceType.HOME, city);
                break;
            case R.id.ll_company:
                SelectAddressActivity.startWithCity(getContext(), PlaceType.COMPANY, city);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_changeaddress, container, false);
        // Binding here assigns tvHome and tvCompany, and the show methods need these views to be
        // bound before they run.
        ButterKnife.bind(this, rootView);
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

}
