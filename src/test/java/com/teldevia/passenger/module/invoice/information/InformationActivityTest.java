/*
 * Robolectric tests of the invoice request form, opened for recharge billing with 100 yuan and the
 * chosen recharge uuids. fillIn types every field but the phone, which the form loads from the
 * profile, and takes the area picker's first choice. Tapping the ll_cod option then enables
 * submit. The tests check three cases: a successful submit, against the server's invoice history
 * and the billing screen beneath it; a malformed phone, refused with a toast before anything is
 * sent; and a second request for the same recharge, refused by the server.
 */
package com.teldevia.passenger.module.invoice.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.InvoiceHistoryEntity;
import com.teldevia.passenger.module.invoice.billing.BillingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apptest.AppHarness;
import apptest.Screens;
import stubserver.ApiError;

public class InformationActivityTest extends AppHarness {

    private static String rechargePaid(String mobile) throws ApiError {
        app().getRechargeService().createAlipayOrder("recharge-rule-100").toBlocking().first();
        String uuid = server.lastRecharge(mobile);
        server.markRechargePaid(uuid);
        return uuid;
    }

    /** Opened as the billing screen's next button opens it, for one recharge of 100 yuan. */
    private static InformationActivity open(String orderIds) {
        return Robolectric.buildActivity(InformationActivity.class,
                Screens.intentOf(c -> InformationActivity.start(c, 2, "100.0", orderIds))).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(); // ButterKnife takes one click a frame
    }

    /** Fills every field but the phone, which the profile gives, and picks the first area. */
    private static void fillIn(InformationActivity activity) {
        ((EditText) activity.findViewById(R.id.et_header)).setText("厦门某某科技有限公司");
        ((EditText) activity.findViewById(R.id.et_recipient)).setText("张三");
        click(activity, R.id.ll_city);
        // getLatestDialog is the picker the area row just opened. Confirming without scrolling
        // takes its first entry, which the first test reads back as the area text.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_confirm).performClick();
        ((EditText) activity.findViewById(R.id.et_format)).setText("软件园二期观日路1号");
    }

    /**
     * Page 1 of the invoice history, read straight through the service and blocking until the
     * reply arrives.
     */
    private static List<InvoiceHistoryEntity> invoices() {
        return app().getRechargeService().getInvoiceHistory(1).toBlocking().first();
    }

    @Test
    public void submitsTheRequestWithThePhoneFromTheProfile() throws ApiError {
        logIn("13900000431");
        rechargePaid("13900000431");
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class,
                Screens.intentOf(c -> BillingActivity.start(c, 2))).setup().get();
        // The billing list must be visible, with its one recharge loaded, before select-all and
        // next can pick it.
        waitUntil(() -> billing.findViewById(R.id.rl_journey).getVisibility() == View.VISIBLE);
        click(billing, R.id.check_all);
        click(billing, R.id.btn_next);
        // The form is built from the very intent billing's next button fired, so the money and ids
        // are whatever billing sent.
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class,
                shadowOf(billing).getNextStartedActivity()).setup().get();
        EditText tel = activity.findViewById(R.id.et_tel);
        // The phone is filled in asynchronously from the profile and equals the signed-in mobile.
        waitUntil(() -> "13900000431".equals(tel.getText().toString()));
        assertEquals("100.0", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());

        fillIn(activity);
        assertEquals("北京北京市东城区", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        // With every field filled, submit stays disabled until the ll_cod option is tapped.
        assertFalse(activity.findViewById(R.id.tv_commit).isEnabled());
        click(activity, R.id.ll_cod);
        assertTrue(activity.findViewById(R.id.tv_commit).isEnabled());
        click(activity, R.id.tv_commit);

        waitUntil(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        List<InvoiceHistoryEntity> invoices = invoices();
        // History holds exactly one invoice, carrying the typed header, the profile phone and 100
        // yuan.
        assertEquals(1, invoices.size());
        assertEquals("厦门某某科技有限公司", invoices.get(0).getHeader());
        assertEquals("13900000431", invoices.get(0).getMobile());
        assertEquals(100.0, invoices.get(0).getMoney(), 0.001);
        // the billing screen underneath reloads: nothing left to invoice
        waitUntil(() -> billing.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWrongPhoneIsRefusedBeforeSubmitting() throws ApiError {
        logIn("13900000432");
        InformationActivity activity = open(rechargePaid("13900000432"));
        EditText tel = activity.findViewById(R.id.et_tel);
        waitUntil(() -> tel.getText().length() > 0);
        fillIn(activity);
        // A seven-digit number replaces the loaded phone. The form refuses it with a toast, stays
        // open, and no invoice reaches the server.
        tel.setText("1230000");
        click(activity, R.id.ll_cod);
        click(activity, R.id.tv_commit);

        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(invoices().isEmpty());
    }

    @Test
    public void aRechargeInvoicedTwiceShowsTheServersReason() throws ApiError {
        logIn("13900000433");
        String recharge = rechargePaid("13900000433");
        InformationActivity first = open(recharge);
        waitUntil(() -> ((EditText) first.findViewById(R.id.et_tel)).length() > 0);
        fillIn(first);
        click(first, R.id.ll_cod);
        click(first, R.id.tv_commit);
        // The first request must finish before the second form opens, so the recharge is already
        // invoiced when the second submit runs.
        waitUntil(first::isFinishing);

        InformationActivity again = open(recharge);
        waitUntil(() -> ((EditText) again.findViewById(R.id.et_tel)).length() > 0);
        fillIn(again);
        click(again, R.id.ll_cod);
        click(again, R.id.tv_commit);
        // The server's refusal puts the recharge uuid after its message, and the toast shows it as
        // sent. The form stays open, and history still holds a single invoice.
        waitUntil(() -> ShadowToast.showedToast("充值记录已开过发票: " + recharge));
        assertFalse(again.isFinishing());
        assertEquals(1, invoices().size());
    }
}
