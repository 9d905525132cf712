package util;

import java.util.regex.Pattern;

/**
 * Mobile-number format rule.
 */
public final class PhoneValidator {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneValidator() {
    }

    /**
     * True for a well-formed mobile number; null, spaces or other lengths are not valid.
     */
    public static boolean isValid(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
