/*
 * Robolectric tests of the invoice history list. Each test pays a 100-yuan recharge and submits
 * one invoice request for it through the app's recharge service. firstRow then opens the history
 * screen, waits for the single row and returns its view. The tests check the row's amount, header,
 * recipient line, state and tracking field. A further test checks that a list opened through
 * openOffline fills after a pull.
 */
package com.teldevia.passenger.module.invoice.history;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.io.IOException;

import apptest.AppHarness;
import apptest.Screens;
import stubserver.ApiError;

public class HistoryActivityTest extends AppHarness {

    /** A paid recharge of 100 yuan, invoiced through the app's own submit call. */
    private static void invoiceRequested(String mobile) throws ApiError {
        app().getRechargeService().createAlipayOrder("recharge-rule-100").toBlocking().first();
        String recharge = server.lastRecharge(mobile);
        server.markRechargePaid(recharge);
        HashMap<String, Object> params = new HashMap<>();
        // type 2 is the recharge billing type and money is the paid amount. orderIds holds the
        // single recharge uuid, so it has no comma.
        params.put("type", 2);
        params.put("money", "100.0");
        params.put("orderIds", recharge);
        params.put("payType", 1);
        params.put("content", "客运服务费");
        params.put("header", "厦门某某科技有限公司");
        params.put("recipient", "张三");
        params.put("mobile", mobile);
        params.put("area", "福建厦门市思明区");
        params.put("detailAddress", "软件园二期观日路1号");
        // toBlocking().first() waits for the server's reply, so the invoice exists before any
        // screen opens.
        app().getRechargeService().submitInvoice(params).toBlocking().first();
    }

    private static View firstRow() {
        // as the invoice home and the billing screen start it
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class,
                Screens.intentOf(HistoryActivity::start)).setup().get();
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // This idle lets the one row be laid out, since its view holder is null until then.
        idle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRequestedInvoice() throws ApiError {
        logIn("13900000441");
        invoiceRequested("13900000441");

        View row = firstRow();
        assertEquals("发票金额：100.0元", text(row, R.id.tv_money));
        assertEquals("发票抬头：厦门某某科技有限公司", text(row, R.id.tv_title));
        // The recipient line keeps the first three and last four digits of the mobile, with four
        // asterisks between them.
        assertEquals("收件人：张三 139****0441", text(row, R.id.tv_content));
        assertEquals("待开票", text(row, R.id.tv_state));
        // The tracking view stays gone until the invoice is shipped.
        assertEquals(View.GONE, row.findViewById(R.id.tv_express).getVisibility());
    }

    @Test
    public void aShippedInvoiceShowsItsTrackingNumber() throws ApiError {
        logIn("13900000442");
        invoiceRequested("13900000442");
        // After shipping, the row shows the carrier and tracking number joined by a colon and a
        // space, and the state changes.
        server.shipInvoice("13900000442", "顺丰速运", "SF1234567890");

        View row = firstRow();
        assertEquals("已寄出", text(row, R.id.tv_state));
        assertEquals("顺丰速运: SF1234567890", text(row, R.id.tv_express));
    }

    @Test
    public void aRefreshThatFailedCanBePulledAgain() throws ApiError, IOException {
        logIn("13900000443");
        invoiceRequested("13900000443");
        HistoryActivity activity = openOffline(() -> Robolectric.buildActivity(HistoryActivity.class, Screens.intentOf(HistoryActivity::start)).setup().get());
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);
        Screens.pullDown(list);
        // The pull fetches again and the one invoice arrives.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }
}
