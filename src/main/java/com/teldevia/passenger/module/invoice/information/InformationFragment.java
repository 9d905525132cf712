/*
 * An invoice form that collects a title, recipient, phone, city, address and a cash-on-delivery
 * choice, then hands them to the presenter. One params map gathers the data: initViews seeds type,
 * money and order ids, the cod toggle adds or removes payType, and a commit click adds the text
 * fields. The commit button is enabled only while all five texts are non-blank after trimming and
 * the cod box is checked. Each text change, city pick and cod toggle re-runs that check.
 */
package com.teldevia.passenger.module.invoice.information;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.PassengerVo;
import com.teldevia.passenger.view.dialog.CityPickerDialog;

import app.inject.BaseFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import util.MaxLengthFilter;
import util.EmojiFilter;

import util.PhoneValidator;

import event.OrderRefreshEvent;

public class InformationFragment extends BaseFragment implements InformationView, TextWatcher {

    @BindView(R.id.et_header)
    EditText etHeader;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_recipient)
    EditText etRecipient;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_format)
    EditText etFormat;
    @BindView(R.id.check_cod)
    CheckBox checkCod;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * The map lives as long as the fragment, so a repeated commit overwrites the same keys rather
     * than starting fresh.
     */
    private HashMap<String, Object> params = new HashMap<>();

    InformationPresenter presenter;

    private void initViews() {
        // Starts disabled. The watchers re-evaluate it, including when showUserInfo fills the
        // phone field.
        tvCommit.setEnabled(false);
        etHeader.addTextChangedListener(this);
        // MaxLengthFilter gets 50 for the title, 20 for the recipient and 100 for the address.
        // etTel is watched but gets no filters.
        etHeader.setFilters(new InputFilter[] {new MaxLengthFilter(50), new EmojiFilter()});
        etRecipient.addTextChangedListener(this);
        etRecipient.setFilters(new InputFilter[] {new MaxLengthFilter(20), new EmojiFilter()});
        etTel.addTextChangedListener(this);
        etFormat.addTextChangedListener(this);
        etFormat.setFilters(new InputFilter[] {new MaxLengthFilter(100), new EmojiFilter()});
        // Relies on the arguments bundle set by newInstance. A missing BILLING_TYPE reads as 0.
        int type = getArguments().getInt("BILLING_TYPE");
        String money = getArguments().getString("MONEY");
        String orderIds = getArguments().getString("ORDER_IDS");
        params.put("type", type);
        params.put("money", money);
        params.put("orderIds", orderIds);
        tvMoney.setText(money);
    }

    private void updateCommitButton() {
        // Trimming makes whitespace-only input count as empty. For example, a title of "  " keeps
        // the button disabled even when every other field is filled.
        tvCommit.setEnabled(
            !TextUtils.isEmpty(etHeader.getText().toString().trim()) &&
            !TextUtils.isEmpty(etRecipient.getText().toString().trim()) &&
            !TextUtils.isEmpty(etFormat.getText().toString().trim()) &&
            !TextUtils.isEmpty(tvCity.getText().toString().trim()) &&
            !TextUtils.isEmpty(etTel.getText().toString().trim()) &&
            checkCod.isChecked()
        );
    }

    /**
     * Called from the city picker's listener. The button check must run here because tvCity has no
     * text watcher.
     */
    private void onCitySelected(String city) {
        tvCity.setText(city);
        tvCity.setTextColor(getResources().getColor(R.color.text_primary));
        updateCommitButton();
    }

    public static InformationFragment newInstance(int type, String money, String orderIds) {
        Bundle args = new Bundle();
        args.putInt("BILLING_TYPE", type);
        args.putString("MONEY", money);
        args.putString("ORDER_IDS", orderIds);
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit in any of the four watched fields re-runs the whole check without looking at
        // which field changed.
        updateCommitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void showUserInfo(PassengerVo vo) {
        // setText fires afterTextChanged, so a loaded phone number can be what enables the commit
        // button.
        etTel.setText(vo.getMobile());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView and onResume, so presenter is set before onStart is
        // called. A new component is built on each attach.
        DaggerInformationComponent.builder()
            .appComponent(Application.getAppComponent())
            .module(new InformationModule(this))
            .build()
            .inject(this);
    }

    @OnClick({R.id.ll_city, R.id.ll_cod, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                new CityPickerDialog(getContext()).build()
                    .setCityPickListener(city -> onCitySelected(city))
                    .show();
                break;
            case R.id.ll_cod:
                // The checkbox and payType change together, so payType = 1 is present exactly when
                // the box is checked.
                if (checkCod.isChecked()) {
                    checkCod.setChecked(false);
                    params.remove("payType");
                } else {
                    checkCod.setChecked(true);
                    params.put("payType", 1);
                }
                updateCommitButton();
                break;
            case R.id.tv_commit:
                // The phone format is checked only on commit and is not part of the enable rule.
                // An invalid number shows a toast and nothing is submitted.
                if (!PhoneValidator.isValid(etTel.getText().toString().trim())) {
                    showToastRes(R.string.please_enter_the_correct_contact_number);
                    return;
                }
                // content is a fixed string resource, not user input.
                params.put("content", getString(R.string.passenger_service_charge));
                params.put("header", etHeader.getText().toString().trim());
                params.put("recipient", etRecipient.getText().toString().trim());
                params.put("mobile", etTel.getText().toString().trim());
                // area is whatever text tvCity currently shows, set only through the city picker.
                params.put("area", tvCity.getText().toString().trim());
                params.put("detailAddress", etFormat.getText().toString().trim());
                // The presenter reports back through onInvoiceSubmitted on success or through its
                // error handling.
                presenter.submit(params);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment. Binding has to happen before initViews, which
        // touches the bound views.
        rootView = inflater.inflate(R.layout.fragment_information, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, which calls onStart. Each pause calls presenter.onDestroy, and the
        // next resume may request user info again.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onInvoiceSubmitted() {
        showToastRes(R.string.submit_successfull);
        // OrderRefreshEvent(1) goes to the default EventBus so subscribers elsewhere receive it,
        // then the host activity is closed.
        EventBus.getDefault().post(new OrderRefreshEvent(1));
        getActivity().finish();
    }
}
