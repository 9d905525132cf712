/*
 * Hosts the taxi order detail screen, routed at "/taxi/detail" with ORDER_ID and CAR_TYPE
 * arguments, and serves as the presenter's view. onAttach injects the presenter and hands it the
 * order id and car type. onCreateView builds four panel holders, for the ongoing, paying,
 * completed and canceled stages, each over its own layout subtree. showState picks the visible
 * panel and stores orderStatus. showOrderDetail and showDriverInfo switch on that stored status to
 * route data to the matching holder. Only the header title and back icon are bound here; every
 * other view belongs to a holder.
 */
package com.teldevia.passenger.module.detail.taxi;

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

import java.util.List;

import font.IconFont;
import app.ride.CarType;
import app.ride.OrderStatus;
import util.IconBuilder;
import log.Logger;

import dialog.BaseDialog;

@Route(path = "/taxi/detail")
public class TaxiDetailFragment extends BaseFragment implements TaxiDetailView {

    @BindView(R.id.tx_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;

    /**
     * Filled by component.inject in onAttach. The holders receive it in onCreateView, which the
     * fragment lifecycle runs later.
     */
    TaxiDetailPresenter presenter;

    private TaxiDetailHolder ongoingHolder;
    private TaxiDetailPayHolder payingHolder;
    private TaxiDetailCompletedHolder completedHolder;
    private TaxiDetailCancelHolder cancelHolder;

    /**
     * Set only by showState. Switching on it while it is still null throws a NullPointerException,
     * so showState must come before showDriverInfo and showOrderDetail.
     */
    private OrderStatus orderStatus;

    private void initHeader() {
        // The back arrow icon gets a pressed color and a normal color, both at size 16.
        IconBuilder.create(
                true, IconFont.IconName.txi_nav_icon_back
        ).color(R.color.icon_main_press).size(16).normal(IconFont.IconName.txi_nav_icon_back).color(R.color.icon_main).size(16).into(mImgHeadLeft);
    }

    private void onCallPoliceConfirmed(BaseDialog dialog) {
        dialog.close();
        // Confirming the police dialog hands over to the presenter's cancel-fee check.
        presenter.checkCancelFee();
    }

    @Override
    public void showDriverInfo(DriverVo driverVo) {
        switch (orderStatus) {
            case ON_GOING:
                ongoingHolder.bindDriverInfo(driverVo);
                break;
            case PAYING:
                payingHolder.setOrderInfo(driverVo);
                break;
            case COMPLETED:
                completedHolder.bindDriverInfo(driverVo);
                break;
            case CANCELED:
                // Canceled orders show no driver data.
                break;
        }
    }

    @Override
    public void showEvaluateTags(List<EvaluateTagVo> tags) {
        // Fills and shows the evaluation dialog that the completed holder prepared in
        // showEvaluatingDialog.
        completedHolder.showEvaluatedDialog(tags);
    }

    @Override
    public void showOrderDetail(OrderVo orderVo) {
        switch (orderStatus) {
            case ON_GOING:
                // The sub status picks the header and the ongoing panel mode: 200 replied (with
                // departure time), 210 coming over, 220 arrived, 300 and 400 underway, and 610
                // sets only a completed title. Any other code leaves both unchanged.
                switch (orderVo.getSubStatus()) {
                    case 210:
                        mTvHeadTitle.setText(R.string.come_over_title);
                        ongoingHolder.showComeOverState();
                        break;
                    case 300:
                    case 400:
                        mTvHeadTitle.setText(R.string.ongoing_title);
                        ongoingHolder.showOnGoingState();
                        break;
                    case 200:
                        mTvHeadTitle.setText(R.string.come_over_title);
                        ongoingHolder.showRepliedState(orderVo.getDepartTime());
                        break;
                    case 220:
                        mTvHeadTitle.setText(R.string.arrived_title);
                        ongoingHolder.showArrivedState();
                        break;
                    case 610:
                        mTvHeadTitle.setText(R.string.complete_title);
                }
                // Every ongoing sub status, known or not, still binds the order and asks the
                // presenter for the cost detail.
                ongoingHolder.bindOrder(orderVo);
                presenter.loadCostDetail();
                break;
            case PAYING:
                mTvHeadTitle.setText(R.string.paying_title);
                payingHolder.setPayInfo(orderVo);
                break;
            case COMPLETED:
                // 600 shows the evaluating title and 610 the completed title; the holder's
                // bindOrder then decides whether the stars stay editable.
                switch (orderVo.getSubStatus()) {
                    case 600:
                        mTvHeadTitle.setText(R.string.evaluating_title);
                        break;
                    case 610:
                        mTvHeadTitle.setText(R.string.completed_title);
                        break;
                    default:
                        break;
                }
                completedHolder.bindOrder(orderVo);
                break;
            case CANCELED:
                mTvHeadTitle.setText(R.string.canceled);
                cancelHolder.bind(orderVo);
                break;
        }

    }

    @Override
    public void openNeedHelp(String orderId) {
        NeedHelpActivity.start(getContext(), orderId);
    }

    @Override
    public void onEvaluateSubmitted(int score, String comment, String tags) {
        // After a successful submit, the title switches to completed and the holder locks its
        // stars with the submitted values.
        showToastText(getString(R.string.eva_successe));
        mTvHeadTitle.setText(R.string.completed_title);
        completedHolder.setCompletedData(score, comment, tags);
    }

    @Override
    public void showCouponInfo(CouponVo coupon) {
        payingHolder.updateCoupon(coupon);
    }

    @Override
    public void showState(OrderStatus state) {
        orderStatus = state;
        // ON_GOING and PAYING toggle only their own two panels, then fall out of the switch to
        // hide the completed and canceled panels below. COMPLETED and CANCELED set all four panels
        // and return early, also resetting the paying panel. Any other status changes nothing.
        switch (orderStatus) {
            case ON_GOING:
                ongoingHolder.setVisible(true);
                payingHolder.setVisible(false);
                break;
            case PAYING:
                ongoingHolder.setVisible(false);
                payingHolder.setVisible(true);
                break;
            case COMPLETED:
                ongoingHolder.setVisible(false);
                payingHolder.setVisible(false);
                completedHolder.setVisible(true);
                cancelHolder.setVisible(false);
                payingHolder.reset();
                return;
            case CANCELED:
                ongoingHolder.setVisible(false);
                payingHolder.setVisible(false);
                completedHolder.setVisible(false);
                cancelHolder.setVisible(true);
                payingHolder.reset();
                return;
            default:
                return;
        }
        completedHolder.setVisible(false);
        cancelHolder.setVisible(false);
    }

    void showCallPoliceDialog() {
        // Back and outside touches also dismiss this dialog. Both buttons close it, and only
        // confirm goes on to onCallPoliceConfirmed.
        new ConfirmDialog2(getContext(), getString(R.string.call_police_dialog_title),
                getString(R.string.call_police_dialog_content),
                getString(R.string.cancel),
                getString(R.string.confirm))
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .setCancelListener(dialog -> {
                    dialog.close();
                })
                .setConfirmListener(dialog -> onCallPoliceConfirmed(dialog))
                .show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the injector from the application component and a module holding this fragment,
        // then injects presenter.
        TaxiDetailComponent component = TaxiDetailComponentImpl
                .builder()
                .dependencies(Application.getAppComponent())
                .module(new TaxiDetailModule(this))
                .build();
        component.inject(this);

        // The order id and car type come from the fragment arguments, which must be set and must
        // hold both keys.
        presenter.setOrderUuid(getArguments().getString("ORDER_ID"));
        presenter.setOrderType((CarType) getArguments().getSerializable("CAR_TYPE"));
    }

    @OnClick(R.id.img_head_left)
    public void onClick(View view) {
        if (view.getId() == R.id.img_head_left) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_taxi_detail, container, false);

        // Binds only the header subtree, so the title and back icon are the only views this
        // fragment holds; each holder binds its own panel.
        ButterKnife.bind(this, rootView.findViewById(R.id.fl_detail_header));
        initHeader();

        // The holders need presenter, which onAttach has already injected.
        ongoingHolder = new TaxiDetailHolder(rootView.findViewById(R.id.rl_come_over), presenter, this);
        payingHolder = new TaxiDetailPayHolder(rootView.findViewById(R.id.rl_taxi_paying), presenter, this);
        completedHolder = new TaxiDetailCompletedHolder(rootView.findViewById(R.id.rl_taxi_completed), presenter, this);
        cancelHolder = new TaxiDetailCancelHolder(rootView.findViewById(R.id.rl_taxi_cancel), presenter, this);

        // Paired with unregisterBus in onDestroy.
        presenter.registerBus();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unregisterBus();
        presenter.clearRoute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause stops the presenter through its onDestroy and clears the paying panel;
        // onResume restarts the presenter with onStart.
        presenter.onDestroy();
        payingHolder.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void startCashierPay(SandEntity sandEntity) {
        // The payment entity is serialized to JSON once for the log and again for
        // PayUtil.CashierPay, which starts the cashier on the host activity.
        Logger.info(JSON.toJSONString(sandEntity));
        PayUtil.CashierPay(getActivity(), JSON.toJSONString(sandEntity));
    }

    @Override
    public void showAds(List<AdFixedVO> fixedVOS) {
        // Forwards the ads to the completed holder's evaluation dialog, which must already exist.
        completedHolder.showAds(fixedVOS);
    }


}
