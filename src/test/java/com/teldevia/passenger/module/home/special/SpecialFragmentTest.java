/*
 * Robolectric tests of special-car booking: booking now, airport transfers, charter packages, the
 * line's city and distance limits, and the wait for a driver. Each test signs in a new passenger
 * and switches the home screen to the special line with its tab. It then either books through the
 * confirm panels or creates an order directly through the repository and resumes it. Server time
 * is advanced past the order's countdown to drive the no-driver and time-out paths, and the order
 * state on the server and in the order manager is checked.
 */
package com.teldevia.passenger.module.home.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.module.detail.OrderDetailActivity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.selectairport.SelectAirportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apptest.BookingHarness;
import app.ride.CarType;
import request.OrderRequest;

/**
 * Special-car booking (job 8): the line's own rules (open cities, trip limits) and its wait (job 13).
 */
public class SpecialFragmentTest extends BookingHarness {
    /** The server lives as long as the class: each test has its own passenger. */
    private static int passengers;
    /**
     * The mobile of the current test's passenger, used for server lookups of its orders.
     */
    private String mobile;

    private void signIn() {
        // The first call gives "13800000801", and each later test adds 1 to the last digit.
        mobile = "1380000080" + (++passengers);
        signIn(mobile);
    }

    /** The home screen switched to the special line by its tab, once the line shows an origin. */
    private MainActivity specialHome(String origin) {
        MainActivity main = openHome();
        // The origin must be resolved before the tab switch, so the special line starts from a
        // located user.
        waitUntil(() -> shown(main, R.id.tl_car_types)
                && text(main, R.id.ll_home_address, R.id.tv_home_origin_address).contains(origin));
        ((TabLayout) main.findViewById(R.id.tl_car_types)).getTabAt(1).select();
        // The tab switch is only complete once the order manager's car category has changed to
        // special.
        waitUntil(() -> app().getOrderManager().getCarCategory() == CarType.SPECIAL);
        return main;
    }

    /** A special-car order placed as the confirm panel places it, from 筼筜湖 to 厦门站. */
    private static String placeOrder() {
        AddressEntity from = place("筼筜湖", "厦门市");
        AddressEntity to = place("厦门站", "厦门市");
        // The order is made through the repository rather than the panel. `toBlocking().first()`
        // waits for its first result, whose uuid is returned.
        return app().getOrderRepository().createSpecialOrder(OrderRequest.of(from, to, false, 0L, null, null, null, null,
                3.2, 20.0, from.getAdCode(), 8, LNG, LAT, 20.0, null, null)).toBlocking().first().getUuid();
    }

    /** Goes back to the waiting order the home screen offers, with nobody answering for that long. */
    private MainActivity waitingFor(String order, long waitedMillis) throws Exception {
        MainActivity main = openHome();
        Dialog pending = dialogWithButton("进入行程");
        // Subtracting the order's countdown makes the total wait equal `waitedMillis`: for 10000
        // with a countdown of 2000, time advances by 8000.
        server.advanceTime(waitedMillis - server.order(order).getLongValue("countdown"));
        pending.findViewById(R.id.dialog_confirm_button).performClick();
        // Resuming must land on the waiting layout with the special category, not on the default
        // express line.
        waitUntil(() -> shown(main, R.id.rl_waiting_lay) && app().getOrderManager().getCarCategory() == CarType.SPECIAL);
        return main;
    }

    @Test
    public void bookingASpecialCarWaitsAndOpensTheOrderWhenADriverAccepts() throws Exception {
        signIn();
        MainActivity main = specialHome("筼筜湖");
        pickDestination(place("厦门站", "厦门市"));

        waitUntil(() -> shown(main, R.id.rl_confirm_lay)
                && text(main, R.id.rl_confirm_lay, R.id.tv_cost).matches("约\\d+\\.\\d元"));
        // Once priced, the car type slot shows a chosen type rather than the "选择车型" prompt.
        assertNotEquals("选择车型", text(main, R.id.rl_confirm_lay, R.id.tv_car_type));
        View call = main.findViewById(R.id.rl_confirm_lay).findViewById(R.id.tv_confirm_call_taxi);
        assertTrue(call.isEnabled());
        call.performClick();

        waitUntil(() -> shown(main, R.id.rl_waiting_lay));
        String order = server.lastOrder(mobile);
        assertEquals(CarType.toCode(CarType.SPECIAL), server.order(order).getIntValue("typeTrip"));
        waitUntil(() -> server.isSocketOnline(mobile));
        server.acceptOrder(order);
        Intent detail = nextActivity(main);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order, detail.getStringExtra("ORDER_ID"));
        assertEquals(CarType.SPECIAL, detail.getSerializableExtra("CAR_TYPE"));
    }

    @Test
    public void anAirportDropOffIsBookedAsATransfer() throws Exception {
        signIn();
        MainActivity main = specialHome("筼筜湖");
        ((SegmentTabLayout) main.findViewById(R.id.tl_home_tab)).getTitleView(2).performClick();
        waitUntil(() -> shown(main, R.id.ll_transfer_lay)
                && text(main, R.id.ll_transfer_lay, R.id.tv_transfer_origin).contains("筼筜湖"));
        main.findViewById(R.id.tv_transfer_dest).performClick();
        assertEquals(SelectAirportActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        pickDestination(place("厦门高崎国际机场", "厦门市"));
        View call = main.findViewById(R.id.rl_confirm_lay).findViewById(R.id.tv_confirm_call_taxi);
        waitUntil(call::isEnabled);
        call.performClick();
        waitUntil(() -> shown(main, R.id.rl_waiting_lay));
        String order = server.lastOrder(mobile);
        assertEquals(8, server.order(order).getIntValue("orderType"));
        // A transfer is stored as order type 8 with a booked departure, so its time type is 2.
        assertEquals(2, server.order(order).getIntValue("typeTime"));
    }

    @Test
    public void aCharterPackageIsPricedAndBooked() throws Exception {
        signIn();
        MainActivity main = specialHome("筼筜湖");
        ((SegmentTabLayout) main.findViewById(R.id.tl_home_tab)).getTitleView(3).performClick();
        waitUntil(() -> text(main, R.id.ll_rent_lay, R.id.tv_cost).matches("约\\d+\\.\\d元"));
        assertFalse(text(main, R.id.ll_rent_lay, R.id.tv_time_type).isEmpty());

        main.findViewById(R.id.ll_rent_lay).findViewById(R.id.tv_confirm_call).performClick();
        waitUntil(() -> shown(main, R.id.rl_waiting_lay));
        String order = server.lastOrder(mobile);
        assertEquals(CarType.toCode(CarType.SPECIAL), server.order(order).getIntValue("typeTrip"));
        assertEquals(9, server.order(order).getIntValue("orderType"));
    }

    @Test
    public void aCityWithoutSpecialCarsIsRefused() {
        // The origin still resolves to 桔山 for the wait in `specialHome`; only after the switch to
        // special does it turn into the not-opened message.
        setLocation(25.102621, 104.920582);  // 兴义: express runs there, special does not
        signIn();
        MainActivity main = specialHome("桔山");

        waitUntil(() -> "当前城市暂未开通".equals(text(main, R.id.ll_home_address, R.id.tv_home_origin_address)));
        main.findViewById(R.id.tv_home_dest_address).performClick();
        assertEquals("当前城市暂未开通服务", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aTripBeyondTheLimitIsRefused() {
        signIn();
        MainActivity main = specialHome("筼筜湖");
        // A Kunming destination exceeds the trip limit, so the refusal replaces the fare and the
        // call button is disabled.
        pickDestination(place("翠湖公园", "昆明市"));

        waitUntil(() -> text(main, R.id.rl_confirm_lay, R.id.tv_cost).startsWith("很抱歉"));
        assertEquals("很抱歉，暂不支持大于300公里的行程", text(main, R.id.rl_confirm_lay, R.id.tv_cost));
        assertFalse(main.findViewById(R.id.rl_confirm_lay).findViewById(R.id.tv_confirm_call_taxi).isEnabled());
    }

    @Test
    public void aSystemNoticeWhileWaitingIsShownThenHome() throws Exception {
        signIn();
        String order = placeOrder();
        MainActivity main = waitingFor(order, 10_000);
        // The no-driver notice is pushed over the socket, so it is sent only once this passenger
        // is online.
        waitUntil(() -> server.isSocketOnline(mobile));

        server.noDriver(order);
        Dialog notice = dialogWithButton("确定");
        assertEquals("暂无司机接单", textOf(notice, R.id.dialog_title));
        notice.findViewById(R.id.dialog_confirm_button).performClick();
        waitUntil(() -> shown(main, R.id.rl_home_lay));
        assertEquals(HomeState.HOME, app().getOrderManager().getState());
    }

    @Test
    public void aTimedOutWaitCancelsItselfWhenNobodyAnswers() throws Exception {
        signIn();
        String order = placeOrder();
        // At 299 s the no-driver dialog appears with almost no time left, and it closes on its own
        // when the countdown runs out.
        MainActivity main = waitingFor(order, 299_000);

        Dialog noDriver = dialogWithButton("重新叫车");
        waitUntil(() -> !noDriver.isShowing());
        waitUntil(() -> shown(main, R.id.rl_home_lay));
        // the countdown's end cancels through queryOrder (token/order/cancel: 5/700, not autoCancel's 730)
        assertEquals(700, server.order(order).getIntValue("subStatus"));
        // No new order is placed: the cancelled order remains the passenger's last.
        assertEquals(order, server.lastOrder(mobile));
    }
}
