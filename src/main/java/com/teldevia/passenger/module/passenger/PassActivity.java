/*
 * Lets the user pick or type a passenger name and mobile number, then saves it as the last
 * passenger and adds it to the passenger list before closing. onCreate binds the views, receives
 * the injected AccountManager, prefills the form from the last saved passenger, loads the saved
 * passengers into a PassAdapter and keeps listening for new ones, which it inserts at the top.
 * Tapping a row, or picking a phone contact through the contacts row, copies a name and number
 * into the two fields. The header's right button validates the form and saves it.
 */
package com.teldevia.passenger.module.passenger;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountManager;
import log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.inject.AnalyticsActivity;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.PassengerVo;
import com.teldevia.utils.MyEditText;
import com.teldevia.view.HeadView;

import java.util.List;

import rx.Subscription;

import util.ContactUtil;
import util.EmojiFilter;
import util.MaxLengthFilter;

import cache.CacheStore;
import util.PhoneValidator;
import util.SchedulerProvider;

public class PassActivity extends AnalyticsActivity {

    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.et_passenger)
    EditText etPassenger;
    @BindView(R.id.et_mobile)
    MyEditText etMobile;
    @BindView(R.id.rv_pass)
    RecyclerView rvPass;

    CacheStore cacheStore;
    /**
     * Null until the injection call in onCreate, so initViews and the last-passenger query must
     * run after that call.
     */
    AccountManager repository;
    PassAdapter passAdapter;
    private Subscription newPassengerSubscription;

    private void initViews() {
        passAdapter = new PassAdapter(this);
        rvPass.setLayoutManager(new LinearLayoutManager(this));
        rvPass.setAdapter(passAdapter);
        // Flattens the emitted list, maps each entity to a PassengerVo and gathers them again, so
        // setData receives a single list that replaces the adapter's contents; errors are only
        // logged.
        repository.getPassengers()
                .flatMapIterable(it -> it)
                .map(PassengerVo::from)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(passengers -> showPassengers(passengers), Logger::error);
        // Each emitted passenger is inserted at index 0, so the newest appears first; onDestroy
        // unsubscribes this stream.
        newPassengerSubscription = repository.observeNewPassenger()
                .map(PassengerVo::from)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(passengerVo -> addPassenger(passengerVo), Logger::error);
        etPassenger.setFilters(new InputFilter[]{
                new MaxLengthFilter(10),
                new EmojiFilter()
        });
        passAdapter.setOnItemClickListener(((index, view, data) -> onItemClick(index, view, data)));
    }

    private void showPassengers(List<PassengerVo> vos) {
        passAdapter.setData(vos);
    }

    private void addPassenger(PassengerVo passengerVo) {
        passAdapter.insertItem(0, passengerVo);
    }

    private void onItemClick(int index, View view, PassengerVo data) {
        etPassenger.setText(data.getNickname());
        etMobile.setText(data.getMobile());
    }

    private void fillPassenger(PassengerVo passenger) {
        if (passenger != null) {
            etPassenger.setText(passenger.getNickname());
            etMobile.setText(passenger.getMobile());
        }
    }

    /**
     * Reports at most one error, checking for an empty trimmed mobile before the PhoneValidator
     * check; only when both checks pass does it save anything and finish the activity.
     */
    private void onSaveClick(View view) {
        int errorMsg = 0;
        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            errorMsg = R.string.pass_phone_empty;
        } else if (!PhoneValidator.isValid(etMobile.getText().toString())) {
            errorMsg = R.string.pass_phone_error;
        } else {
            PassengerVo p = new PassengerVo();
            String nickName = "";
            if (!TextUtils.isEmpty(etPassenger.getText().toString().trim())) {
                nickName = etPassenger.getText().toString().trim();
            } else {
                // With a blank name, the nickname is a fixed prefix plus the mobile text from
                // index 7 onward; for example, 12345678901 gives the prefix followed by 8901.
                nickName = "乘客" + etMobile.getText().toString().substring(7);
            }
            p.setNickname(nickName);
            p.setMobile(etMobile.getText().toString());
            // Builds two entities from p, one saved as the last passenger, which the next onCreate
            // reads back to prefill the form, and one added to the list.
            repository.saveLastPassenger(p.toEntity());
            repository.addPassenger(p.toEntity());
            finish();
        }
        // Resource ids are never 0, so 0 marks success and no toast is shown.
        if (errorMsg != 0) {
            showToastRes(errorMsg);
        }
    }

    private void openContacts() {
        ContactUtil.pickContact(this);
    }

    private void initHeadListener() {
        // The save button sits inside the HeadView, so it is looked up by id there instead of
        // being bound through ButterKnife.
        headView.findViewById(R.id.tx_head_right).setOnClickListener(this::onSaveClick);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PassActivity.class);
        context.startActivity(intent);
    }

    /**
     * Consumes both the press and the release of the D-pad centre and Enter keys so they never
     * reach the fields; every other key passes through.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only request code 1 is handled, and a null data intent returns without touching the fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: {
                if (data == null)
                    return;

                // Any exception is printed and swallowed; because the name is set first, a result
                // with fewer than two elements can update the name and leave the mobile unchanged.
                try {
                    String[] contact = ContactUtil.getNameAndPhone(this, data.getData());
                    etPassenger.setText(contact[0]);
                    // Hyphens and spaces are stripped, so "12-34 56" becomes "123456".
                    String phone = contact[1]
                            .replaceAll("-", "")
                            .replaceAll(" ", "");
                    etMobile.setText(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @OnClick(R.id.ll_contract)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_contract: {
                requestPermissions(new String[]{
                        Manifest.permission.READ_CONTACTS
                }, () -> openContacts(), R.string.contract_permission_needed);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass);
        // Views must be bound before anything writes into them, and injection must come before the
        // repository calls below; reordering these steps leaves fields null.
        ButterKnife.bind(this);
        Application.getAppComponent().injectPass(this);
        repository.getLastPassenger()
                .map(PassengerVo::from)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(passenger -> fillPassenger(passenger), Logger::error);
        initViews();
        initHeadListener();
    }

    @Override
    protected void onDestroy() {
        if (newPassengerSubscription != null) {
            newPassengerSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
