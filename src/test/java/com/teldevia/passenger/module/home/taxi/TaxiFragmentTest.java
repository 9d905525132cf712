/*
 * Robolectric tests of the taxi line's confirm panel, built on the LineBooking base whose helpers
 * open a line, reach the confirm panel and place the call. One test sets a scheduling fee, a
 * contact and a message, each through its own screen. It then switches to booking and checks every
 * one of those values in the order the stub server received. The other tests check two things:
 * that resuming a waiting taxi order brings up the taxi fragment and keeps the same order across
 * leaving and returning, and that a server refusal shows its reason while the confirm panel stays.
 */
package com.teldevia.passenger.module.home.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import apptest.LineBooking;
import apptest.Screens;
import app.ride.CarType;
import util.TimeFormatter;

public class TaxiFragmentTest extends LineBooking {

    /** Opens the screen the tap started, while home is paused; the screen's own save closes it. */
    private <A extends Activity> A openFromConfirm(int field, Class<A> screen) {
        click(R.id.rl_confirm_lay, field);
        // Home is paused before the started screen is built. The test resumes home by hand after
        // that screen saves, and only then does the confirm panel show the returned values that
        // the later wait looks for.
        home.pause();
        // getNextStartedActivity takes the intent off the queue, so each call must follow exactly
        // one tap that started a screen.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void bookedTaxiOrderCarriesTheSchedulingFeeContactAndMessage() throws Exception {
        String mobile = "13800000601";
        openLine(mobile, CarType.TAXI);
        toConfirm("厦门站");
        click(R.id.rl_confirm_lay, R.id.ll_confirm_scheduling_fee);
        // Row 5 of the fee picker must read as five yuan. Both the next assertion and the order's
        // serviceFare of 5.0 check that value.
        pickRow(5);
        assertEquals("5元", text(R.id.rl_confirm_lay, R.id.tv_confirm_scheduling_fee));

        Activity pass = openFromConfirm(R.id.ll_confirm_person, com.teldevia.passenger.module.passenger.PassActivity.class);
        ((EditText) pass.findViewById(R.id.et_passenger)).setText("王女士");
        ((EditText) pass.findViewById(R.id.et_mobile)).setText("13912345678");
        pass.findViewById(R.id.tx_head_right).performClick();
        // Saving the contact finishes the passenger screen, and nothing in the controller resumes
        // home, so the test does it.
        assertTrue(pass.isFinishing());
        home.resume();

        Activity words = openFromConfirm(R.id.ll_confirm_words, com.teldevia.passenger.module.sendword.SendWordActivity.class);
        RecyclerView list = words.findViewById(R.id.rv_money);
        // The message list fills asynchronously, so the test waits for at least one item before
        // clicking row 0. That row's text is then expected both on the panel and in the order's
        // remark.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        Screens.clickRow(list, 0);
        words.findViewById(R.id.tx_head_right).performClick();
        home.resume();
        // Both texts are waited for together because they appear only after home resumes, not at
        // the moment of each save.
        waitUntil(() -> text(R.id.rl_confirm_lay, R.id.tv_confirm_person).equals("王女士")
                && text(R.id.rl_confirm_lay, R.id.tv_confirm_words).equals("我在路边等"));

        ((SegmentTabLayout) main.findViewById(R.id.rl_confirm_lay).findViewById(R.id.stl_taxi_confirm_booking_tab))
                .getTitleView(1).performClick();
        // Tab 1 switches to booking. The time shown here must equal the order's deparTime when
        // that value is formatted back.
        String time = text(R.id.rl_confirm_lay, R.id.tv_confirm_booking_time);

        JSONObject order = callAndWait(mobile);
        // typeTrip 1 goes with this taxi order, and typeTime 2 goes with the booking tab, as in
        // the truck booking test.
        assertEquals(1, order.getIntValue("typeTrip"));
        assertEquals(2, order.getIntValue("typeTime"));
        assertEquals(time, TimeFormatter.format(order.getLongValue("deparTime")));
        assertEquals(5.0, order.getDoubleValue("serviceFare"), 0);
        assertEquals("王女士", order.getString("actualName"));
        assertEquals("13912345678", order.getString("actualMobile"));
        assertEquals("我在路边等", order.getString("remark"));
    }

    @Test
    public void aWaitingTaxiOrderBringsUpTheTaxiScreenAndStaysTheSameOrder() throws Exception {
        String mobile = "13800000602";
        signIn(mobile);
        // The order exists before the screen opens. resumeWaitingOrder must load it into the home
        // car container as a TaxiFragment.
        String uuid = placedEarlier(CarType.TAXI);
        resumeWaitingOrder();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_home_car_container) instanceof TaxiFragment);

        // On return the waiting panel must show again, and the mobile's latest order must still be
        // the same uuid with mainStatus 1, so returning places no new order.
        leaveAndReturn();
        waitUntil(() -> shown(R.id.rl_waiting_lay));
        assertEquals(uuid, server.lastOrder(mobile));
        assertEquals(1, server.order(uuid).getIntValue("mainStatus"));
    }

    @Test
    public void aRefusedOrderShowsTheServersReasonAndStaysOnConfirm() throws Exception {
        String mobile = "13800000603";
        openLine(mobile, CarType.TAXI);
        toConfirm("厦门站");
        // A truck order already placed by this passenger makes the server refuse the taxi call.
        // The dialog shows the server's message, and the confirm panel stays shown.
        placedEarlier(CarType.TRUCK);

        click(R.id.rl_confirm_lay, R.id.tv_confirm_call_taxi);
        Dialog refused = dialogWithButton("好的");
        assertEquals("您还有未完成的订单，请先处理", textOf(refused, R.id.dialog_content));
        assertTrue(shown(R.id.rl_confirm_lay));
    }
}
