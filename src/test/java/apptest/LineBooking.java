package apptest;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.module.home.MainActivity;
import com.teldevia.view.wheel.hh.WheelView;

import org.robolectric.shadows.ShadowDialog;

import app.order.repository.CachingOrderRepository;
import app.ride.CarType;
import request.OrderRequest;
import rx.Observable;

/**
 * Booking in a business line that MainActivity shows through its ARouter route (taxi, truck,
 * rider, move: the lines a pending order or a car-type switch brings up).
 */
public abstract class LineBooking extends BookingHarness {

    protected MainActivity main;

    /**
     * A signed-in returning user (the map last centred at the fix) on the home screen of this line,
     * once it shows the located origin.
     */
    protected MainActivity openLine(String mobile, CarType type) {
        signIn(mobile);
        app().getAddressRepository().saveLastCenter(new LatLng(LAT, LNG));
        main = openHome();
        main.showCarFragment(type);
        waitUntil(() -> text(main, R.id.rl_home_lay, R.id.tv_home_origin_address).contains("筼筜湖"));
        return main;
    }

    /** On the line's home screen, picks a destination in Xiamen; the confirm panel comes up. */
    protected void toConfirm(String destination) {
        pickDestination(place(destination, "厦门市"));
        waitUntil(() -> shown(R.id.rl_confirm_lay));
    }

    /** The price on the confirm panel, once one shows (e.g. "约34.5元"). */
    protected String price() {
        waitUntil(() -> text(R.id.rl_confirm_lay, R.id.tv_cost).matches("约\\d+\\.\\d元"));
        return text(R.id.rl_confirm_lay, R.id.tv_cost);
    }

    /** Switches the confirm panel to booking; returns the departure it shows once priced again. */
    protected String chooseBooking() {
        idle();
        ((SegmentTabLayout) main.findViewById(R.id.rl_confirm_lay).findViewById(R.id.stl_taxi_confirm_booking_tab))
                .getTitleView(1).performClick();
        waitUntil(() -> !text(R.id.rl_confirm_lay, R.id.tv_confirm_booking_time).isEmpty());
        price();
        return text(R.id.rl_confirm_lay, R.id.tv_confirm_booking_time);
    }

    /** Taps the call button on the confirm panel; the waiting panel comes up with the new order. */
    protected JSONObject callAndWait(String mobile) throws Exception {
        click(R.id.rl_confirm_lay, R.id.tv_confirm_call_taxi);
        waitUntil(() -> shown(R.id.rl_waiting_lay));
        return server.order(server.lastOrder(mobile));
    }

    /** The user leaves the app and comes back (the home screen pauses and resumes). */
    protected void leaveAndReturn() {
        home.pause();
        home.resume();
        idle();
    }

    /**
     * An order of this line that the signed-in user placed earlier (through the app's own order
     * repository) and that still waits for a driver: Xiamen, 筼筜湖 to 厦门站.
     */
    protected static String placedEarlier(CarType type) {
        OrderRequest request = OrderRequest.of(place("筼筜湖", "厦门市"), place("厦门站", "厦门市"), false, 0, null,
                null, null, null, 2.5, 30, "350203", 5, LNG, LAT, 30, null, null);
        CachingOrderRepository orders = app().getOrderRepository();
        Observable<OrderEntity> placed = type == CarType.TRUCK ? orders.createTruckOrder(request)
                : type == CarType.RIDER ? orders.createRiderOrder(request)
                : type == CarType.MOVE ? orders.createMoveOrder(request) : orders.createTaxiOrder(request);
        return placed.toBlocking().first().getUuid();
    }

    /**
     * The app opens on a user with a waiting order: home asks, and the user enters the trip, which
     * brings up the order's line waiting for a driver.
     */
    protected MainActivity resumeWaitingOrder() {
        app().getAddressRepository().saveLastCenter(new LatLng(LAT, LNG));
        main = openHome();
        dialogWithButton(main.getString(R.string.enter_trip)).findViewById(R.id.dialog_confirm_button).performClick();
        waitUntil(() -> shown(R.id.rl_waiting_lay));
        return main;
    }

    /** Clicks as a user does, after the last click's effects have run (ButterKnife drops quicker ones). */
    protected void click(int panel, int id) {
        idle();
        main.findViewById(panel).findViewById(id).performClick();
    }

    protected String text(int panel, int id) {
        return text(main, panel, id);
    }

    protected boolean shown(int id) {
        return shown(main, id);
    }

    /** Turns the newest wheel picker's first wheel to row and confirms. */
    protected static void pickRow(int row) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        WheelView wheel = find(root, WheelView.class);
        wheel.setCurrentItem(row);
        View confirm = find(root, "确定");
        confirm.performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
