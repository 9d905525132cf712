/*
 * Robolectric tests of the rider errand line: estimating and placing an errand, refusing one that
 * is too far, and the no-driver dialog's countdown and cancel. Each test opens the line, or signs
 * in and resumes an earlier order, then checks the order the server holds. The placed order's
 * stored fare is compared with the price shown on the confirm panel.
 */
package com.teldevia.passenger.module.home.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.teldevia.passenger.R;

import org.junit.Test;

import apptest.LineBooking;
import app.ride.CarType;

public class RiderHomeFragmentTest extends LineBooking {

    @Test
    public void riderErrandIsEstimatedPlacedAndWaits() throws Exception {
        String mobile = "13800000701";
        openLine(mobile, CarType.RIDER);
        toConfirm("厦门站");
        String price = price();

        JSONObject order = callAndWait(mobile);
        assertEquals(6, order.getIntValue("typeTrip"));
        assertEquals(1, order.getIntValue("mainStatus"));
        assertEquals("厦门站", order.getString("destAddress"));
        // The shown price must equal the stored fare with one decimal, such as "约18.0元" for 18.0.
        assertEquals(price, String.format("约%.1f元", order.getDoubleValue("planFare")));
    }

    @Test
    public void anErrandTooFarShowsTheServersReasonAndCannotBeCalled() throws Exception {
        openLine("13800000702", CarType.RIDER);
        pickDestination(place("天安门", "北京市"));
        // A Beijing destination from Xiamen exceeds the line's limit, so the server's reason
        // replaces the fare and the call button stays disabled.
        waitUntil(() -> text(R.id.rl_confirm_lay, R.id.tv_cost).equals("很抱歉，暂不支持大于300公里的行程"));
        assertFalse(main.findViewById(R.id.rl_confirm_lay).findViewById(R.id.tv_confirm_call_taxi).isEnabled());
    }

    @Test
    public void noDriverDialogCountsDownOnCancelAndCancelEndsTheWait() throws Exception {
        String mobile = "13800000703";
        signIn(mobile);
        String uuid = placedEarlier(CarType.RIDER);
        // Five minutes, or 300000 ms, pass with nobody answering before the waiting order is
        // resumed.
        server.advanceTime(5 * 60 * 1000L);
        resumeWaitingOrder();

        Dialog dialog = dialogWithButton("重新叫车");
        // The confirm label starts at "取消叫车(5)". A digit from 0 to 4 shows the countdown has
        // ticked at least once.
        waitUntil(() -> textOf(dialog, R.id.dialog_confirm_button).matches("取消叫车\\([0-4]\\)"));
        assertEquals("重新叫车", textOf(dialog, R.id.dialog_cancel_button));
        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        waitUntil(() -> shown(R.id.rl_home_lay));
        assertEquals(5, server.order(uuid).getIntValue("mainStatus"));
        // Cancelling from this dialog places no new order: the passenger's last order is still the
        // cancelled one.
        assertEquals(uuid, server.lastOrder(mobile));
    }
}
