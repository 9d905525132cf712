// Stand-in for the Sandpay cashier's PayUtil.
package com.pay.paytypelibrary;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Sandpay cashier (not served here; no payment can be made). CashierPay records
 * the order it is given and answers nothing back, so the order stays unpaid. Only a test's own
 * call to markPaid marks a recorded order paid; nothing in the stand-in ever does.
 */
public final class PayUtil {

    private static final String TAG = "PayUtil";

    /** One cashier request: the order as sent, its number and amount, and whether it is paid. */
    public static final class CashierRequest {
        public final String activity;
        public final String json;
        public final String merOrderNo;
        public final String orderAmount;
        private volatile boolean paid;

        CashierRequest(String activity, String json, String merOrderNo, String orderAmount) {
            this.activity = activity;
            this.json = json;
            this.merOrderNo = merOrderNo;
            this.orderAmount = orderAmount;
        }

        public boolean isPaid() {
            return paid;
        }
    }

    private static final List<CashierRequest> REQUESTS = Collections.synchronizedList(new ArrayList<>());

    private PayUtil() {
    }

    /** Opens the cashier for the order (the SandEntity JSON): recorded, left unpaid. */
    public static void CashierPay(Activity activity, String json) {
        String orderNo = null;
        String amount = null;
        try {
            JSONObject order = new JSONObject(json);
            orderNo = order.optString("mer_order_no", null);
            amount = order.optString("order_amt", null);
        } catch (JSONException | NullPointerException e) {
            Log.w(TAG, "cashier order is not JSON: " + json);
        }
        REQUESTS.add(new CashierRequest(activity == null ? null : activity.getClass().getName(), json, orderNo, amount));
        Log.i(TAG, "cashier opened for order " + orderNo + " (" + amount + "), unpaid");
    }

    /** Every cashier request so far, oldest first. */
    public static List<CashierRequest> getRequests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    /** For tests only: marks the recorded order with this number paid; false when none is recorded. */
    public static boolean markPaid(String merOrderNo) {
        synchronized (REQUESTS) {
            boolean found = false;
            for (CashierRequest request : REQUESTS) {
                if (merOrderNo != null && merOrderNo.equals(request.merOrderNo)) {
                    request.paid = true;
                    found = true;
                }
            }
            return found;
        }
    }
}
