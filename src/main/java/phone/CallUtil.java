package phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Phone numbers: the customer-service line, dialling and display.
 */
public final class CallUtil {

    /**
     * 客服热线
     */
    public static final String hotline = "400-800-6688";

    private CallUtil() {
    }

    /**
     * Opens the dialer with the number filled in; the user still presses call. An empty number
     * does nothing.
     */
    public static void call(Context context, String number) {
        if (context == null || TextUtils.isEmpty(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace("-", "").replace(" ", "")));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A mobile number for display with its middle four digits hidden, e.g. "138****1234". Numbers
     * that are not 11 digits are shown as they are; null gives "".
     */
    public static String formatPhone(String mobile) {
        if (mobile == null) {
            return "";
        }
        String digits = mobile.trim();
        if (digits.length() != 11) {
            return digits;
        }
        return digits.substring(0, 3) + "****" + digits.substring(7);
    }
}
