/*
 * Shows what cancelling an order will cost and lets the user confirm, back out or open the
 * cancellation rules. onAttach injects the presenter and hands it the order id from the arguments.
 * onResume asks the presenter to load the cancel info, which comes back through showCancelInfo,
 * and onPause calls the presenter's onDestroy. The hasCancelFee flag set in showCancelInfo decides
 * which message is sent when the user confirms.
 */
package com.teldevia.passenger.module.cancelorder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.inject.BaseFragment;
import app.ride.AgreementPage;
import app.ride.CarType;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.CancelVO;
import com.teldevia.passenger.module.web.H5Activity;

import net.ellazo.UrlConfig;
import util.SpanBuilder;

public class CancelFragment extends BaseFragment implements CancelView {

  @BindView(R.id.img_delay)
  ImageView imgDelay;
  @BindView(R.id.tv_money)
  TextView  tvMoney;
  @BindView(R.id.tv_desc)
  TextView  tvDesc;

  CancelPresenter presenter;

  private String orderUuid;

  /**
   * The arguments use the keys CAR_TYPE and ORDER_ID, and only ORDER_ID is read back in this
   * class.
   */
  public static CancelFragment newInstance(CarType carType, String orderUuid) {
    Bundle args = new Bundle();
    args.putSerializable("CAR_TYPE", carType);
    args.putString("ORDER_ID", orderUuid);
    CancelFragment fragment = new CancelFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_cancel, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    DaggerCancelComponent.builder()
        .appComponent(Application.getAppComponent())
        .viewModule(new CancelViewModule(this))
        .build()
        .inject(this);
    // This runs before any onResume, so the presenter already has the order id when the load
    // starts.
    orderUuid = getArguments().getString("ORDER_ID");
    presenter.setOrderUuid(orderUuid);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onStart();
  }

  /**
   * Stays false until info arrives, so confirming before a load finishes sends the free-cancel
   * message.
   */
  private boolean hasCancelFee = false;

  @Override
  public void showCancelInfo(CancelVO vo) {
    // A null total fare counts as no fee: the icon is shown and the amount hidden. Otherwise the
    // amount text is the fare string at size 40 followed by the currency string.
    if (vo.getTotalFare() == null) {
      hasCancelFee = false;
      imgDelay.setVisibility(View.VISIBLE);
      tvMoney.setVisibility(View.GONE);
    } else {
      hasCancelFee = true;
      imgDelay.setVisibility(View.GONE);
      tvMoney.setVisibility(View.VISIBLE);
      SpanBuilder.of(vo.getTotalFareStr())
          .size(40, getContext())
          .append(getString(R.string.money))
          .into(tvMoney);
    }

    tvDesc.setText(vo.getDetails());
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.onDestroy();
  }

  @Override
  public void closePage() {
    getActivity().finish();
  }

  @OnClick({R.id.tv_btn_cancel, R.id.tv_btn_submit, R.id.tv_cancel_rules })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_btn_cancel:
        getActivity().finish();
        break;
      case R.id.tv_btn_submit:
        String message = getStringRes(hasCancelFee ? R.string.duty_to_cancel : R.string.free_cancel);
        presenter.cancelOrder(message);
        break;
      case R.id.tv_cancel_rules:
        // The rules address is the base URL plus the rule page path, with the order id joined on
        // by & as a further query parameter.
        String url1 = UrlConfig.getBaseUrl() + AgreementPage.CANCEL_RULE.buildUrl() + "&orderUuid=" +
            orderUuid;
        H5Activity.start(getContext(), AgreementPage.CANCEL_RULE, url1);
        break;
      default:
        break;
    }
  }
}
