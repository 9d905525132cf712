package listener;

import com.teldevia.view.wheel.hh.WheelView;

/**
 * Told each time a WheelView's current item changes, whether by scrolling or by setCurrentItem.
 */
public interface WheelChangeListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
