package apptest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.module.home.MainActivity;

import app.ride.CarType;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Opening screens the way the app opens them, and reading and clicking their lists.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * The intent the app's own start helper builds, started from a plain host activity.
     */
    public static Intent intentOf(Consumer<Context> start) {
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        start.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Lays the list out so that its rows exist as views.
     */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    public static void clickRow(RecyclerView list, int position) {
        laidOut(list).getChildAt(position).performClick();
    }

    /**
     * The home screen of a returning user located by the harness's fix (the map last centred
     * there), showing the line's panel with the origin, as after switching to that car type.
     */
    public static ActivityController<MainActivity> home(CarType type) {
        AppHarness.returningUser();
        AppHarness.waitUntil(() -> AppHarness.app().getLocationManager().getLocation() != null);
        AppHarness.app().getAddressRepository().saveLastCenter(new LatLng(AppHarness.LAT, AppHarness.LNG));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        if (type != CarType.EXPRESS) {
            main.get().showCarFragment(type);
            AppHarness.idle();
        }
        AppHarness.waitUntil(() -> ((TextView) main.get().findViewById(R.id.rl_home_lay)
                .findViewById(R.id.tv_home_origin_address)).getText().toString().contains("筼筜"));
        return main;
    }

    /**
     * The line's panel on confirm with an estimate for a ride to Xiamen station, as after picking
     * that destination.
     */
    public static ActivityController<MainActivity> confirm(CarType type) {
        ActivityController<MainActivity> main = home(type);
        main.pause();
        AddressEntity station = new AddressEntity();
        station.setAddressTitle("厦门站");
        station.setAddress("厦禾路900号");
        station.setCity("厦门市");
        station.setAdCode("350203");
        station.setLat(24.468470);
        station.setLng(118.116660);
        AppHarness.app().getAddressRepository().setDestAddress(station);
        main.resume();
        TextView cost = confirmPanel(main).findViewById(R.id.tv_cost);
        AppHarness.waitUntil(() -> cost.isShown() && cost.getText().length() > 0);
        return main;
    }

    public static View confirmPanel(ActivityController<MainActivity> main) {
        return main.get().findViewById(R.id.rl_confirm_lay);
    }

    /** The texts of a view in every row of the list that has it. */
    public static List<String> rowTexts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(viewId);
            if (view != null) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Clicks the row whose view shows the text. */
    public static void clickRow(RecyclerView list, int viewId, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(viewId);
            if (view != null && text.equals(((TextView) view).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The text of a view in a row of the list. */
    public static String rowText(RecyclerView list, int position, int viewId) {
        return ((TextView) laidOut(list).getChildAt(position).findViewById(viewId)).getText().toString();
    }

    /** The user's pull-to-refresh gesture: down at the top, 300 px down, up. */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 160, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 310, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 310, 0));
    }
}
