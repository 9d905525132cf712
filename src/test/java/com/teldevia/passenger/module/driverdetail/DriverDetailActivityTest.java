/*
 * Robolectric tests of the driver-detail screen. Each test drives whole trips through the stub
 * server (accept, arrive, start, finish, paid) and rates them through the app's order repository.
 * It then opens the screen with the driver's uuid in the DRIVER_UUID extra. The tests check the
 * header fields, the counted tag chips, evaluation paging and refresh, the empty note and the
 * server's error toast.
 */
package com.teldevia.passenger.module.driverdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.teldevia.passenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import apptest.AppHarness;
import apptest.Rides;
import apptest.Screens;

public class DriverDetailActivityTest extends AppHarness {

    /**
     * Set by open(); list() and the header reads go through it, so open() must run before them.
     */
    private DriverDetailActivity activity;

    // Each test rides in its own city, so its drivers are its own: the stub lives for the class.
    private static final double[] KUNMING = {25.0406, 102.7123};
    private static final double[] CHENGDU = {30.5728, 104.0668};

    /**
     * A whole trip in the city with the driver (null: the nearest), paid, then rated 5 with a
     * comment and tags; returns the driver.
     */
    private static JSONObject rideAndRate(double[] city, String adCode, String driverUuid, String comment, String tags)
            throws Exception {
        // acceptOrder with a null uuid picks the driver itself and returns the uuid it used; later
        // rides pass that uuid back to reuse the same driver.
        String order = Rides.expressFrom(city[0], city[1], adCode);
        driverUuid = server.acceptOrder(order, driverUuid);
        server.arrive(order);
        server.startTrip(order);
        server.finishTrip(order, 20.0);
        server.markOrderPaid(order);
        // Blocking on first() makes the feedback land on the server before the driver record is
        // read back below.
        app().getOrderRepository().submitFeedback(order, 5, comment, tags).toBlocking().first();
        // The driver is read after the rating, so its fields are what the server holds once this
        // trip is done.
        return server.order(order).getJSONObject("driver");
    }

    private void open(String driverUuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverDetailActivity.class)
                .putExtra("DRIVER_UUID", driverUuid);
        activity = Robolectric.buildActivity(DriverDetailActivity.class, intent).setup().get();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Job 29: the driver's card, the counted tags and the passengers' evaluations. */
    @Test
    public void showsTheDriverTagsAndEvaluations() throws Exception {
        logIn("13800290001");
        JSONObject driver = rideAndRate(KUNMING, "530100", null, "师傅很专业", "准时到达,车内整洁");

        open(driver.getString("uuid"));
        RecyclerView evaluations = list(R.id.x_recycler_view);
        // One rating with two comma-separated tags should give one evaluation row and two tag
        // chips; both lists must fill before anything is asserted.
        waitUntil(() -> evaluations.getChildCount() == 1 && list(R.id.rv_driver_detail_tags).getChildCount() == 2);
        assertEquals(driver.getString("name"), text(activity.getWindow().getDecorView(), R.id.tv_driver_detail_name));
        // The score is shown with one decimal, so a score of 5 reads "5.0".
        assertEquals(String.format(Locale.CHINA, "%.1f", driver.getDouble("score")), text(activity.getWindow().getDecorView(), R.id.tv_driver_detail_score));
        assertEquals(driver.getIntValue("orderCount") + "单", text(activity.getWindow().getDecorView(), R.id.tv_driver_detail_order_count));
        // Car info is the plate, one space, then colour and brand joined with no space between
        // them.
        assertEquals(driver.getString("plateNum") + " " + driver.getString("carColor") + driver.getString("brandName"),
                text(activity.getWindow().getDecorView(), R.id.tv_driver_detail_car_info));
        // A chip shows the tag followed by its count, which is 1 after a single rating.
        assertEquals("准时到达 1", text(list(R.id.rv_driver_detail_tags).getChildAt(0), R.id.tv_tag));
        assertEquals("师傅很专业", text(evaluations.getChildAt(0), R.id.tv_content));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    /** Scrolling to the end loads the next page; pulling down shows the first page again. */
    @Test
    public void pagesThroughEvaluationsAndRefreshesToTheFirstPage() throws Exception {
        logIn("13800290002");
        // Eleven rated trips with one driver; only the first lets the server choose, and the rest
        // reuse its uuid.
        String driver = rideAndRate(CHENGDU, "510100", null, "第1次", null).getString("uuid");
        for (int i = 2; i <= 11; i++) {
            rideAndRate(CHENGDU, "510100", driver, "第" + i + "次", null);
        }
        open(driver);
        RecyclerView evaluations = list(R.id.x_recycler_view);
        // A page holds 10 evaluations, newest first, so the eleventh comment is at the top.
        waitUntil(() -> evaluations.getAdapter().getItemCount() == 10);
        assertEquals("第11次", text(evaluations.getChildAt(0), R.id.tv_content));

        evaluations.scrollBy(0, 10_000);
        // The second page holds only the one remaining evaluation, giving 11.
        waitUntil(() -> evaluations.getAdapter().getItemCount() == 11);

        // The list goes back to the top and settles before the pull-down gesture.
        evaluations.scrollToPosition(0);
        idle();
        Screens.pullDown(evaluations);
        // A refresh replaces the loaded rows with the first page, so the count drops from 11 back
        // to 10 instead of growing.
        waitUntil(() -> evaluations.getAdapter().getItemCount() == 10);
        assertEquals("第11次", text(evaluations.getChildAt(0), R.id.tv_content));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    /** A driver nobody has rated yet: no tags, the empty note. */
    @Test
    public void aDriverWithoutEvaluationsShowsTheEmptyNote() throws Exception {
        logIn("13800290003");
        String order = Rides.expressFrom(39.9042, 116.4074, "110100");
        // The order is accepted but never finished or rated, so this driver has no evaluations and
        // no tags.
        String driver = server.acceptOrder(order);

        open(driver);
        waitUntil(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(R.id.rv_driver_detail_tags).getVisibility());
    }

    /** An unknown driver: the server's message. */
    @Test
    public void anUnknownDriverShowsTheServersMessage() {
        logIn("13800290004");
        // The stub server knows no driver by this uuid; its error text must reach the user as a
        // toast.
        open("driver-none");
        waitUntil(() -> "司机不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
