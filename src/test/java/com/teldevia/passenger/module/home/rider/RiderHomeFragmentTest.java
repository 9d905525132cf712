package com.teldevia.passenger.module.home.rider;

import com.teldevia.passenger.R;

import org.junit.Test;

import apptest.LineBooking;
import app.ride.CarType;

public class RiderHomeFragmentTest extends LineBooking {

    @Test
    public void riderErrandIsPlacedAndWaits() throws Exception {
        openLine("13800000012", CarType.RIDER);
        pickDestination(place("厦门站", "厦门市"));
        waitUntil(() -> shown(R.id.rl_confirm_lay) && text(R.id.rl_confirm_lay, R.id.tv_cost).contains("元"));
        System.out.println("COST " + text(R.id.rl_confirm_lay, R.id.tv_cost));
        click(R.id.rl_confirm_lay, R.id.tv_confirm_call_taxi);
        waitUntil(() -> shown(R.id.rl_waiting_lay));
        System.out.println("ORDER " + server.order(server.lastOrder("13800000012")));
    }
}
