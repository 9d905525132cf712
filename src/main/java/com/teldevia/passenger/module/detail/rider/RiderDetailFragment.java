/*
 * Hosts the rider order detail screen, a routed fragment that builds four holders over sibling
 * sections of one layout (ongoing, paying, completed, canceled) and lets the presenter drive them
 * through the RiderDetailView callbacks. showOrderStatus must come first, because it stores the
 * status that showOrderDetail and showDriverInfo switch on to pick a holder, and it sets which
 * sections are visible. The presenter is set up in onAttach with the order id and car type from
 * the arguments. The holders exist only after onCreateView. Presenter work starts in onResume and
 * stops in onPause, and the route is cleared in onDestroy.
 */
package com.teldevia.passenger.module.detail.rider;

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

import dialog.BaseDialog;
import font.IconFont;
import app.inject.BaseFragment;
import log.Logger;
import app.ride.CarType;
import app.ride.OrderStatus;
import util.IconBuilder;

import java.util.List;

@Route(path = "/rider/detail")
public class RiderDetailFragment extends BaseFragment implements RiderDetailView {

  /**
   * Used from onAttach onward and handed to every holder in onCreateView, so it must be set by
   * then.
   */
  RiderDetailPresenter presenter;

  @BindView(R.id.tx_head_title)
  TextView mTvHeadTitle;
  @BindView(R.id.img_head_left)
  ImageView mImgHeadLeft;

  /**
   * Holds the last value passed to showOrderStatus; the data callbacks switch on it to decide
   * which holder receives their data.
   */
  private OrderStatus status;
  private RiderDetailHolder onGoingHolder;
  private RiderDetailPayHolder payHolder;
  private RiderDetailCompletedHolder completedHolder;
  private RiderDetailCancelHolder cancelHolder;

  /**
   * The first color and size apply to the pressed state and the second pair to the normal state;
   * both use the same back glyph.
   */
  private void initHeadLeftIcon() {
    IconFont.IconName txi_nav_icon_back = IconFont.IconName.txi_nav_icon_back;
    IconBuilder
        .create(true, txi_nav_icon_back)
        .color(R.color.icon_main_press)
        .size(16)
        .normal(txi_nav_icon_back)
        .color(R.color.icon_main)
        .size(16)
        .into(mImgHeadLeft);
  }

  /**
   * Package-private so that RiderDetailHolder can open it from its police button; only confirming
   * reaches the presenter, while cancel just dismisses.
   */
  void showPoliceDialog() {
    new ConfirmDialog2(getContext(), getString(R.string.call_police_dialog_title),
        getString(R.string.call_police_dialog_content), getString(R.string.cancel),
        getString(R.string.confirm))
        .cancelable(true)
        .canceledOnTouchOutside(true)
        .setCancelListener(BaseDialog::dismiss)
        .setConfirmListener(this::onCallPoliceConfirmed)
        .show();
  }

  private void onCallPoliceConfirmed(BaseDialog dialog) {
    dialog.dismiss();
    presenter.callPolice();
  }

  @Override
  public void showEvaluateTags(List<EvaluateTagVo> evaluateTagVoList) {
    completedHolder.showEvaluating(evaluateTagVoList);
  }

  @Override
  public void showOrderDetail(OrderVo orderVo) {
    // 根据子状态设置标题和提示
    switch (status) {
      case COMPLETED:
        // Sub-status 600 shows the evaluating title and 610 the completed one; any other value
        // leaves the title as it was, but the order is still bound.
        int subStatus = orderVo.getSubStatus();
        if (subStatus == 600) {
          mTvHeadTitle.setText(R.string.evaluating_title);
        } else if (subStatus == 610) {
          mTvHeadTitle.setText(R.string.completed_title);
        }
        completedHolder.bindOrder(orderVo);
        break;

      case ON_GOING:
        // Each listed sub-status picks a title and a tip-with-buttons layout, for example 220
        // shows the arrived title plus cancel and help buttons; 610 changes only the title, and
        // unknown values change neither.
        int subType = orderVo.getSubStatus();
        if (subType == 200) {
          mTvHeadTitle.setText(R.string.wait_for_receiving);
          onGoingHolder.showRepliedTip(orderVo.getDepartTime());
        } else if (subType == 210) {
          mTvHeadTitle.setText(R.string.wait_for_receiving);
          onGoingHolder.showComeOverTip();
        } else if (subType == 220) {
          mTvHeadTitle.setText(R.string.the_driver_has_reached);
          onGoingHolder.showArrivedTip();
        } else if (subType == 300
            || subType == 400) {
          mTvHeadTitle.setText(R.string.ongoing_title);
          onGoingHolder.showServiceTip();
        } else if (subType == 610) {
          mTvHeadTitle.setText(R.string.complete_title);
        }
        // Runs for every ongoing sub-status, so the cancel button can read the current order when
        // clicked, and the wallet is reloaded on each update.
        onGoingHolder.setOrderInfo(orderVo);
        presenter.loadWallet();
        break;

      case PAYING:
        mTvHeadTitle.setText(R.string.paying_title);
        payHolder.setOrderDetail(orderVo);
        break;

      case CANCELED:
        mTvHeadTitle.setText(R.string.canceled);
        cancelHolder.bindOrder(orderVo);
        break;

      // Any other status binds nothing, and the header keeps its previous title.
      default:
        break;
    }

  }

  @Override
  public void showDriverInfo(DriverVo driverVo) {
    // CANCELED has no driver view, so driver data is dropped for it, as it is for any unmatched
    // status.
    switch (status) {
      case COMPLETED:
        completedHolder.bindDriverInfo(driverVo);
        break;

      case ON_GOING:
        onGoingHolder.setDriverInfo(driverVo);
        break;

      case PAYING:
        payHolder.setOrderInfo(driverVo);
        break;

      default:
        break;
    }
  }

  @Override
  public void openNeedHelp(String orderId) {
    NeedHelpActivity.start(getContext(), orderId);
  }

  @Override
  public void onEvaluateSubmitted(int stars, String contentText, String tags) {
    showToastText(getString(R.string.eva_successe));
    mTvHeadTitle.setText(R.string.completed_title);
    completedHolder.showEvaluated(stars, contentText, tags);
  }

  /**
   * Only the header back icon is bound to this method; it finishes the host activity rather than
   * just this fragment.
   */
  @OnClick(R.id.img_head_left)
  public void onClick(View view) {
    int i = view.getId();
    if (i == R.id.img_head_left) {
      getActivity().finish();
    }
  }

  @Override
  public void showCoupon(CouponVo couponVo) {
    payHolder.updateCoupon(couponVo);
  }

  @Override
  public void showOrderStatus(final OrderStatus status) {
    this.status = status;
    // ON_GOING and PAYING break to the shared tail that hides the completed and canceled sections.
    // COMPLETED and CANCELED set all four visibilities themselves, reset the pay holder and
    // return. An unknown status is still stored but changes no visibility.
    switch (status) {
      case ON_GOING:
        onGoingHolder.setVisible(true);
        payHolder.setVisible(false);
        break;

      case PAYING:
        onGoingHolder.setVisible(false);
        payHolder.setVisible(true);
        break;

      case COMPLETED:
        onGoingHolder.setVisible(false);
        payHolder.setVisible(false);
        completedHolder.setVisible(true);
        cancelHolder.setVisible(false);
        payHolder.reset();
        return;

      case CANCELED:
        onGoingHolder.setVisible(false);
        payHolder.setVisible(false);
        completedHolder.setVisible(false);
        cancelHolder.setVisible(true);
        payHolder.reset();
        return;

      default:
        return;
    }
    completedHolder.setVisible(false);
    cancelHolder.setVisible(false);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Injection happens here, before onCreateView, because the holders built there need the
    // presenter.
    DaggerRiderDetailComponent.builder()
        .appComponent(Application.getAppComponent())
        .module(new RiderDetailModule(this))
        .build()
        .inject(this);

    presenter.setOrderId(getArguments().getString("ORDER_ID"));
    // The CAR_TYPE argument is cast to CarType, so it must hold that type or be absent.
    presenter.setRole(((CarType) getArguments().getSerializable("CAR_TYPE")));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Also stores the view in the base class field rootView; the same view is returned and used
    // for the section lookups below.
    View root = rootView = inflater.inflate(R.layout.fragment_taxi_detail, container, false);
    // Only the header container is bound, so the title and back icon must sit inside
    // fl_detail_header; each holder binds its own section separately.
    ButterKnife.bind(this, rootView.findViewById(R.id.fl_detail_header));

    initHeadLeftIcon();

    // Each holder is rooted at its own section view and shares this fragment and presenter, which
    // it uses for strings, dialogs and actions.
    onGoingHolder = new RiderDetailHolder(root.findViewById(R.id.rl_come_over),presenter,this);
    payHolder = new RiderDetailPayHolder(root.findViewById(R.id.rl_taxi_paying),presenter,this);
    completedHolder = new RiderDetailCompletedHolder(root.findViewById(R.id.rl_taxi_completed),presenter,this);
    cancelHolder = new RiderDetailCancelHolder(root.findViewById(R.id.rl_taxi_cancel),presenter,this);
    return root;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The route is cleared only on destroy, so it survives pause and resume cycles.
    presenter.clearRoute();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pairs with presenter.onStart in onResume; every pause also resets the pay holder.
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
    // The same entity is serialized to JSON twice, once for the log and once as the string
    // argument that CashierPay takes.
    Logger.log(JSON.toJSONString(sandEntity));
    PayUtil.CashierPay(getActivity(), JSON.toJSONString(sandEntity));
  }

}
