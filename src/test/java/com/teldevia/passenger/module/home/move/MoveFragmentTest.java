package com.teldevia.passenger.module.home.move;

import com.teldevia.passenger.R;

import org.junit.Test;

import apptest.LineBooking;
import app.ride.CarType;

public class MoveFragmentTest extends LineBooking {

    @Test
    public void moveWithFloorsIsPlacedAndWaits() throws Exception {
        openLine("13800000013", CarType.MOVE);
        pickDestination(place("厦门站", "厦门市"));
        waitUntil(() -> shown(R.id.rl_confirm_lay) && text(R.id.rl_confirm_lay, R.id.tv_cost).equals("请先选择车型和楼层"));
        click(R.id.rl_confirm_lay, R.id.ll_car_type);
        pickRow(1);
        waitUntil(() -> text(R.id.rl_confirm_lay, R.id.tv_cost).equals("请选择搬出楼层，搬入楼层"));
        click(R.id.rl_confirm_lay, R.id.ll_move_out);
        pickRow(3);
        click(R.id.rl_confirm_lay, R.id.ll_move_into);
        pickRow(0);
        try { waitUntil(() -> text(R.id.rl_confirm_lay, R.id.tv_cost).contains("元")); } finally {
        System.out.println("DBG cost=" + text(R.id.rl_confirm_lay, R.id.tv_cost) + " out=" + text(R.id.rl_confirm_lay, R.id.tv_move_out) + " in=" + text(R.id.rl_confirm_lay, R.id.tv_move_into) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); }
        System.out.println("COST " + text(R.id.rl_confirm_lay, R.id.tv_cost) + " " + text(R.id.rl_confirm_lay, R.id.tv_car_type) + " out " + text(R.id.rl_confirm_lay, R.id.tv_move_out) + " in " + text(R.id.rl_confirm_lay, R.id.tv_move_into));
        click(R.id.rl_confirm_lay, R.id.tv_confirm_call_taxi);
        waitUntil(() -> shown(R.id.rl_waiting_lay));
        System.out.println("ORDER " + server.order(server.lastOrder("13800000013")));
    }
}
