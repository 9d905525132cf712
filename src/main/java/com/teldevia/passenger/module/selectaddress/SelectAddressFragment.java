/*
 * Lets the user pick an address by search or through the saved home and company shortcuts. The
 * hint, icon and shortcut row change with the PlaceType the screen was opened for. onAttach
 * injects dependencies and passes the default city to the presenter. onCreateView reads the type,
 * sets up the views and attaches listeners. Search text, list taps and shortcut taps go to the
 * presenter, which answers through SelectAddressView methods such as setHomeAddress,
 * showAddressList and onAddressSelected. presenter.onStart runs on each resume and
 * presenter.onDestroy on each pause.
 */
package com.teldevia.passenger.module.selectaddress;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountManager;

import app.inject.BaseFragment;

import app.ride.CarType;
import app.ride.PlaceType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.selectcity.SelectCityActivity;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.LimitVo;
import com.teldevia.passenger.util.AddressInputView;

import java.util.List;

public class SelectAddressFragment extends BaseFragment implements SelectAddressView {

    @BindView(R.id.address_input_view)
    AddressInputView mAddressInputView;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.lay_common)
    View mLayCommon;
    @BindView(R.id.divider_below_common)
    View mDividerBelowCommon;
    @BindView(R.id.rv_address_list)
    RecyclerView mRvAddressList;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_home_address)
    TextView tvHomeAddress;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;

    private SelectAddressAdapter adapter;

    /**
     * Stay null until the presenter reports a saved address. onClick uses null to choose between
     * setting up an address and using it.
     */
    private AddressVO homeAddress, companyAddress;

    /**
     * Read from the arguments in onCreateView, so it is null before that. initViews and every
     * presenter.handleAction call depend on it.
     */
    private PlaceType addressType;

    /**
     * Must be set by the inject call in onAttach, because setCity is called on it right after.
     */
    SelectAddressPresenter presenter;

    AccountManager accountManager;

    /**
     * Read from the arguments in onAttach. It is forwarded when opening city selection or a nested
     * home or company picker.
     */
    private CarType carType;

    private void setListeners() {
        mAddressInputView.setOnActionListener(new AddressInputView.OnActionListener() {
            @Override
            public void onCityClick() {
                SelectCityActivity.start(getContext(), addressType, carType);
            }

            @Override
            public void onClear() {
                presenter.search(null, null);
            }

            @Override
            public void onSearch(String value) {
                // Clearing this flag lets showAddressList show the empty message for this search
                // and all later ones. It starts true, so an empty list before any search shows no
                // message.
                showEmptyTip = false;
                // Sends the text along with the city currently chosen in the input view.
                presenter.search(value, mAddressInputView.getCity());
            }

            @Override
            public void onCancel() {
                // Cancel closes the whole hosting activity.
                getActivity().finish();
            }
        });

        adapter.setOnItemClickListener((position, v, t) -> {
            onAddressItemClick(position, v, t);
        });
    }

    private void initViews() {
        adapter = new SelectAddressAdapter(getContext());
        mRvAddressList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvAddressList.setAdapter(adapter);

        // Both shortcuts stay disabled until setHomeAddress or setCompanyAddress enables them.
        mTvHome.setEnabled(false);
        mTvCompany.setEnabled(false);

        // A switch on a null addressType throws NullPointerException, so ADDRESS_TYPE must be
        // supplied. A type with no case here leaves the layout as inflated.
        switch (addressType) {
            case ORIGIN:
                // ORIGIN and DESTINATION show the home and company row, while the NO_COMMON
                // variants below hide it.
                setupOriginMode(true);
                break;
            case DESTINATION:
                setupDestinationMode(true);
                break;
            case HOME:
                // HOME and COMPANY modes hide the shortcut row whatever the input.
                setupHomeMode();
                break;
            case COMPANY:
                setupCompanyMode();
                break;
            case ORIGIN_NO_COMMON:
                setupOriginMode(false);
                break;
            case DEST_NO_COMMON:
                setupDestinationMode(false);
                break;
        }
    }

    private void onAddressItemClick(int position, View v, AddressVO t) {
        // Passes the current addressType, so the presenter receives the same item with a different
        // meaning for each mode.
        presenter.handleAction(addressType, t);
    }

    public static SelectAddressFragment newInstance(PlaceType addressType, String defaultCity, CarType carType) {

        Bundle args = new Bundle();

        SelectAddressFragment fragment = new SelectAddressFragment();
        // These keys match those read in onAttach and onCreateView. The city String is stored and
        // read back as a Serializable.
        args.putSerializable("ADDRESS_TYPE", addressType);
        args.putSerializable("DEFAULT_CITY", defaultCity);
        args.putSerializable("CAR_TYPE", carType);

        fragment.setArguments(args);
        return fragment;
    }

    private void setupCompanyMode() {
        mLayCommon.setVisibility(View.GONE);
        mDividerBelowCommon.setVisibility(View.GONE);
        mAddressInputView.setHint(R.string.hint_company_address);
        mAddressInputView.setImgIcon(R.drawable.office_icon);
    }

    private void setupDestinationMode(boolean hasHomeCompany) {
        mLayCommon.setVisibility(hasHomeCompany ? View.VISIBLE : View.GONE);
        mDividerBelowCommon.setVisibility(hasHomeCompany ? View.VISIBLE : View.GONE);
        mAddressInputView.setHint(R.string.hint_dest_address);
        mAddressInputView.setImgIcon(R.drawable.dra_address_dest_flag);
    }

    private void setupHomeMode() {
        mLayCommon.setVisibility(View.GONE);
        mDividerBelowCommon.setVisibility(View.GONE);
        mAddressInputView.setHint(R.string.hint_home_address);
        mAddressInputView.setImgIcon(R.drawable.home_icon);
    }

    private void setupOriginMode(boolean hasHomeCompany) {
        mLayCommon.setVisibility(hasHomeCompany ? View.VISIBLE : View.GONE);
        mDividerBelowCommon.setVisibility(hasHomeCompany ? View.VISIBLE : View.GONE);
        mAddressInputView.setHint(R.string.hint_origin_address);
        mAddressInputView.setImgIcon(R.drawable.dra_address_origin_flag);
    }

    @Override
    public void setHomeAddress(AddressVO address) {
        this.homeAddress = address;
        // Enabled as soon as the presenter answers, even with null. The selected state shows
        // whether an address exists, and null leaves the label text unchanged.
        mTvHome.setEnabled(true);
        mTvHome.setSelected(address != null);
        if (address != null) {
            // An address with an empty title shows the not_set string instead.
            tvHomeAddress.setText(TextUtils.isEmpty(address.getTitle()) ? getContext().getResources().getString(R.string.not_set) : address.getTitle());
        }
    }

    @Override
    public void setCompanyAddress(AddressVO address) {
        this.companyAddress = address;
        // Same rules as setHomeAddress: enabled on any answer, selected only when non-null, with
        // not_set shown for an empty title.
        mTvCompany.setEnabled(true);
        mTvCompany.setSelected(address != null);
        if (address != null) {
            tvCompanyAddress.setText(TextUtils.isEmpty(address.getTitle()) ? getContext().getResources().getString(R.string.not_set) : address.getTitle());
        }
    }

    @Override
    public void showConfig(LimitVo limitVo) {
        if (limitVo == null) return;
        // Applies only when picking a destination and the limit's same-city value is exactly 1.
        // For an origin, or any other value, the input stays as it is.
        if (addressType == PlaceType.DESTINATION && 1 == limitVo.getTheSameCity()) {
            mAddressInputView.setClick(false);
        }
    }

    @Override
    public void showCity(String city, boolean enable) {
        mAddressInputView.setCity(city, enable);
    }

    private boolean showEmptyTip = true;

    @Override
    public void showAddressList(List<AddressVO> addressList) {
        // Null and empty lists both count as empty.
        if (addressList == null || addressList.size() <= 0) {

            //重音显示Empty
            if (!showEmptyTip) {
                // The empty message appears only once a search has been made. Before that, its
                // visibility is left unchanged.
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // Any non-empty result hides the message again.
            tvEmpty.setVisibility(View.GONE);
        }

        // The list is passed to the adapter even when null or empty.
        adapter.setData(addressList);
    }

    @Override
    public void setLoading(boolean loading) {
        // hideLoadingView is the matching call that hides this indicator.
        mAddressInputView.showLoading();
    }

    @Override
    public void onAddressSelected(AddressEntity address) {
        getActivity().finish();
        // The activity is finished first. The presenter is refreshed only for a non-null address.
        if (address != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection must come before setCity, which uses the presenter.
        SelectAddressInjectorImpl
                .builder()
                .appComponent(Application.getAppComponent())
                .module(new SelectAddressModule(this))
                .build()
                .inject(this);

        // getArguments must be non-null, which newInstance ensures.
        carType = (CarType) getArguments().getSerializable("CAR_TYPE");
        String city = (String) getArguments().getSerializable("DEFAULT_CITY");
        presenter.setCity(city);
    }

    @OnClick({R.id.lay_home, R.id.lay_company})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_home:
                // With no saved home, a logged-in user opens a nested HOME picker and anyone else
                // goes to login. With a saved home, it is used as the selection for the current
                // addressType.
                if (homeAddress == null) {
                    if (accountManager.isLoggedIn()) {
                        SelectAddressActivity.start(getContext(), PlaceType.HOME, carType);
                    } else {
                        LoginActivity.start(getContext());
                    }
                } else {
                    presenter.handleAction(addressType, homeAddress);
                }

                break;
            case R.id.lay_company:
                // Same rules as the home branch, applied to the company address with
                // PlaceType.COMPANY.
                if (companyAddress == null) {
                    if (accountManager.isLoggedIn()) {
                        SelectAddressActivity.start(getContext(), PlaceType.COMPANY, carType);
                    } else {
                        LoginActivity.start(getContext());
                    }
                } else {
                    presenter.handleAction(addressType, companyAddress);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_address, container, false);

        ButterKnife.bind(this, rootView);

        // addressType must be read before initViews, whose switch depends on it.
        addressType = (PlaceType) getArguments().getSerializable("ADDRESS_TYPE");
        initViews();

        // Listeners are attached after initViews, because the adapter they use is created there.
        setListeners();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Presenter teardown runs on every pause and is paired with onStart in onResume.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void hideLoadingView() {
        mAddressInputView.hideLoading();
    }
}
