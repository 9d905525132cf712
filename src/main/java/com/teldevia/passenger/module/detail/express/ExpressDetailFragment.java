/*
 * Shows the detail screen for one express order by switching among four panel holders (ongoing,
 * paying, completed, canceled) inside one layout. onAttach injects the presenter and gives it the
 * order id and car type from the arguments. onCreateView builds the holders and then registers the
 * presenter's events. The presenter reports back through the ExpressDetailView methods, and
 * setOrderState must come first because showOrderDetail and showDriverInfo dispatch on the status
 * it stores. onResume starts the presenter, onPause stops it and resets the pay panel, and
 * onDestroy also unregisters events and clears the map.
 */
package com.teldevia.passenger.module.detail.express;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.pay.paytypelibrary.PayUtil;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.passenger.module.needhelp.NeedHelpActivity;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.module.vo.OrderVo;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;
import com.teldevia.view.admanager.AdFixedVO;

import app.inject.BaseFragment;
import dialog.BaseDialog;
import font.IconFont;
import font.IconFont.IconName;
import log.Logger;
import app.ride.CarType;
import app.ride.OrderStatus;
import util.IconBuilder;

import java.util.List;

import javax.inject.Inject;

/**
 * Registered under this router path, so other screens can open it by path instead of by class.
 */
@Route(path = "/express/detail")
public class ExpressDetailFragment extends BaseFragment implements ExpressDetailView {

  @Inject
  ExpressDetailListener presenter;
  @BindView(R.id.tx_head_title)
  TextView mTvHeadTitle;
  @BindView(R.id.img_head_left)
  ImageView mImgHeadLeft;

  /**
   * All four holders are created in onCreateView and stay null before it runs.
   */
  private ExpressDetailHolder detailHolder;
  private ExpressDetailCompletedHolder completedHolder;
  private ExpressDetailCancelHolder cancelHolder;
  private ExpressDetailPayHolder payHolder;
  /**
   * Null until setOrderState runs; switching on a null enum throws NullPointerException, so
   * showDriverInfo and showOrderDetail need it set first.
   */
  private OrderStatus orderStatus;

  private void initHeadLeftIcon() {
    IconName icon = IconFont.IconName.txi_nav_icon_back;
    IconBuilder.create(true, icon)
        .color(R.color.icon_main_press)
        .size(16)
        .normal(icon)
        .color(R.color.icon_main)
        .size(16)
        .into(mImgHeadLeft);
  }

  @OnClick({R.id.img_head_left})
  public void onClick(View v) {
    // Only the back icon is bound to this handler, and tapping it closes the hosting activity.
    switch (v.getId()) {
      case R.id.img_head_left:
        getActivity().finish();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The presenter field stays null until inject runs, so this must precede the setOrderId and
    // setCarType calls below.
    ExpressDetailComponent.builder()
        .appComponent(Application.getAppComponent())
        .module(new ExpressDetailModule(this))
        .build()
        .inject(this);

    // The fragment must be created with arguments, because getArguments() returns null otherwise
    // and this call would throw.
    presenter.setOrderId(getArguments().getString("ORDER_ID"));
    presenter.setCarType((CarType) getArguments().getSerializable("CAR_TYPE"));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // rootView is an inherited field, and it is assigned here together with the local root.
    View root = rootView = inflater.inflate(R.layout.fragment_taxi_detail, container, false);
    // Only the header subtree is bound here; each holder binds its own subtree under the id passed
    // to it.
    ButterKnife.bind(this, root.findViewById(R.id.fl_detail_header));
    initHeadLeftIcon();
    detailHolder = new ExpressDetailHolder(root.findViewById(R.id.rl_come_over), presenter, this);
    payHolder = new ExpressDetailPayHolder(root.findViewById(R.id.rl_taxi_paying), presenter, this);
    completedHolder = new ExpressDetailCompletedHolder(root.findViewById(R.id.rl_taxi_completed), presenter, this);
    cancelHolder = new ExpressDetailCancelHolder(root.findViewById(R.id.rl_taxi_cancel), presenter, this);
    // Events are registered only after every holder exists, so a callback that arrives early still
    // finds its panel.
    presenter.registerEvents();
    return root;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // presenter.onDestroy also runs in onPause, so by this point it may already have been called
    // once for the same pause.
    presenter.onDestroy();
    presenter.unregisterEvents();
    presenter.clearMap();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the presenter's work while paused, and onResume restarts it with onStart; the pay
    // panel is reset so it does not keep its pending state.
    presenter.onDestroy();
    payHolder.reset();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onStart();
  }


  @Override
  public void startCashierPay(SandEntity sandEntity) {
    Logger.info(JSON.toJSONString(sandEntity));
    // The same JSON string that is logged is what PayUtil.CashierPay receives.
    PayUtil.CashierPay(getActivity(), JSON.toJSONString(sandEntity));
  }

  @Override
  public void showDriverInfo(DriverVo driverInfo) {
    // CANCELED and any other status fall through every case, so driver info is ignored for them.
    switch (orderStatus) {
      case ON_GOING:
        detailHolder.setDriverInfo(driverInfo);
        break;
      case PAYING:
        payHolder.setDriver(driverInfo);
        break;
      case COMPLETED:
        completedHolder.bindDriverInfo(driverInfo);
        break;
    }
  }

  @Override
  public void showEvaluateTags(List<EvaluateTagVo> tags) {
    completedHolder.showEvaluatingDialog(tags);
  }


  @Override
  public void showOrderDetail(OrderVo orderVo) {
    switch (orderStatus) {
      case ON_GOING: {
        // Sub-status picks the title and tip: 200 shows come_over_title with the replied tip and
        // depart time, 210 the come-over tip, 220 the arrived tip, and 300 or 400 the ongoing tip.
        // 610 changes only the title, and any other code leaves the title and tip unchanged.
        switch (orderVo.getSubStatus()) {
          case 610:
            mTvHeadTitle.setText(R.string.complete_title);
            break;
          case 400:
          case 300:
            mTvHeadTitle.setText(R.string.ongoing_title);
            detailHolder.showOnGoingTip();
            break;
          case 220:
            mTvHeadTitle.setText(R.string.arrived_title);
            detailHolder.showArrivedTip();
            break;
          case 210:
            mTvHeadTitle.setText(R.string.come_over_title);
            detailHolder.showComeOverTip();
            break;
          case 200:
            mTvHeadTitle.setText(R.string.come_over_title);
            detailHolder.showRepliedTip(orderVo.getDepartTime());
            break;
        }
        // Runs for every sub-status, so the holder's click handlers always see the latest order,
        // and a location load follows.
        detailHolder.setOrderDetail(orderVo);
        presenter.loadLocation();
      }
      break;
      case PAYING:
        mTvHeadTitle.setText(R.string.paying_title);
        payHolder.bindOrder(orderVo);
        break;
      case COMPLETED:
        // 600 sets evaluating_title and falls into the empty default; for example 610 gives
        // completed_title and 500 keeps the old title. bindOrder runs in every case.
        switch (orderVo.getSubStatus()) {
          case 610:
            mTvHeadTitle.setText(R.string.completed_title);
            break;
          case 600:
            mTvHeadTitle.setText(R.string.evaluating_title);
            // not break here
          default:
        }
        completedHolder.bindOrder(orderVo);
        break;
      case CANCELED:
        mTvHeadTitle.setText(R.string.canceled);
        cancelHolder.bindCancelInfo(orderVo);
        break;
    }
  }

  @Override
  public void openNeedHelp(String orderUuid) {
    NeedHelpActivity.start(getContext(), orderUuid);
  }

  @Override
  public void onEvaluateSubmitted(int rating, String evaluation, String evaluationTag) {
    showToastText(getString(R.string.eva_successe));
    // Matches the title that sub-status 610 produces, so the header reads the same as when a rated
    // order is reopened.
    mTvHeadTitle.setText(R.string.completed_title);
    completedHolder.showEvaluated(rating, evaluation, evaluationTag);
  }

  @Override
  public void showPayInfo(CouponVo couponVo) {
    payHolder.onCouponSelected(couponVo);
  }

  /**
   * 设置当前订单状态
   *
   * @param orderStatus 订单状态
   */
  @Override
  public void setOrderState(OrderStatus orderStatus) {
    // Stored before any view work, so later show* calls dispatch to the matching holder.
    this.orderStatus = orderStatus;
    // ON_GOING and PAYING break out so that the two lines after the switch hide the completed and
    // cancel panels. COMPLETED and CANCELED set those panels themselves and return early, and any
    // other status changes nothing. For example, PAYING hides the detail panel, shows the pay
    // panel, and then hides the completed and cancel panels.
    switch (orderStatus) {
      case ON_GOING:
        detailHolder.setVisible(true);
        payHolder.setVisible(false);
        break;

      case PAYING:
        detailHolder.setVisible(false);
        payHolder.setVisible(true);
        break;

      case COMPLETED:
        completedHolder.setContentVisible(true);
        cancelHolder.setContentVisible(false);
        detailHolder.setVisible(false);
        payHolder.setVisible(false);
        // The pay panel is reset as well as hidden when the order leaves payment.
        payHolder.reset();
        return;

      case CANCELED:
        completedHolder.setContentVisible(false);
        cancelHolder.setContentVisible(true);
        detailHolder.setVisible(false);
        payHolder.setVisible(false);
        payHolder.reset();
        return;

      default:
        return;
    }
    completedHolder.setContentVisible(false);
    cancelHolder.setContentVisible(false);
  }

  /**
   * Package-private because ExpressDetailHolder opens it from its police button; both dialog
   * buttons and tapping outside close it.
   */
  void showCallPoliceDialog() {
    new ConfirmDialog2(getContext(),
        getString(R.string.call_police_dialog_title),
        getString(R.string.call_police_dialog_content),
        getString(R.string.cancel),
        getString(R.string.confirm))
        .cancelable(true)
        .canceledOnTouchOutside(true)
        .setCancelListener(BaseDialog::close)
        .setConfirmListener(dialog -> dismissAndCallPolice(dialog))
        .show();
  }

  private void dismissAndCallPolice(BaseDialog dialog) {
    // The dialog is closed before the presenter places the call.
    dialog.close();
    presenter.callPolice();
  }

  @Override
  public void showAds(List<AdFixedVO> ads) {
    completedHolder.showAds(ads);

  }
}
