/*
 * Shows a searchable, letter-indexed list of cities and opens the next screen for the one picked.
 * onAttach injects the presenter. onCreateView binds the views and, depending on the place type,
 * asks the presenter for either a fixed default list or the cities open for the car type. The
 * presenter answers through showDefaultCities or showBusinessCities, which fill CityAdapter.
 * Typing in etCity filters the stored full list, and tapping a city starts the airport or address
 * screen and finishes the activity.
 */
package com.teldevia.passenger.module.selectcity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.selectaddress.SelectAddressActivity;
import com.teldevia.passenger.module.selectairport.SelectAirportActivity;

import app.inject.BaseFragment;
import app.ride.CarType;
import app.ride.PlaceType;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;
import util.DensityUtil;

public class SelectCityFragment extends BaseFragment implements SelectCityView {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_input_origin)
    TextView tvInputOrigin;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;

    @BindView(R.id.indexable_layout)
    IndexableLayout indexableLayout;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private PlaceType addressType;
    private CarType carType;

    /**
     * Holds the full, unfiltered list from the last presenter callback; filterCities always
     * filters from this list, never from the result currently shown.
     */
    private List<ResourcesEntity> cities;
    /**
     * Stays null until showBusinessCities runs; once set, it holds the single "other city" entry
     * shown above the list.
     */
    private me.yokeyword.indexablerv.SimpleHeaderAdapter<ResourcesEntity> headerAdapter;
    private CityAdapter adapter;

    /**
     * Set by injection in onAttach, so it is ready before onCreateView calls into it.
     */
    SelectCityPresenter presenter;


    public static SelectCityFragment newInstance(PlaceType type, CarType carType) {
        Bundle args = new Bundle();
        args.putSerializable("ADDRESS_TYPE", type);
        args.putSerializable("CAR_TYPE", carType);
        SelectCityFragment fragment = new SelectCityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showDefaultCities(List<ResourcesEntity> cities) {
        this.cities = cities;
        adapter.setDatas(cities);

    }

    @Override
    public void showBusinessCities(List<ResourcesEntity> cities) {
        this.cities = cities;
        adapter.setDatas(cities);

        // Each call creates and adds a new header adapter, and the field keeps only the latest one
        // for filterCities to remove and re-add.
        headerAdapter = new me.yokeyword.indexablerv.SimpleHeaderAdapter<>(adapter, null, null, buildHeaderCities());
        indexableLayout.addHeaderAdapter(headerAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen here, before onCreateView, because setupViews calls the presenter
        // right away.
        SelectCityInjector component = DaggerSelectCityComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new SelectCityModule(this))
                .build();
        component.inject(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_input_origin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            // Both buttons finish the host activity; this case falls through to default, which
            // only breaks.
            case R.id.tv_input_origin:
                getActivity().finish();
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_city, container, false);
        ButterKnife.bind(this, rootView);
        // The arguments come from newInstance, and addressType must be set before setupViews
        // switches on it.
        addressType = (PlaceType) getArguments().getSerializable("ADDRESS_TYPE");
        carType = (CarType) getArguments().getSerializable("CAR_TYPE");
        ViewCompat.setElevation(llTitle, DensityUtil.dpToPx(getContext(), 3.0F));
        ViewCompat.setTranslationZ(llTitle, DensityUtil.dpToPx(getContext(), 3.0F));
        setupViews();
        setupItemClick();
        return rootView;
    }

    @OnTextChanged(R.id.et_city)
    public void onEditTextChanged(CharSequence text) {
        // Empty text also hides the keyboard, after filterCities has restored the full list.
        filterCities(text.toString());
        if (TextUtils.isEmpty(text)) {
            DensityUtil.hideKeyboard(etCity);
        }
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


    /**
     * Example: given cities named "Alpha" and "Beta" and the text "ta", only Beta matches by name.
     * A city whose pinyin starts with the text also matches even if its name lacks it. Both checks
     * are case sensitive.
     */
    private void filterCities(String text) {
        List<ResourcesEntity> listResult = new ArrayList<>();

        if (TextUtils.isEmpty(text)) {
            // Empty text shows the whole stored list, reusing the same list object rather than a
            // copy.
            listResult = cities;
        } else {
            listResult.clear();
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getName().contains(text) || cities.get(i).getPinyin().startsWith(text)) {
                    listResult.add(cities.get(i));
                }
            }
        }

        // The header is hidden while a search is active and shown again once the text is cleared;
        // removing it first keeps it from being added twice.
        if (headerAdapter != null) {
            indexableLayout.removeHeaderAdapter(headerAdapter);
            if (TextUtils.isEmpty(text)) {
                indexableLayout.addHeaderAdapter(headerAdapter);
            }
        }
        // When nothing matches, the adapter keeps its previous data, hidden behind the empty view.
        if (listResult.isEmpty()) {
            DensityUtil.hideKeyboard(etCity);
            llEmpty.setVisibility(View.VISIBLE);
            llCity.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            llCity.setVisibility(View.VISIBLE);
            adapter.setDatas(listResult);
        }
    }

    /**
     * Builds a name-only entry; onCityClick recognises it by this same string and ignores taps on
     * it.
     */
    private List<ResourcesEntity> buildHeaderCities() {
        List<ResourcesEntity> list = new ArrayList<>();
        ResourcesEntity c = new ResourcesEntity();
        c.setName(getString(R.string.other_city_open));
        list.add(c);
        return list;
    }

    private void setupItemClick() {
        // The lambda passes both positions along, but onCityClick uses only the entity.
        adapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> onCityClick(v, originalPosition, currentPosition, entity));
    }

    private void setupViews() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CityAdapter(getContext());
        indexableLayout.setAdapter(adapter);
        indexableLayout.setCompareMode(0);
        // ORIGIN and DEST_SEND load the cities open for carType and get the "other city" header.
        // DESTINATION, HOME and COMPANY load the fixed list. Any other type sets no label and
        // loads nothing, so the list stays empty.
        switch (addressType) {
            case ORIGIN:
                tvInputOrigin.setText(getResources().getString(R.string.input_origin));
                presenter.loadBusinessCities(carType);
                break;
            case DESTINATION:
                tvInputOrigin.setText(getResources().getString(R.string.input_destination));
                presenter.loadDefaultCities();
                break;
            case HOME:
                tvInputOrigin.setText(getResources().getString(R.string.hint_home_address));
                presenter.loadDefaultCities();
                break;
            case COMPANY:
                tvInputOrigin.setText(getResources().getString(R.string.hint_company_address));
                presenter.loadDefaultCities();
                break;
            case DEST_SEND:
                tvInputOrigin.setText(getResources().getString(R.string.input_destination));
                presenter.loadBusinessCities(carType);
                break;
            default:
                break;
        }
    }

    private void onCityClick(View v, int originalPosition, int currentPosition, ResourcesEntity entity) {
        // The "other cities" header entry is not selectable
        if (getString(R.string.other_city_open).equals(entity.getName())) {
            return;
        } else {
            // DEST_SEND goes on to airport selection with the picked city, every other type goes
            // to address search, and the activity closes either way.
            if (this.addressType == PlaceType.DEST_SEND) {
                SelectAirportActivity.start(getContext(), carType, entity.getName());
            } else {
                SelectAddressActivity.startWithCarTypeAndCity(getContext(), this.addressType, carType, entity.getName());
            }
            getActivity().finish();
        }
    }
}
