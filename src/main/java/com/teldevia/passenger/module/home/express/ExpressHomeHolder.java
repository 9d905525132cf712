/*
 * Runs the express home panel: a three-segment tab for non-common, common and rent mode, a
 * relocate button, and two child holders for the address panel and the rent panel. It creates the
 * child holders on sub-views and forwards presenter data to them. Switching between booking and
 * rent hides the tab bar and animates the rent panel open or closed. The animation callback then
 * re-shows the tab bar above whichever panel is now shown. Tab changes go out to
 * ExpressHomePresenter, and mode switches are also posted on EventBus.
 */
package com.teldevia.passenger.module.home.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;

import event.BusEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import font.IconFont;
import util.DensityUtil;
import util.IconBuilder;

public class ExpressHomeHolder {

    private final View rootView;
    @BindView(R.id.ll_home_tab)
    LinearLayout llHomeTab;
    @BindView(R.id.iv_home_locate)
    ImageView ivHomeLocate;
    @BindView(R.id.tl_home_tab)
    SegmentTabLayout tlHomeTab;
    private ExpressHomePresenter listener;
    private ExpressHomeFragment host;
    private ExpressBookingHolder bookingHolder;
    private ExpressRentHolder rentHolder;

    public ExpressHomeHolder(View rootView, ExpressHomePresenter listener, ExpressHomeFragment fragment) {
        this.rootView = rootView;
        this.listener = listener;
        this.host = fragment;
        ButterKnife.bind(this, rootView);
        // Child holders are built on sub-views of rootView after binding; selectMode,
        // switchToCharter and the forwarding setters depend on them.
        bookingHolder = new ExpressBookingHolder(rootView.findViewById(R.id.ll_home_address), listener, fragment);
        rentHolder = new ExpressRentHolder(rootView.findViewById(R.id.ll_rent_lay), listener, fragment);
        setupViews();
        bindTabListener();
    }

    private void bindTabListener() {
        tlHomeTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int tabIndex) {

            }

            @Override
            public void onTabSelect(int tabIndex) {
                // Index 0 is non-common, 1 common and 2 rent; any other index is ignored.
                if (tabIndex == 0) {
                    // switch to non-common
                    listener.disableCommonMode();
                } else if (tabIndex == 1) {
                    // switch to common
                    listener.switchToCommon();
                } else if (tabIndex == 2) {
                    // switch to rent
                    listener.switchToRent();
                }
            }
        });
    }

    /**
     * Replaces llHomeTab's layout params with new RelativeLayout params, so its parent must be a
     * RelativeLayout and any earlier rule is dropped; 10 dp side margins are converted to pixels.
     */
    private void setTabAbove(int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, id);
        params.setMargins(DensityUtil.dpToPx(host.getContext(), 10.0F), 0, DensityUtil.dpToPx(host.getContext(), 10.0F), 0);
        llHomeTab.setLayoutParams(params);
    }

    private void setupViews() {
        IconBuilder.create(true, IconFont.IconName.txi_map_relocation)
                .size(35).padding(5).color(R.color.icon_main_press).background(R.color.white)
                .normal(IconFont.IconName.txi_map_relocation)
                .size(35).padding(5).color(R.color.icon_main).background(R.color.white)
                .into(ivHomeLocate);

        String[] spaces = host.getResources().getStringArray(R.array.booking_rent_tab);
        tlHomeTab.setTabData(spaces);

    }

    /**
     * Runs as the collapse callback of the rent panel, bringing back the address panel with the
     * tab bar above it.
     */
    private void showBookingMode() {
        bookingHolder.setVisible(true);
        llHomeTab.setVisibility(View.VISIBLE);
        setTabAbove(R.id.ll_home_address);
    }

    private void showRentMode() {
        bookingHolder.setVisible(false);
        llHomeTab.setVisibility(View.VISIBLE);
        setTabAbove(R.id.ll_rent_lay);
    }

    boolean isShown() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Selects tab 1 or 0. When the address panel is hidden, as in rent mode, it posts BusEvent
     * 305, hides the tab bar and collapses the rent panel, and booking mode is restored when that
     * finishes. setExpanded is applied at once, not after the animation.
     */
    void selectMode(boolean common) {
        if (common) {
            tlHomeTab.setCurrentTab(1);
        } else {
            tlHomeTab.setCurrentTab(0);
        }
        if (!bookingHolder.isVisible()) {
            EventBus.getDefault().post(new BusEvent(305));
            llHomeTab.setVisibility(View.GONE);
            rentHolder.animateExpand(false, this::showBookingMode);
        }
        bookingHolder.setExpanded(common);
    }

    /**
     * The same time goes to both the address panel and the rent panel.
     */
    void setTime(long time) {


        bookingHolder.showTime(time);

        rentHolder.showRentTime(time);

    }

    void reset() {
        bookingHolder.showCityClosed();
        rentHolder.showCityClosed();
    }

    void setOrderInfo(AddressVO addressVO) {

        bookingHolder.showCityInfo(addressVO);
        rentHolder.showOrigin(addressVO);
    }

    void setRentPassenger(PassengerVo passenger) {
        rentHolder.showConfirmPerson(passenger);
    }

    /**
     * Mirrors the rent branch of selectMode: tab 2, BusEvent 306, hidden tab bar, then the rent
     * panel expands with showRentMode as callback. Nearby cars are requested without waiting for
     * the animation.
     */
    void switchToCharter() {
        tlHomeTab.setCurrentTab(2);
        EventBus.getDefault().post(new BusEvent(306));
        llHomeTab.setVisibility(View.GONE);
        rentHolder.animateExpand(true, this::showRentMode);

        listener.requestNearbyCars();
    }

    @OnClick(R.id.iv_home_locate)
    public void onClickHome(View view) {
        switch (view.getId()) {
            case R.id.iv_home_locate:
                listener.startLocationUpdates();
                break;
        }
    }

    /**
     * This and the rent setters below only forward data to the rent panel holder.
     */
    void setResources(List<ResourcesEntity> data) {
        rentHolder.setResources(data);
    }

    void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setRentText(String text) {
        rentHolder.showNoPackage(text);
    }

    void setRentLoading(boolean isLoading) {
        rentHolder.setLoading(isLoading);
    }

    void setRentPriceAndCoupons(double price, Double coupons) {
        rentHolder.showCost(price, coupons);
    }
}
