/*
 * Robolectric tests of the moving-service line: choosing a car level and two floors, pricing,
 * booking now or later, and cancelling the wait. `LineBooking` opens the line for a mobile and
 * moves to the confirm panel for a destination. The helper then works the pickers in order, and
 * `callAndWait` places the order and returns the server's stored order for checking.
 */
package com.teldevia.passenger.module.home.move;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.teldevia.passenger.R;

import org.junit.Test;

import apptest.LineBooking;
import app.ride.CarType;
import util.TimeFormatter;

public class MoveFragmentTest extends LineBooking {

    /** On confirm, picks the car level and the two floors (rows of their pickers); the price follows. */
    private String chooseCarAndFloors(int level, int out, int in) {
        // The prompt changes as the choices are made. It is "请先选择车型和楼层" before any choice and
        // "请选择搬出楼层，搬入楼层" once a car level is picked, so each wait confirms the previous step took
        // effect.
        waitUntil(() -> text(R.id.rl_confirm_lay, R.id.tv_cost).equals("请先选择车型和楼层"));
        click(R.id.rl_confirm_lay, R.id.ll_car_type);
        pickRow(level);
        waitUntil(() -> text(R.id.rl_confirm_lay, R.id.tv_cost).equals("请选择搬出楼层，搬入楼层"));
        click(R.id.rl_confirm_lay, R.id.ll_move_out);
        pickRow(out);
        click(R.id.rl_confirm_lay, R.id.ll_move_into);
        pickRow(in);
        return price();
    }

    @Test
    public void moveWithCarLevelAndFloorsIsPlacedAndWaits() throws Exception {
        String mobile = "13800000801";
        openLine(mobile, CarType.MOVE);
        toConfirm("厦门站");
        String price = chooseCarAndFloors(1, 3, 0);
        assertEquals("中型货车", text(R.id.rl_confirm_lay, R.id.tv_car_type));
        // Row 3 of the move-out picker is the third floor, which is shown with its 20 yuan
        // surcharge.
        assertEquals("3楼 20元", text(R.id.rl_confirm_lay, R.id.tv_move_out));

        JSONObject order = callAndWait(mobile);
        assertEquals(7, order.getIntValue("typeTrip"));
        assertEquals("lv-move-medium", order.getString("levelUuid"));
        // The shown price must match the stored fare formatted with one decimal: a fare of 35.0
        // becomes "约35.0元".
        assertEquals(price, String.format("约%.1f元", order.getDoubleValue("planFare")));
    }

    @Test
    public void aBookedMoveIsSentForTheTimeShown() throws Exception {
        String mobile = "13800000802";
        openLine(mobile, CarType.MOVE);
        toConfirm("厦门站");
        chooseCarAndFloors(0, 0, 0);
        String time = chooseBooking();

        JSONObject order = callAndWait(mobile);
        assertEquals(2, order.getIntValue("typeTime"));
        // `chooseBooking` returns the time shown on screen, and the stored departure, formatted
        // the same way, must equal it.
        assertEquals(time, TimeFormatter.format(order.getLongValue("deparTime")));
    }

    @Test
    public void backWhileWaitingAsksAndGivingUpCancelsTheOrder() throws Exception {
        String mobile = "13800000803";
        openLine(mobile, CarType.MOVE);
        toConfirm("厦门站");
        chooseCarAndFloors(0, 0, 0);
        String uuid = callAndWait(mobile).getString("uuid");

        main.onBackPressed();
        Dialog ask = dialogWithButton("不等了");
        ask.findViewById(R.id.dialog_cancel_button).performClick();
        waitUntil(() -> shown(R.id.rl_home_lay));
        // Giving up the wait leaves the order in main status 5 on the server.
        assertEquals(5, server.order(uuid).getIntValue("mainStatus"));
    }
}
