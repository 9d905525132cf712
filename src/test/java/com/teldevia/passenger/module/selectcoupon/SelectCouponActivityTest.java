/*
 * Checks that the coupon chosen on a finished ride's pay panel is the one the cashier charges and
 * that the choice does not outlive the order. payPanel logs in, drives a new 30-yuan express ride
 * to finished on the stub server, opens OrderDetailActivity and waits until the panel shows 25.0,
 * the fare with the server's 5-off coupon. openCoupons taps the coupon row, stops the detail
 * screen and opens SelectCouponActivity from the intent it started; goBack finishes that screen
 * and restarts the detail one so it takes up the pick. Both controllers are kept in fields so
 * closeScreens can tear down whatever a test leaves open, and PayUtil's request list only grows,
 * so tests note its size before paying.
 */
package com.teldevia.passenger.module.selectcoupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pay.paytypelibrary.PayUtil;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.detail.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apptest.AppHarness;
import apptest.Rides;
import app.ride.CarType;

public class SelectCouponActivityTest extends AppHarness {

    private ActivityController<OrderDetailActivity> detail;
    private ActivityController<SelectCouponActivity> coupons;
    private String order;

    @After
    public void closeScreens() {
        // The coupon screen sits on top, so it is torn down before the detail screen.
        if (coupons != null) coupons.pause().stop().destroy();
        if (detail != null) detail.pause().stop().destroy();
    }

    /** A finished express ride of 30 yuan, open on its detail screen at the pay panel. */
    private View payPanel(String mobile) throws Exception {
        logIn(mobile);
        order = Rides.expressNow();
        server.acceptOrder(order);
        server.arrive(order);
        server.startTrip(order);
        server.finishTrip(order, 30.0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("CAR_TYPE", CarType.EXPRESS).putExtra("ORDER_ID", order);
        detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        View paying = detail.get().findViewById(R.id.rl_taxi_paying);
        // 30 minus the 5-yuan coupon gives the 25.0 waited for; the order stays unpaid here so the
        // panel is offered.
        waitUntil(() -> paying.getVisibility() == View.VISIBLE && money(paying).contains("25.0"));
        return paying;
    }

    /** Taps the pay panel's coupon row and opens the coupon screen it starts, the detail screen going behind. */
    private RecyclerView openCoupons(View paying) {
        paying.findViewById(R.id.tv_paying_coupon).performClick();
        Intent started = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(SelectCouponActivity.class.getName(), started.getComponent().getClassName());
        detail.pause().stop();
        coupons = Robolectric.buildActivity(SelectCouponActivity.class, started).setup();
        RecyclerView list = coupons.get().findViewById(R.id.recycler_view);
        // the "no coupon" header and the two welcome coupons
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying the list out gives it real bounds; without this
        // findViewHolderForAdapterPosition would find no holders and list() would fail.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View list(RecyclerView list, int position) {
        // Only works after openCoupons has laid the list out, and only for positions that got a
        // holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Back to the detail screen. */
    private void goBack() {
        coupons.get().finish();
        coupons.pause().stop().destroy();
        coupons = null;
        detail.restart().resume();
    }

    private static String money(View paying) {
        return ((TextView) paying.findViewById(R.id.tv_paying_money)).getText().toString();
    }

    @Test
    public void aCouponPickedForPaymentIsWhatTheCashierCharges() throws Exception {
        // the server offers the best coupon (5 yuan off); the passenger takes the 8.5 discount instead
        View paying = payPanel("13800000221");
        RecyclerView list = openCoupons(paying);
        // Position 2 is the second welcome coupon, the 8.5 discount: 30 × 0.85 = 25.5.
        list(list, 2).performClick();
        goBack();

        waitUntil(() -> money(paying).contains("25.5"));
        // The new request will sit at index before, since earlier requests stay in the list.
        int before = PayUtil.getRequests().size();
        paying.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> PayUtil.getRequests().size() > before);
        PayUtil.CashierRequest cashier = PayUtil.getRequests().get(before);
        assertEquals(order, cashier.merOrderNo);
        assertEquals("25.5", cashier.orderAmount);
    }

    @Test
    public void choosingNoCouponPaysTheWholeFare() throws Exception {
        View paying = payPanel("13800000222");
        RecyclerView list = openCoupons(paying);
        ((CheckBox) list.findViewById(R.id.check_none)).setChecked(true);
        goBack();

        // With no coupon the full 30.0 fare is charged.
        waitUntil(() -> money(paying).contains("30.0"));
        assertEquals("不使用优惠券", ((TextView) paying.findViewById(R.id.tv_paying_coupon)).getText().toString());
        int before = PayUtil.getRequests().size();
        paying.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> PayUtil.getRequests().size() > before);
        assertEquals("30.0", PayUtil.getRequests().get(before).orderAmount);
    }

    @Test
    public void aPickLastsOnlyWhileItsOrderIsOpen() throws Exception {
        View paying = payPanel("13800000223");
        list(openCoupons(paying), 2).performClick();
        goBack();
        waitUntil(() -> money(paying).contains("25.5"));
        // The detail screen is destroyed and the order paid so a new ride can be made for the same
        // account.
        detail.pause().stop().destroy();
        detail = null;
        server.markOrderPaid(order);

        // the next ride offers the server's coupon again (payPanel waits for 25.0)
        payPanel("13800000223");
    }
}
