/*
 * Displays one truck order as one of four panels (ongoing, paying, completed, canceled) from a
 * single inflated layout. onAttach injects the presenter and gives it the order id and car type
 * from the arguments. onCreateView builds the four holders around that shared presenter. The
 * presenter reports back through the view methods. showStatus must run before showOrderDetail or
 * showDriverInfo, because both of those switch on the orderState it stores. onResume starts the
 * presenter and onPause stops it.
 */
package com.teldevia.passenger.module.detail.truck;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.inject.BaseFragment;
import app.ride.CarType;
import app.ride.OrderStatus;
import log.Logger;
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
import font.IconFont;
import util.IconBuilder;
import dialog.BaseDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * The fragment is registered under this path, so the router can create it by path.
 */
@Route(path = "/truck/detail")
public class TruckDetailFragment extends BaseFragment  implements TruckDetailView {
    /**
     * This stays null until onAttach runs injection, so every use comes after attach. Each holder
     * receives this same instance.
     */
    @Inject
    TruckDetailPresenter presenter;
    @BindView(R.id.tx_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;

    /**
     * This is null until showStatus runs. A switch on a null enum throws NullPointerException, so
     * showOrderDetail and showDriverInfo depend on this order.
     */
    private OrderStatus orderState;
    /**
     * All four holders are created in onCreateView and stay null before it.
     */
    private TruckDetailHolder ongoingHolder;
    private TruckDetailPayHolder payingHolder;
    private TruckDetailCompletedHolder completedHolder;
    private TruckDetailCancelHolder cancelHolder;

    /**
     * The back arrow gets icon_main_press at the first stage and icon_main after normal(), both at
     * size 16.
     */
    private void initHeaderIcons() {
        // 设置导航栏icon
        IconBuilder.create(true, IconFont.IconName.txi_nav_icon_back)
                .color(R.color.icon_main_press)
                .size(16)
                .normal(IconFont.IconName.txi_nav_icon_back)
                .color(R.color.icon_main)
                .size(16)
                .into(mImgHeadLeft);
    }

    @Override
    public void showStatus(OrderStatus status) {
        this.orderState = status;
        // ON_GOING and PAYING use break to reach the tail, which hides the completed and cancel
        // panels. COMPLETED and CANCELED set all four panels themselves and return. For example,
        // PAYING hides ongoing, shows paying, then hides the other two. Any other status updates
        // orderState but leaves visibility unchanged.
        switch (status){

            case ON_GOING:
                ongoingHolder.setHolderVisible(true);
                payingHolder.setVisible(false);
                break;
            case PAYING:
                ongoingHolder.setHolderVisible(false);
                payingHolder.setVisible(true);
                break;
            case COMPLETED:
                ongoingHolder.setHolderVisible(false);
                payingHolder.setVisible(false);
                completedHolder.setHolderVisible(true);
                cancelHolder.setHolderVisible(false);
                payingHolder.onAttach();
                return;
            case CANCELED:
                ongoingHolder.setHolderVisible(false);
                payingHolder.setVisible(false);
                completedHolder.setHolderVisible(false);
                cancelHolder.setHolderVisible(true);
                payingHolder.onAttach();
                return;
            default:
                return;
        }
        completedHolder.setHolderVisible(false);
        cancelHolder.setHolderVisible(false);
    }

    /**
     * Package-private so that TruckDetailHolder can open it from its police button. The cancel
     * button only closes the dialog.
     */
    void showCallPoliceDialog() {
        new ConfirmDialog2(getContext(), getString(R.string.call_police_dialog_title),
                getString(R.string.call_police_dialog_content),
                getString(R.string.cancel),
                getString(R.string.confirm))
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .setCancelListener(BaseDialog::close)
                .setConfirmListener(dialog -> confirmPoliceCall(dialog))
                .show();
    }

    /**
     * The dialog is closed before the presenter is asked to request help.
     */
    private void confirmPoliceCall(BaseDialog dialog) {
        dialog.close();
        presenter.needHelp();
    }

    /**
     * After an evaluation is submitted, the title switches to completed and the completed panel
     * shows the given score, content and tags.
     */
    @Override
    public void onEvaluateSubmitted(int score, String content, String tags) {
        showToastText(getString(R.string.eva_successe));
        mTvHeadTitle.setText(R.string.completed_title);
        completedHolder.bindEvaluation(score, content, tags);
    }

    @Override
    public void showCoupon(CouponVo couponVo) {
        // Always forwarded to the paying panel, whatever the current status.
        payingHolder. showCouponPrice(couponVo);
    }

    @Override
    public void showEvaluateTags(List<EvaluateTagVo> list) {
        completedHolder.showEvaluatingDialog(list);
    }


    @Override
    public void showOrderDetail(OrderVo orderDetail) {
        // Assumes showStatus has already set orderState. The sub-status codes pick the title and
        // the ongoing tip. For example, ON_GOING with 220 sets the_driver_has_reached and shows
        // the ship tip with cancel and help buttons. Codes not listed leave the title and buttons
        // as they were.
        switch (orderState){
            case ON_GOING:
                // getSubStatus is unboxed for the switch, so a null sub-status throws here.
                switch (orderDetail.getSubStatus()){
                    case 200:
                        mTvHeadTitle.setText(R.string.wait_for_receiving);
                        ongoingHolder.showRepliedTip(orderDetail.getDepartTime());
                        break;
                    case 210:
                        mTvHeadTitle.setText(R.string.wait_for_receiving);
                        ongoingHolder.showComeOverTip();
                        break;
                    case 220:
                        mTvHeadTitle.setText(R.string.the_driver_has_reached);
                        ongoingHolder.showShipTip();
                        break;
                    // 300 and 400 share one title and a single help button.
                    case 300:
                    case 400:
                        mTvHeadTitle.setText(R.string.ongoing_title);
                        ongoingHolder.showHelpTip();
                        break;
                    // 610 changes only the title and leaves the tip and buttons as they were.
                    case 610:
                        mTvHeadTitle.setText(R.string.complete_title);
                        break;
                }
                // The detail is stored for every ON_GOING update, listed code or not, so later
                // cancel clicks use the latest uuid. A location load is requested each time.
                ongoingHolder.setOrderDetail(orderDetail);
                presenter.loadLocation();
                break;
            case PAYING:
                mTvHeadTitle.setText(R.string.paying_title);
                payingHolder.setOrderDetail(orderDetail);
                break;
            case COMPLETED:
                // 610 and 600 choose the title. The completed holder is bound for any sub-status.
                switch (orderDetail.getSubStatus()){
                    case 610:
                        mTvHeadTitle.setText(R.string.completed_title);
                        break;
                    case 600:
                        mTvHeadTitle.setText(R.string.evaluating_title);
                        break;
                }
                completedHolder.bind(orderDetail);
                break;
            case CANCELED:
                mTvHeadTitle.setText(R.string.canceled);
                cancelHolder.bindCancelInfo(orderDetail);
                break;

        }
    }

    @Override
    public void showDriverInfo(DriverVo driverInfo) {
        // Driver info is dropped for CANCELED and for any other status.
        switch (orderState){
            case ON_GOING:
                ongoingHolder.setDriverInfo(driverInfo);
                break;
            case PAYING:
                payingHolder.setDriverInfo(driverInfo);
                break;
            case COMPLETED:
                completedHolder.bindDriverInfo(driverInfo);
                break;
        }
    }

    @Override
    public void openNeedHelp(String orderId) {
        NeedHelpActivity.start(getContext(), orderId);
    }


    /**
     * Injection must come before the two setters, because presenter is null until inject runs. The
     * module receives this fragment as the view. The arguments must exist and hold ORDER_ID and
     * CAR_TYPE; without arguments getArguments returns null and this throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerTruckDetailComponent.builder().applicationComponent(Application.getAppComponent())
                .module(new TruckDetailModule(this)).build().inject(this);
        presenter.setOrderId(getArguments().getString("ORDER_ID"));
        presenter.setServiceType((CarType) getArguments().getSerializable("CAR_TYPE"));
    }

    @OnClick(R.id.img_head_left)
    public void onClick(View view) {
        // Only the back arrow is bound to this method; it finishes the hosting activity.
        switch (view.getId()) {
            case R.id.img_head_left:
                getActivity().finish();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_taxi_detail, container, false);
        // Binding is limited to the header container, so only the title and back views are
        // resolved here. Each holder binds its own subtree.
        ButterKnife.bind(this, rootView.findViewById(R.id.fl_detail_header));
        initHeaderIcons();
        // This uses the presenter injected in onAttach, which always runs before onCreateView.
        ongoingHolder = new TruckDetailHolder(rootView.findViewById(R.id.rl_come_over), presenter, this);
        payingHolder = new TruckDetailPayHolder(rootView.findViewById(R.id.rl_taxi_paying) , presenter, this);
        completedHolder = new TruckDetailCompletedHolder(rootView.findViewById(R.id.rl_taxi_completed),
                presenter, this);
        cancelHolder = new TruckDetailCancelHolder(rootView.findViewById(R.id.rl_taxi_cancel), presenter, this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Coupon work is cancelled only when the fragment is destroyed, not on pause.
        presenter.cancelCoupon();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is stopped on every pause and restarted by onStart in onResume, so its
        // work runs only while the fragment is resumed.
        presenter.onDestroy();
        payingHolder.onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    /**
     * The payment entity is converted to JSON twice: once for the log and once for the cashier
     * call.
     */
    @Override
    public void startCashierPay(SandEntity sandEntity) {
        Logger.log(JSON.toJSONString(sandEntity));
        PayUtil.CashierPay(getActivity(), JSON.toJSONString(sandEntity));
    }
}
