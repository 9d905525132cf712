/*
 * Coordinates the special-car home screen. It binds the tab strip and locate icon, builds three
 * sub-holders over child layouts of the same root, and changes which panel shows as tabs change.
 * Tab picks go out to SpecialHomePresenter. The presenter's results come back through the
 * package-level methods, which forward them to the matching sub-holder. Moving into or out of the
 * rent panel runs its height animation and lays out the tab strip only when that animation ends,
 * while booking and transfer swap at once; the switch methods post a numbered BusEvent on the
 * default EventBus as they change panels.
 */
package com.teldevia.passenger.module.home.special;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;

import event.BusEvent;

import font.IconFont;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import util.DensityUtil;
import util.IconBuilder;

public class SpecialHomeHolder {
    private final View rootView;
    private final SpecialHomePresenter homeListener;
    private final SpecialFragment host;

    @BindView(R.id.ll_home_tab)
    LinearLayout llHomeTab;
    @BindView(R.id.iv_home_locate)
    ImageView ivHomeLocate;
    @BindView(R.id.tl_home_tab)
    SegmentTabLayout tlHomeTab;

    private SpecialBookingHolder bookingHolder;
    private SpecialRentHolder rentHolder;
    private SpecialTransferHolder transferHolder;
    /**
     * Filled once from the booking_transfer_rent_tab array. The listener matches titles past
     * position 1 against fixed literals, and switchToRent picks the rent tab index from the
     * array's length.
     */
    private String[] tabTitles;

    public SpecialHomeHolder(View rootView, SpecialHomePresenter homeListener, SpecialFragment host) {
        this.rootView = rootView;
        this.homeListener = homeListener;
        this.host = host;
        // Binding runs first so that llHomeTab, ivHomeLocate and tlHomeTab are set before initTabs
        // and setupTabListener use them.
        ButterKnife.bind(this, rootView);
        // Each sub-holder gets its own child layout of the same root, plus the shared presenter
        // and fragment, and binds its views inside it.
        bookingHolder = new SpecialBookingHolder(rootView.findViewById(R.id.ll_home_address), homeListener, host);
        rentHolder = new SpecialRentHolder(rootView.findViewById(R.id.ll_rent_lay), homeListener, host);
        transferHolder = new SpecialTransferHolder(rootView.findViewById(R.id.ll_transfer_lay), homeListener, host);
        // initTabs must run before the listener is installed, because onTabSelect reads tabTitles
        // by position.
        initTabs();
        setupTabListener();
    }

    private void setupTabListener() {
        tlHomeTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 0 and 1 always map to fixed presenter calls. Past them the action
                // depends on the tab's title text, so a title that matches neither literal selects
                // the tab without calling the presenter.
                if (position == 0) {
                    homeListener.switchToImmediate();
                } else if (position == 1) {
                    homeListener.switchToCommon();
                } else {
                    if ("\u9001\u673a".equals(tabTitles[position])) {
                        homeListener.switchToTransfer();
                    } else if ("\u65e5\u79df".equals(tabTitles[position])) {
                        homeListener.switchToRent();
                    }
                }
                tlHomeTab.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Replaces llHomeTab's layout params outright: full width, wrap height, a RelativeLayout.ABOVE
     * rule pointing at viewId, and 10dp left and right margins. Because new params are built on
     * each call, rules from an earlier call do not pile up. The ABOVE rule only takes effect when
     * llHomeTab's parent is a RelativeLayout.
     */
    private void layoutTabBelow(int viewId) {
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, viewId);
        params.setMargins(DensityUtil.dpToPx(host.getContext(), 10.0f), 0,
                DensityUtil.dpToPx(host.getContext(), 10.0f), 0);
        llHomeTab.setLayoutParams(params);
    }

    /**
     * The builder settings before normal(...) use the press color and those after it use
     * icon_main. Both use size 35, padding 5 and a white background, and the result goes into
     * ivHomeLocate.
     */
    private void initTabs() {
        IconFont.IconName iconRelocationRes = IconFont.IconName.txi_map_relocation;
        IconBuilder.create(true, iconRelocationRes)
                .size(35)
                .padding(5)
                .color(R.color.icon_main_press)
                .background(R.color.white)
                .normal(iconRelocationRes)
                .size(35)
                .padding(5)
                .color(R.color.icon_main)
                .background(R.color.white)
                .into(ivHomeLocate);

        tabTitles = host.getResources().getStringArray(R.array.booking_transfer_rent_tab);
        tlHomeTab.setTabData(tabTitles);
    }

    /**
     * The show*Mode methods share one end state: booking and transfer visibility set, the tab
     * strip shown and pinned above the panel now in view. rentHolder is not touched here; it is
     * shown or hidden only through its height animation.
     */
    private void showBookingMode() {
        bookingHolder.setVisible(true);
        transferHolder.setVisible(false);
        llHomeTab.setVisibility(View.VISIBLE);
        layoutTabBelow(R.id.ll_home_address);
    }

    /**
     * Used as the end callback of the open animation, so the tab strip comes back only once the
     * rent panel is at full height.
     */
    private void showRentMode() {
        bookingHolder.setVisible(false);
        transferHolder.setVisible(false);
        llHomeTab.setVisibility(View.VISIBLE);
        layoutTabBelow(R.id.ll_rent_lay);
    }

    private void showTransferMode() {
        bookingHolder.setVisible(false);
        transferHolder.setVisible(true);
        llHomeTab.setVisibility(View.VISIBLE);
        layoutTabBelow(R.id.ll_transfer_lay);
    }

    /**
     * Reads only rootView's own flag, so it can return true while an ancestor hides the view.
     */
    boolean isViewVisible() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Selects tab 1 when isAdvance is true, otherwise tab 0. If the booking panel is already
     * visible, only the tab and the expansion change. Otherwise the tab strip hides while panels
     * change: a visible transfer panel is swapped out at once, or else the rent panel collapses
     * and showBookingMode runs when that animation ends. setExpanded runs right away in every
     * case, before any animation finishes.
     */
    void selectTabByRent(boolean isAdvance) {
        if (isAdvance) {
            tlHomeTab.setCurrentTab(1);
        } else {
            tlHomeTab.setCurrentTab(0);
        }
        if (!bookingHolder.isVisible()) {
            EventBus.getDefault().post(new BusEvent(305));
            llHomeTab.setVisibility(View.GONE);
            if (transferHolder.isVisible()) {
                bookingHolder.setVisible(true);
                transferHolder.setVisible(false);
                llHomeTab.setVisibility(View.VISIBLE);
                layoutTabBelow(R.id.ll_home_address);
            } else {
                rentHolder.animateVisibility(false, () -> showBookingMode());
            }
        }
        bookingHolder.setExpanded(isAdvance);
    }


    /**
     * Pushes the same time to all three panels so they stay in step.
     */
    void updateTime(long time) {
        bookingHolder.setTime(time);
        rentHolder.setRentTime(time);
        transferHolder.showStartTime(time);
    }

    public void setCarTypes(List<CarTypeEntity> resultData) {
        rentHolder.setCarTypes(resultData);
    }

    @OnClick({R.id.iv_home_locate})
    public void onClickHome(View view) {
        switch (view.getId()) {
            case R.id.iv_home_locate:
                homeListener.locateCurrent();
                break;
            default:
                break;
        }
    }


    /**
     * Puts all three panels in the city-closed state. For the rent panel, this also makes a tap on
     * the origin row show a toast instead of opening address selection.
     */
    void clearState() {
        bookingHolder.showCityClosed();
        rentHolder.showCityClosed();
        transferHolder.showCityClosed();
    }

    /**
     * The same origin goes to every panel. The rent panel treats null as a failed location and
     * otherwise starts nearby polling.
     */
    void setOrigin(AddressVO origin) {
        bookingHolder.showAddress(origin);
        rentHolder.setOrigin(origin);
        transferHolder.showOrigin(origin);
    }

    void setPassenger(PassengerVo passenger) {
        rentHolder.setPassenger(passenger);
    }

    /**
     * The rent tab index depends on how many titles the array holds: 3 titles select index 2, and
     * 4 select index 3. The tab strip stays hidden during the open animation until showRentMode
     * restores it. loadServiceList is requested at once without waiting for the animation, and
     * opening also starts the rent panel's loading indicator.
     */
    void switchToRent() {
        if (tabTitles.length <= 3) {
            tlHomeTab.setCurrentTab(2);
        } else {
            tlHomeTab.setCurrentTab(3);
        }
        EventBus.getDefault().post(new BusEvent(306));
        llHomeTab.setVisibility(View.GONE);
        rentHolder.animateVisibility(true, () -> showRentMode());
        homeListener.loadServiceList();
    }

    /**
     * Always selects tab 2. From booking, the panels swap at once; otherwise the rent panel
     * collapses first and showTransferMode runs when that animation ends.
     */
    void switchToTransfer() {
        tlHomeTab.setCurrentTab(2);
        EventBus.getDefault().post(new BusEvent(305));
        llHomeTab.setVisibility(View.GONE);
        if (bookingHolder.isVisible()) {
            bookingHolder.setVisible(false);
            transferHolder.setVisible(true);
            llHomeTab.setVisibility(View.VISIBLE);
            layoutTabBelow(R.id.ll_transfer_lay);
        } else {
            rentHolder.animateVisibility(false, () -> showTransferMode());
        }
    }

    void setPackages(List<ResourcesEntity> packages) {
        rentHolder.setPackages(packages);
    }


    /**
     * Uses GONE rather than INVISIBLE, so the hidden root takes no layout space.
     */
    void setViewVisible(boolean showOrHide) {
        rootView.setVisibility(showOrHide ? View.VISIBLE : View.GONE);
    }

    void setPackageMessage(String message) {
        rentHolder.showNoPackage(message);
    }

    void setLoading(boolean isLoading) {
        rentHolder.setLoadingState(isLoading);
    }

    /**
     * coupons may be null, in which case the rent panel hides its coupon line.
     */
    void setPrice(double price, Double coupons) {
        rentHolder.showPrice(price, coupons);
    }
}
