/*
 * Robolectric tests of express booking from the home screen: booking now or at a chosen time, rent
 * packages, the server's refusals, and the wait for a driver through to acceptance, time-out and
 * cancellation. Each test signs in a new passenger, opens the home screen and waits until the
 * express line has located the user. It picks a destination, places the order from the confirm
 * panel and checks the order the server stored under that passenger's mobile. Waiting tests start
 * from an order made through `Rides` and resume it from the dialog the home screen shows on open.
 */
package com.teldevia.passenger.module.home.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.detail.OrderDetailActivity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.passenger.module.selectaddress.SelectAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apptest.BookingHarness;
import apptest.Rides;
import app.ride.CarType;

/**
 * Express booking (job 7) and waiting for a driver (job 13) on the home screen's default line.
 */
public class ExpressHomeFragmentTest extends BookingHarness {
    /** The server lives as long as the class: each test has its own passenger. */
    private static int passengers;
    /**
     * The mobile of the passenger signed in by the current test. Server lookups such as
     * `lastOrder` are made with it.
     */
    private String mobile;

    private void signIn() {
        // Prefix and counter form the number: the first call gives "13800000701", the second
        // "13800000702".
        mobile = "1380000070" + (++passengers);
        signIn(mobile);
    }

    /** The home screen once the express line has located the user at 筼筜湖. */
    private MainActivity expressHome() {
        MainActivity main = openHome();
        // Both conditions are needed. The home layout alone may show before the origin address has
        // been resolved to 筼筜湖.
        waitUntil(() -> shown(main, R.id.rl_home_lay)
                && text(main, R.id.ll_home_address, R.id.tv_home_origin_address).contains("筼筜湖"));
        return main;
    }

    @Test
    public void bookingNowWaitsAndOpensTheOrderWhenADriverAccepts() throws Exception {
        signIn();
        MainActivity main = expressHome();
        main.findViewById(R.id.tv_home_dest_address).performClick();
        // Tapping the destination opens the address picker. `pickDestination` then supplies the
        // chosen place as the picker's result.
        assertEquals(SelectAddressActivity.class.getName(), nextActivity(main).getComponent().getClassName());

        pickDestination(place("厦门站", "厦门市"));
        // The fare text must look like "约23.5元", with one decimal, before the call button is
        // trusted to be ready.
        waitUntil(() -> shown(main, R.id.rl_confirm_lay)
                && text(main, R.id.rl_confirm_lay, R.id.tv_cost).matches("约\\d+\\.\\d元"));
        View call = main.findViewById(R.id.rl_confirm_lay).findViewById(R.id.tv_confirm_call_taxi);
        assertTrue(call.isEnabled());
        call.performClick();

        waitUntil(() -> shown(main, R.id.rl_waiting_lay));
        String order = server.lastOrder(mobile);
        assertEquals(CarType.toCode(CarType.EXPRESS), server.order(order).getIntValue("typeTrip"));
        // A main status of 1 is what a freshly placed, unanswered order shows on the server. The
        // cancel tests below expect 5 instead.
        assertEquals(1, server.order(order).getIntValue("mainStatus"));

        // The acceptance is pushed over the socket, so the server only accepts once this
        // passenger's socket is online; otherwise the app would miss the push.
        waitUntil(() -> server.isSocketOnline(mobile));
        server.acceptOrder(order);
        Intent detail = nextActivity(main);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order, detail.getStringExtra("ORDER_ID"));
        assertEquals(CarType.EXPRESS, detail.getSerializableExtra("CAR_TYPE"));
    }

    @Test
    public void aBookedRideIsSentWithTheChosenDeparture() throws Exception {
        signIn();
        MainActivity main = expressHome();
        ((SegmentTabLayout) main.findViewById(R.id.tl_home_tab)).getTitleView(1).performClick();
        pickDestination(place("厦门站", "厦门市"));
        waitUntil(() -> main.findViewById(R.id.rl_confirm_lay).findViewById(R.id.tv_confirm_call_taxi).isEnabled());
        assertTrue(shown(main, R.id.tv_confirm_booking_time));
        main.findViewById(R.id.rl_confirm_lay).findViewById(R.id.tv_confirm_call_taxi).performClick();

        waitUntil(() -> shown(main, R.id.rl_waiting_lay));
        String order = server.lastOrder(mobile);
        assertEquals(2, server.order(order).getIntValue("typeTime"));
        // The departure the server stored must equal the reservation time held by the order
        // manager, in the same long form.
        assertEquals(app().getOrderManager().getReservationTime(), server.order(order).getLongValue("deparTime"));
    }

    @Test
    public void anEstimateTheServerRefusesShowsItsMessage() {
        signIn();
        MainActivity main = expressHome();
        // A Kunming destination from Xiamen is far enough for the server to refuse the estimate.
        pickDestination(place("翠湖公园", "昆明市"));

        waitUntil(() -> text(main, R.id.rl_confirm_lay, R.id.tv_cost).startsWith("很抱歉"));
        assertEquals("很抱歉，暂不支持大于300公里的行程", text(main, R.id.rl_confirm_lay, R.id.tv_cost));
        assertFalse(main.findViewById(R.id.rl_confirm_lay).findViewById(R.id.tv_confirm_call_taxi).isEnabled());
    }

    @Test
    public void aCityWithoutExpressCarsIsRefused() {
        setLocation(29.6578, 91.117);  // 拉萨: no line runs there
        signIn();
        // `openHome` is used directly because `expressHome` would wait for an origin of 筼筜湖 that
        // never appears in this city.
        MainActivity main = openHome();

        waitUntil(() -> "当前城市暂未开通".equals(text(main, R.id.ll_home_address, R.id.tv_home_origin_address)));
        main.findViewById(R.id.tv_home_dest_address).performClick();
        assertEquals("当前城市暂未开通服务", ShadowToast.getTextOfLatestToast());
        // No picker is opened: the tap only shows the toast.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anOrderTheServerRefusesShowsItsMessageInADialog() throws Exception {
        signIn();
        // A passenger with an accepted, unfinished order makes the home screen open with a "我知道了"
        // dialog, which is dismissed before booking again.
        server.acceptOrder(Rides.expressNow());
        MainActivity main = expressHome();
        dialogWithButton("我知道了").findViewById(R.id.dialog_cancel_button).performClick();

        pickDestination(place("SM城市广场", "厦门市"));
        waitUntil(() -> main.findViewById(R.id.rl_confirm_lay).findViewById(R.id.tv_confirm_call_taxi).isEnabled());
        main.findViewById(R.id.rl_confirm_lay).findViewById(R.id.tv_confirm_call_taxi).performClick();

        // The server's refusal text is shown in a dialog, and the confirm panel stays up so
        // nothing has moved on to waiting.
        Dialog refused = dialogWithButton("好的");
        assertEquals("您还有未完成的订单，请先处理", textOf(refused, R.id.dialog_content));
        assertTrue(shown(main, R.id.rl_confirm_lay));
    }

    @Test
    public void aRentPackageIsPricedAndBooked() throws Exception {
        signIn();
        MainActivity main = expressHome();
        ((SegmentTabLayout) main.findViewById(R.id.tl_home_tab)).getTitleView(2).performClick();
        waitUntil(() -> text(main, R.id.ll_rent_lay, R.id.tv_cost).matches("约\\d+\\.\\d元"));
        assertFalse(text(main, R.id.ll_rent_lay, R.id.tv_time_type).isEmpty());

        main.findViewById(R.id.ll_rent_lay).findViewById(R.id.tv_confirm_call).performClick();
        waitUntil(() -> shown(main, R.id.rl_waiting_lay));
        // The rent tab's orders carry an order type of 9.
        assertEquals(9, server.order(server.lastOrder(mobile)).getIntValue("orderType"));
    }

    @Test
    public void aWaitWithoutADriverTimesOutAndCallsAgain() throws Exception {
        signIn();
        String first = Rides.expressNow();
        MainActivity main = expressHome();
        Dialog pending = dialogWithButton("进入行程");
        // nobody has answered for 298 s when the user goes back to the wait
        server.advanceTime(298_000 - server.order(first).getLongValue("countdown"));
        pending.findViewById(R.id.dialog_confirm_button).performClick();
        // With 298 s gone, the wait timer reads "04:58", which starts with "04:5".
        waitUntil(() -> shown(main, R.id.rl_waiting_lay)
                && text(main, R.id.rl_waiting_lay, R.id.tv_waiting_time).startsWith("04:5"));

        Dialog noDriver = dialogWithButton("重新叫车");
        // The no-driver dialog's confirm button starts at "取消叫车(5)". The test waits until that
        // label changes, meaning its countdown has begun.
        waitUntil(() -> !"取消叫车(5)".equals(textOf(noDriver, R.id.dialog_confirm_button)));
        assertEquals("重新叫车", textOf(noDriver, R.id.dialog_cancel_button));
        // The cancel-side button carries the "重新叫车" label, so tapping it calls again rather than
        // giving up.
        noDriver.findViewById(R.id.dialog_cancel_button).performClick();

        waitUntil(() -> !first.equals(server.lastOrder(mobile)));
        String again = server.lastOrder(mobile);
        // The first order is left with sub-status 730. The new one is live with main status 1.
        assertEquals(730, server.order(first).getIntValue("subStatus"));
        assertEquals(1, server.order(again).getIntValue("mainStatus"));
        // The order manager switches to the new order, and the home screen stays in the waiting
        // state for it.
        waitUntil(() -> again.equals(app().getOrderManager().getOrderId()));
        assertEquals(HomeState.WAITING, app().getOrderManager().getState());
    }

    @Test
    public void backWhileWaitingOffersToStopWaitingAndCancels() throws Exception {
        signIn();
        String order = Rides.expressNow();
        MainActivity main = expressHome();
        dialogWithButton("进入行程").findViewById(R.id.dialog_confirm_button).performClick();
        waitUntil(() -> shown(main, R.id.rl_waiting_lay));

        main.onBackPressed();
        // In the back-press dialog, "不等了" sits on the cancel button, and pressing it cancels the
        // order on the server.
        dialogWithButton("不等了").findViewById(R.id.dialog_cancel_button).performClick();

        waitUntil(() -> shown(main, R.id.rl_home_lay));
        // Main status 5 is the cancelled state that these tests check after giving up a wait.
        assertEquals(5, server.order(order).getIntValue("mainStatus"));
        assertEquals(HomeState.HOME, app().getOrderManager().getState());
    }
}
