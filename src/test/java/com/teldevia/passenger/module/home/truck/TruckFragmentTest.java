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

public class TruckFragmentTest extends LineBooking {

    private JSONObject bookTruck(String mobile) throws Exception {
        openLine(mobile, CarType.TRUCK);
        toConfirm("厦门站");
        price();
        return callAndWait(mobile);
    }

    @Test
    public void truckOrderIsPlacedFromTheConfirmPanelAndWaits() throws Exception {
        openLine("13800000501", CarType.TRUCK);
        toConfirm("厦门站");
        assertEquals("小面包车", text(R.id.rl_confirm_lay, R.id.tv_car_type));
        String price = price();

        JSONObject order = callAndWait("13800000501");
        assertEquals(5, order.getIntValue("typeTrip"));
        assertEquals(1, order.getIntValue("mainStatus"));
        assertEquals("lv-truck-van", order.getString("levelUuid"));
        assertEquals("厦门站", order.getString("destAddress"));
        assertEquals(price, String.format("约%.1f元", order.getDoubleValue("planFare")));
    }

    @Test
    public void bookingForLaterSendsTheChosenDepartTime() throws Exception {
        openLine("13800000502", CarType.TRUCK);
        toConfirm("厦门站");
        price();
        idle();
        ((com.flyco.tablayout.SegmentTabLayout) main.findViewById(R.id.rl_confirm_lay)
                .findViewById(R.id.stl_taxi_confirm_booking_tab)).getTitleView(1).performClick();
        price();
        System.out.println("TIME " + text(R.id.rl_confirm_lay, R.id.tv_confirm_booking_time));
        JSONObject order = callAndWait("13800000502");
        System.out.println("ORDER " + order);
        assertEquals(2, order.getIntValue("typeTime"));
    }

    @Test
    public void comingBackToTheWaitingScreenKeepsTheSameOrder() throws Exception {
        String uuid = bookTruck("13800000503").getString("uuid");
        leaveAndReturn();
        waitUntil(() -> shown(R.id.rl_waiting_lay));
        assertEquals(uuid, server.lastOrder("13800000503"));
        assertEquals(1, server.order(uuid).getIntValue("mainStatus"));
    }

    @Test
    public void noDriverDialogCountsDownOnCancelAndRecallPlacesTheOrderAgain() throws Exception {
        String mobile = "13800000504";
        signIn(mobile);
        String first = placedEarlier(CarType.TRUCK);
        server.advanceTime(5 * 60 * 1000L);
        resumeWaitingOrder();

        Dialog dialog = dialogWithButton("重新叫车");
        waitUntil(() -> textOf(dialog, R.id.dialog_confirm_button).matches("取消叫车\\([0-4]\\)"));
        assertEquals("重新叫车", textOf(dialog, R.id.dialog_cancel_button));
        dialog.findViewById(R.id.dialog_cancel_button).performClick();
        waitUntil(() -> !first.equals(server.lastOrder(mobile)));
        assertEquals(5, server.order(first).getIntValue("mainStatus"));
        assertEquals(1, server.order(server.lastOrder(mobile)).getIntValue("mainStatus"));
        assertTrue(shown(R.id.rl_waiting_lay));
    }

    @Test
    public void driverAcceptingOpensTheTruckOrderDetail() throws Exception {
        String uuid = bookTruck("13800000505").getString("uuid");
        server.acceptOrder(uuid);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(CarType.TRUCK, detail.getSerializableExtra("CAR_TYPE"));
        assertEquals(uuid, detail.getStringExtra("ORDER_ID"));
    }
}
