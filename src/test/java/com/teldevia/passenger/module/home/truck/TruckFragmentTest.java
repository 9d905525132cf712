/*
 * Robolectric tests of the truck line, from the confirm panel through waiting to the order detail,
 * on the LineBooking base. bookTruck chains the shared steps: open the line, go to the confirm
 * panel, wait for a price and place the call. Each test then drives the stub server, by advancing
 * its clock, accepting an order or reading orders. It checks both the screen and the server's
 * record, which is keyed by mobile and uuid. Each test signs in its own mobile, and
 * server.lastOrder is read per mobile.
 */
package com.teldevia.passenger.module.home.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.detail.OrderDetailActivity;

import org.junit.Test;

import apptest.LineBooking;
import app.ride.CarType;
import util.TimeFormatter;

public class TruckFragmentTest extends LineBooking {

    /**
     * The returned JSON is the order as the server received it; callers read its uuid.
     */
    private JSONObject bookTruck(String mobile) throws Exception {
        openLine(mobile, CarType.TRUCK);
        toConfirm("厦门站");
        // The price text is not used here, but the call is placed only after price() returns.
        price();
        return callAndWait(mobile);
    }

    @Test
    public void truckOrderIsPlacedFromTheConfirmPanelAndWaits() throws Exception {
        String mobile = "13800000501";
        openLine(mobile, CarType.TRUCK);
        toConfirm("厦门站");
        String price = price();
        // The confirm panel shows the van level, which the order must carry as levelUuid
        // "lv-truck-van".
        assertEquals("小面包车", text(R.id.rl_confirm_lay, R.id.tv_car_type));

        JSONObject order = callAndWait(mobile);
        // typeTrip 5 is what a truck order sends. mainStatus 1 is the waiting state that the other
        // tests also expect right after a call.
        assertEquals(5, order.getIntValue("typeTrip"));
        assertEquals(1, order.getIntValue("mainStatus"));
        assertEquals("lv-truck-van", order.getString("levelUuid"));
        assertEquals("厦门站", order.getString("destAddress"));
        // The panel price and planFare must agree to one decimal. For example, a planFare of 23.5
        // formats as 约23.5元, the same string the panel showed.
        assertEquals(price, String.format("约%.1f元", order.getDoubleValue("planFare")));
    }

    @Test
    public void aBookedTruckIsSentForTheTimeShown() throws Exception {
        String mobile = "13800000502";
        openLine(mobile, CarType.TRUCK);
        toConfirm("厦门站");
        price();
        // chooseBooking returns the time the panel shows, and the order's deparTime must format
        // back to that string.
        String time = chooseBooking();

        JSONObject order = callAndWait(mobile);
        assertEquals(2, order.getIntValue("typeTime"));
        assertEquals(time, TimeFormatter.format(order.getLongValue("deparTime")));
    }

    @Test
    public void comingBackToTheWaitingScreenKeepsTheSameOrder() throws Exception {
        String mobile = "13800000503";
        String uuid = bookTruck(mobile).getString("uuid");
        leaveAndReturn();
        // Returning must bring back the waiting panel for the same uuid, still in mainStatus 1,
        // rather than placing a new order.
        waitUntil(() -> shown(R.id.rl_waiting_lay));
        assertEquals(uuid, server.lastOrder(mobile));
        assertEquals(1, server.order(uuid).getIntValue("mainStatus"));
    }

    @Test
    public void noDriverDialogCountsDownOnCancelAndRecallPlacesTheOrderAgain() throws Exception {
        String mobile = "13800000504";
        signIn(mobile);
        String first = placedEarlier(CarType.TRUCK);
        // Five minutes, 300000 ms, pass on the server clock with no driver. Resuming the order
        // then brings up the no-driver dialog with the 重新叫车 button.
        server.advanceTime(5 * 60 * 1000L);
        resumeWaitingOrder();

        Dialog dialog = dialogWithButton("重新叫车");
        // Matching any digit from 0 to 4 shows the countdown on the confirm button has started,
        // without depending on exact timing. Recall sits on the cancel button, so that is the
        // button clicked.
        waitUntil(() -> textOf(dialog, R.id.dialog_confirm_button).matches("取消叫车\\([0-4]\\)"));
        assertEquals("重新叫车", textOf(dialog, R.id.dialog_cancel_button));
        dialog.findViewById(R.id.dialog_cancel_button).performClick();
        // Recall cancels the first order, which goes to mainStatus 5, and places a new one in
        // status 1. So the test waits until the mobile's latest uuid changes.
        waitUntil(() -> !first.equals(server.lastOrder(mobile)));
        assertEquals(5, server.order(first).getIntValue("mainStatus"));
        assertEquals(1, server.order(server.lastOrder(mobile)).getIntValue("mainStatus"));
        assertTrue(shown(R.id.rl_waiting_lay));
    }

    @Test
    public void theNoDriverDialogShownAgainOnReturnRunsItsOwnCountdown() throws Exception {
        String mobile = "13800000507";
        signIn(mobile);
        placedEarlier(CarType.TRUCK);
        server.advanceTime(5 * 60 * 1000L);
        resumeWaitingOrder();
        Dialog first = dialogWithButton("重新叫车");
        // A digit of 3 or less means the first dialog has ticked at least once before the screen
        // is left.
        waitUntil(() -> textOf(first, R.id.dialog_confirm_button).matches("取消叫车\\([0-3]\\)"));
        leaveAndReturn();
        Dialog again = dialogWithButton("重新叫车");
        // The second dialog must stay up for more than 4.5 seconds after it is found. Its
        // countdown therefore starts fresh instead of carrying on from the first, which had
        // already reached 3 or less.
        long shownAt = System.nanoTime();
        waitUntil(() -> !again.isShowing());
        assertTrue(System.nanoTime() - shownAt > 4_500_000_000L);
    }

    @Test
    public void backWhileWaitingAsksAndGivingUpCancelsTheOrder() throws Exception {
        String uuid = bookTruck("13800000506").getString("uuid");
        // Back while waiting opens a dialog. Its cancel button gives up, which cancels the order
        // (mainStatus 5) and returns to the home panel.
        main.onBackPressed();
        dialogWithButton("不等了").findViewById(R.id.dialog_cancel_button).performClick();
        waitUntil(() -> shown(R.id.rl_home_lay));
        assertEquals(5, server.order(uuid).getIntValue("mainStatus"));
    }

    @Test
    public void driverAcceptingOpensTheTruckOrderDetail() throws Exception {
        String uuid = bookTruck("13800000505").getString("uuid");
        server.acceptOrder(uuid);
        // Acceptance reaches the app asynchronously. peekNextStartedActivity leaves the intent
        // queued so the next line can take it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is told the car type and the order uuid through the CAR_TYPE and
        // ORDER_ID extras.
        assertEquals(CarType.TRUCK, detail.getSerializableExtra("CAR_TYPE"));
        assertEquals(uuid, detail.getStringExtra("ORDER_ID"));
    }
}
