package com.teldevia.passenger.module.cancelorderreason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.teldevia.passenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apptest.AppHarness;
import apptest.Rides;

public class CancelOrderReasonActivityTest extends AppHarness {

    private CancelOrderReasonActivity activity;
    private RecyclerView list;

    /** Opens the screen for a driver-accepted order and waits for the reasons (header row + 6). */
    private String openForAcceptedOrder(String mobile) throws Exception {
        logIn(mobile);
        String order = Rides.expressNow();
        server.acceptOrder(order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelOrderReasonActivity.class)
                .putExtra("ORDER_ID", order);
        activity = Robolectric.buildActivity(CancelOrderReasonActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rv_cancel_order_reason_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 7 && list.getChildCount() == 7);
        return order;
    }

    /** The row of the reason at data index i (row 0 is the header). */
    private void tapReason(int i) {
        list.findViewHolderForAdapterPosition(i + 1).itemView.performClick();
        idle();
    }

    private String reasonText(int i) {
        return ((TextView) list.findViewHolderForAdapterPosition(i + 1).itemView
                .findViewById(R.id.tv_cancel_order_info)).getText().toString();
    }

    /** Job 27: the passenger picks a reason; the order is cancelled with it. */
    @Test
    public void cancelsWithTheChosenReason() throws Exception {
        String order = openForAcceptedOrder("13800270001");
        assertEquals("司机迟到", reasonText(2));

        tapReason(2);
        activity.findViewById(R.id.tv_submit).performClick();
        waitUntil(activity::isFinishing);
        JSONObject after = server.order(order);
        assertEquals(5, after.getIntValue("mainStatus"));
        assertEquals("司机迟到", after.getString("cancelReason"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
    }

    /** Nothing is sent without a reason; a second tap replaces the first choice. */
    @Test
    public void onlyTheLastTappedReasonIsSent() throws Exception {
        String order = openForAcceptedOrder("13800270002");
        activity.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.order(order).getIntValue("mainStatus"));

        tapReason(0);
        tapReason(4);
        activity.findViewById(R.id.tv_submit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("叫错车了", server.order(order).getString("cancelReason"));
    }

    /** Once the trip has started the server refuses; its reason shows and the screen stays. */
    @Test
    public void aRefusedCancelShowsTheServersReason() throws Exception {
        String order = openForAcceptedOrder("13800270003");
        server.arrive(order);
        server.startTrip(order);

        tapReason(0);
        activity.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "行程已开始，无法取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(2, server.order(order).getIntValue("mainStatus"));
    }
}
