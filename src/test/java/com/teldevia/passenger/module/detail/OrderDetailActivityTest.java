/*
 * Drives the order detail screen through an express ride's whole life, with the stub server moving
 * the order. Each test logs in, starts the push socket service so the server can send updates, and
 * books a ride. It then advances the order with accept, arrive, start, finish and paid calls,
 * before or after opening the screen. The screen's head title shows which stage it is in, and most
 * steps wait on that title or on a toast, dialog or log line. Payment, rating, police call and
 * sharing are checked both on screen and in the order record the server keeps, and the kept
 * controller and socket are torn down after each test.
 */
package com.teldevia.passenger.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.pay.paytypelibrary.PayUtil;
import com.teldevia.passenger.R;
import com.teldevia.passenger.service.socket.SocketService;
import com.teldevia.passenger.view.dialog.EvaluatedDialog;
import com.teldevia.passenger.view.dialog.EvaluatingDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.ride.CarType;
import apptest.AppHarness;
import apptest.Rides;
import event.SocketEvent;

/** Order detail (job 20), paying (21), rating (23), SOS (24) and sharing (25) on an express ride moved by the stub's driver. */
public class OrderDetailActivityTest extends AppHarness {

    /**
     * Set by bookExpress and torn down after each test; it stays null in a test that never books
     * through that helper.
     */
    private ServiceController<SocketService> socket;
    /**
     * Holds the most recently opened screen; a test that opens several screens destroys each one
     * and clears this field, so the teardown never destroys a screen twice.
     */
    private ActivityController<OrderDetailActivity> controller;

    @After
    public void closeScreens() {
        // The screen is taken down before the socket, going through pause, stop and destroy in the
        // order Android uses.
        if (controller != null) controller.pause().stop().destroy();
        if (socket != null) {
            // An event is posted on the default EventBus before the service is destroyed, so
            // anything subscribed to it still exists when it arrives.
            EventBus.getDefault().post(new SocketEvent(2));
            socket.destroy();
        }
    }

    /**
     * Logs in, starts the push socket the app starts (Robolectric leaves running services to the test) and books an
     * express ride; returns its uuid.
     */
    private String bookExpress(String mobile) {
        logIn(mobile);
        socket = Robolectric.buildService(SocketService.class).create();
        // Booking waits until the server sees this passenger's socket online, so pushes from the
        // first server call onward can reach the app.
        waitUntil(() -> server.isSocketOnline(mobile));
        return Rides.expressNow();
    }

    /** An express ride driven to its end by the stub's driver: the bill waits for payment. */
    private String finishedRide(String mobile, double fare) throws Exception {
        // The order ends at the stage after finishTrip, where the bill waits for payment; paidRide
        // builds on this helper.
        String order = bookExpress(mobile);
        server.acceptOrder(order);
        server.arrive(order);
        server.startTrip(order);
        server.finishTrip(order, fare);
        return order;
    }

    /** Opens the detail screen the way OrderDetailActivity.start builds its intent. */
    private OrderDetailActivity open(String orderUuid) {
        return open(orderUuid, CarType.EXPRESS);
    }

    private OrderDetailActivity open(String orderUuid, CarType type) {
        // The same order uuid can be opened under any car type here, which the business-line test
        // relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("CAR_TYPE", type).putExtra("ORDER_ID", orderUuid);
        // setup runs the whole start lifecycle, and the controller is kept for the teardown and
        // for tests that pause, resume or send a new intent.
        controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        return controller.get();
    }

    private static String title(OrderDetailActivity activity) {
        // The title is read from the window's decor view, because it sits in the head bar and not
        // only in the content view.
        return text(activity.getWindow().getDecorView(), R.id.tx_head_title);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void followsTheDriverFromAcceptToArrivalOverTheSocket() throws Exception {
        String order = bookExpress("13800000201");
        server.acceptOrder(order);
        // The driver is moved before the screen opens, and the car marker must still appear at
        // that point.
        server.moveDriver(order, 24.4800, 118.0900);
        OrderDetailActivity activity = open(order);

        waitUntil(() -> "司机正在赶来".equals(title(activity)));
        View ongoing = activity.findViewById(R.id.rl_come_over);
        assertEquals(View.VISIBLE, ongoing.getVisibility());
        // The driver name on the panel must match the driver the stub assigned at accept.
        assertEquals(server.order(order).getJSONObject("driver").getString("name"), text(ongoing, R.id.tv_driver_info_name));
        // the 15-s position request answers over the socket with the car, drawn on the map
        MapView map = activity.findViewById(R.id.map_view);
        // markerAt compares each map marker to the driver's point within 1e-6 degrees.
        waitUntil(() -> markerAt(map, 24.4800, 118.0900));

        server.arrive(order);
        // The arrival happens while the screen is open, and the test does not reload it, so the
        // title must change on its own.
        waitUntil(() -> "司机已到达".equals(title(activity)));
        assertEquals(activity.getString(R.string.on_going_arrived_tip), text(ongoing, R.id.tv_detail_tip));
    }

    @Test
    public void everyBusinessLineRoutesToItsDetailScreen() throws Exception {
        String order = bookExpress("13800000204");
        server.acceptOrder(order);
        String driver = server.order(order).getJSONObject("driver").getString("name");
        // token/order/info answers whatever the line; each line has its own routed fragment
        for (CarType type : new CarType[]{CarType.TAXI, CarType.SPECIAL, CarType.TRUCK, CarType.RIDER, CarType.MOVE}) {
            OrderDetailActivity activity = open(order, type);
            View ongoing = activity.findViewById(R.id.rl_come_over);
            waitUntil(() -> driver.equals(text(ongoing, R.id.tv_driver_info_name)));
            assertEquals(type.name(), View.VISIBLE, ongoing.getVisibility());
            // Destroying the screen and clearing the field here keeps the teardown from touching
            // it, the last pass included.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    @Test
    public void theBubbleCountsTheWaitAndItsFeeOnceTheDriverHasArrived() throws Exception {
        String order = bookExpress("13800000202");
        server.acceptOrder(order);
        server.arrive(order);
        // 4.5 minutes at the pick-up point: 2 started minutes past the free 3, at 0.5 yuan each
        server.advanceTime(270_000);
        OrderDetailActivity activity = open(order);

        MapView map = activity.findViewById(R.id.map_view);
        // Waiting 270 s gives 4 full minutes and 30 s, so the bubble's clock text must contain
        // 04:.
        waitUntil(() -> map.getInfoWindowView() != null && text(map.getInfoWindowView(), R.id.tv_bubble_info).contains("04:"));
        // Only the start of the fee text is compared, so any text after 1.0 does not matter.
        assertTrue(text(map.getInfoWindowView(), R.id.tv_bubble_money).startsWith("1.0"));
    }

    @Test
    public void aDriverMessageOpensADialogAndADriverCancelShowsTheCancelPanel() throws Exception {
        String order = bookExpress("13800000203");
        server.acceptOrder(order);
        OrderDetailActivity activity = open(order);
        waitUntil(() -> "司机正在赶来".equals(title(activity)));

        server.driverMessage(order, "司机留言", "我在路口等您");
        // The driver's message arrives as a dialog, so the test waits for the latest dialog to be
        // showing rather than for a toast.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("我在路口等您", text(message.getWindow().getDecorView(), R.id.dialog_content));
        // Confirming closes the message dialog before the driver cancels.
        message.findViewById(R.id.dialog_confirm_button).performClick();

        server.driverCancel(order, "车辆故障");
        waitUntil(() -> "已取消".equals(title(activity)));
        // A driver cancel swaps the panels: the cancel panel shows and the ongoing panel hides.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_taxi_cancel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_come_over).getVisibility());
    }

    @Test
    public void paysTheBillAtTheCashierAndShowsTheTripPaidOnReturn() throws Exception {
        String order = finishedRide("13800000211", 30.0);
        OrderDetailActivity activity = open(order);
        waitUntil(() -> "待支付".equals(title(activity)));
        View paying = activity.findViewById(R.id.rl_taxi_paying);
        // the server offers the best coupon: 5 yuan off
        assertEquals("5.0", text(paying, R.id.tv_paying_coupon));
        // The 30.0 fare less the 5.0 coupon leaves 25.0 to pay.
        assertTrue(text(paying, R.id.tv_paying_money).contains("25.0"));

        // The requests already recorded are counted first, so only the request this click adds is
        // read.
        int before = PayUtil.getRequests().size();
        paying.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> PayUtil.getRequests().size() > before);
        // The cashier request carries the order uuid as the merchant order number and the
        // discounted 25.0 as the amount.
        PayUtil.CashierRequest cashier = PayUtil.getRequests().get(before);
        assertEquals(order, cashier.merOrderNo);
        assertEquals("25.0", cashier.orderAmount);
        // Opening the cashier alone does not change the order: the server still reports main
        // status 3 until the payment is marked.
        assertEquals(3, server.order(order).getIntValue("mainStatus"));

        // the payment provider reports it paid and the cashier hands the passenger back
        server.markOrderPaid(order);
        // The cashier's return comes as a new intent with a view URI holding a pay code, and it
        // must lead to the 已支付 log line and then the 待评价 title.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sandcash://scpay?payCode=0000")));
        waitUntil(() -> logged("已支付"));
        waitUntil(() -> "待评价".equals(title(activity)));
        // The completed panel shows the 25.0 that was paid, not the 30.0 fare.
        assertTrue(text(activity.findViewById(R.id.rl_taxi_completed), R.id.tv_completed_money).contains("25.0"));
    }

    @Test
    public void aTaxiBillOpensItsCostDetailAsATaxiOrder() throws Exception {
        String order = finishedRide("13800000212", 30.0);
        OrderDetailActivity activity = open(order, CarType.TAXI);
        waitUntil(() -> "待支付".equals(title(activity)));
        activity.findViewById(R.id.tv_paying_view_details).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The cost detail intent carries the car type the screen was opened with, here taxi,
        // although the ride was booked as express.
        assertEquals(CarType.TAXI, detail.getSerializableExtra("CAR_TYPE"));
    }

    @Test
    public void ratesTheDriverWithTheTagsOfTheChosenStars() throws Exception {
        String order = paidRide("13800000231");
        open(order);
        EvaluatingDialog dialog = evaluatingDialog();
        // a tag picked at one star, then the passenger changes their mind
        ((RatingBar) dialog.findViewById(R.id.rb_evaluating_pre_stars)).setRating(1);
        // Tag 4 picked at one star must not survive the change to four stars: only items 1 and 3
        // end up in the sent tags.
        dialog.findViewById(R.id.tv_evaluating_item4).performClick();
        idle();
        ((RatingBar) dialog.findViewById(R.id.rb_evaluating_pre_stars)).setRating(4);
        assertEquals("准时到达", text(dialog.getWindow().getDecorView(), R.id.tv_evaluating_item1));
        dialog.findViewById(R.id.tv_evaluating_item1).performClick();
        idle();
        dialog.findViewById(R.id.tv_evaluating_item3).performClick();
        ((EditText) dialog.findViewById(R.id.et_evaluating)).setText("很准时");
        idle();
        dialog.findViewById(R.id.tv_evaluating_confirm).performClick();

        waitUntil(() -> "已完成".equals(title(controller.get())));
        JSONObject comment = server.order(order).getJSONObject("comment");
        assertEquals(4, comment.getIntValue("score"));
        assertEquals("很准时", comment.getString("content"));
        // The chosen tags are sent as one string joined by a comma, in the order they were tapped.
        assertEquals("准时到达,路线熟悉", comment.getString("evaluateTag"));
        // The sub status moves from 600, waiting for a rating, to 610 once the rating is stored.
        assertEquals(610, server.order(order).getIntValue("subStatus"));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // After rating, the completed panel's stars turn read-only.
        assertTrue(((RatingBar) controller.get().findViewById(R.id.rb_completed_stars)).isIndicator());
    }

    @Test
    public void aRatingWithSensitiveWordsIsRefusedWithTheWords() throws Exception {
        String order = paidRide("13800000232");
        open(order);
        EvaluatingDialog dialog = evaluatingDialog();
        ((RatingBar) dialog.findViewById(R.id.rb_evaluating_pre_stars)).setRating(1);
        ((EditText) dialog.findViewById(R.id.et_evaluating)).setText("司机是垃圾");
        dialog.findViewById(R.id.tv_evaluating_confirm).performClick();

        // The refusal toast names the sensitive words, so the test waits for the 敏感词 wording and
        // then checks that the offending word is listed.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("敏感词"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("垃圾"));
        // The order stays at sub status 600, so the refused rating was not stored.
        assertEquals(600, server.order(order).getIntValue("subStatus"));
    }

    @Test
    public void aRatedTripShowsItsRatingReadOnly() throws Exception {
        String order = paidRide("13800000233");
        // The trip is rated through the repository before the screen opens, so the screen loads
        // straight into the completed stage.
        app().getOrderRepository().submitFeedback(order, 5, "很好", "服务热情").toBlocking().first();
        OrderDetailActivity activity = open(order);
        waitUntil(() -> "已完成".equals(title(activity)));
        RatingBar stars = activity.findViewById(R.id.rb_completed_stars);
        assertEquals(5f, stars.getRating(), 0f);
        assertTrue(stars.isIndicator());

        activity.findViewById(R.id.ll_completed_stars).performClick();
        // Tapping the stars of a rated trip opens the read-only rating dialog, not a new rating
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof EvaluatedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRatingTheServerRefusesShowsItsMessage() throws Exception {
        String order = paidRide("13800000234");
        open(order);
        EvaluatingDialog dialog = evaluatingDialog();
        // rated meanwhile, e.g. from another phone
        app().getOrderRepository().submitFeedback(order, 5, "很好", null).toBlocking().first();
        ((RatingBar) dialog.findViewById(R.id.rb_evaluating_pre_stars)).setRating(5);
        dialog.findViewById(R.id.tv_evaluating_confirm).performClick();
        // The server's refusal message itself is shown as the toast.
        waitUntil(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSpecialTripRatedMeanwhileDoesNotAskForARatingAgain() throws Exception {
        String order = paidRide("13800000235");
        OrderDetailActivity activity = open(order, CarType.SPECIAL);
        EvaluatingDialog dialog = evaluatingDialog();
        // The passenger dismisses the rating dialog, then the trip is rated elsewhere, and on
        // return the screen must reach 已完成 without asking again.
        dialog.findViewById(R.id.tv_evaluating_cancel).performClick();
        waitUntil(() -> !dialog.isShowing());
        app().getOrderRepository().submitFeedback(order, 5, "很好", null).toBlocking().first();
        // A pause and resume brings the screen back to the foreground, as when the passenger
        // returns to it.
        controller.pause().resume();
        waitUntil(() -> "已完成".equals(title(activity)));
        // a dialog opened again would show once its tags are in, well within a second
        Thread.sleep(1000);
        idle();
        // If a new rating dialog had opened, it would be the latest dialog and would be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void callsThePoliceDuringTheTrip() throws Exception {
        String order = bookExpress("13800000241");
        server.acceptOrder(order);
        server.arrive(order);
        server.startTrip(order);
        OrderDetailActivity activity = open(order);
        waitUntil(() -> "行程中".equals(title(activity)));
        TextView police = activity.findViewById(R.id.tv_detail_btn1);
        // During the trip, the panel's first button is the police call.
        assertEquals("一键报警", police.getText().toString());
        police.performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.call_police_dialog_content), text(confirm.getWindow().getDecorView(), R.id.dialog_content));
        confirm.findViewById(R.id.dialog_confirm_button).performClick();
        // The toast appears only after the confirm click, once the server has answered the alarm.
        waitUntil(() -> "报警信息已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharesTheTripBySmsAndWechat() throws Exception {
        String order = paidRide("13800000251");
        OrderDetailActivity activity = open(order);
        // On a paid ride the rating dialog opens first, and it is dismissed so the share view can
        // be clicked.
        evaluatingDialog().findViewById(R.id.tv_evaluating_cancel).performClick();
        idle();
        activity.findViewById(R.id.tv_completed_share).performClick();

        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ll_message).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // The SMS intent names no recipient, only the smsto: scheme, so the passenger picks the
        // contact.
        assertEquals("smsto:", sms.getDataString());
        JSONObject driver = server.order(order).getJSONObject("driver");
        String body = sms.getStringExtra("sms_body");
        // The message body must contain the driver's name and plate number from the server's order
        // record.
        assertTrue(body, body.contains(driver.getString("plateNum")) && body.contains(driver.getString("name")));
        idle();
        share.findViewById(R.id.ll_wechat).performClick();
        // WeChat sharing reports success with a toast.
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A paid ride: waiting for the passenger's rating (600). */
    private String paidRide(String mobile) throws Exception {
        String order = finishedRide(mobile, 30.0);
        // The payment is marked directly on the server, with no cashier step.
        server.markOrderPaid(order);
        return order;
    }

    /** The rating dialog that a ride waiting for its rating opens, once its tags are in. */
    private static EvaluatingDialog evaluatingDialog() {
        // Both checks are needed: the latest dialog must be a rating dialog and be showing,
        // because an older dialog can still be the latest one.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof EvaluatingDialog && ShadowDialog.getLatestDialog().isShowing());
        return (EvaluatingDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean markerAt(MapView map, double lat, double lng) {
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            // A tolerance of 1e-6 degrees on each axis absorbs rounding in the marker position but
            // still tells nearby points apart.
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lng) < 1e-6) {
                return true;
            }
        }
        return false;
    }

    private static boolean logged(String message) {
        // Only log lines under the Passenger tag are searched, and the whole message must equal
        // the given text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Passenger")) {
            if (message.equals(item.msg)) return true;
        }
        return false;
    }
}
