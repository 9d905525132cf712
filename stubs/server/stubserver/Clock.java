// Stand-in for the backend's clock: real time plus an offset that a test may advance.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The stub server's time. Tests advance it to let waiting fees, free-cancel windows and coupon
 * validity run out without sleeping.
 */
public class Clock {

    private volatile long offset;

    public long now() {
        return System.currentTimeMillis() + offset;
    }

    public void advance(long millis) {
        offset += millis;
    }

    public static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
