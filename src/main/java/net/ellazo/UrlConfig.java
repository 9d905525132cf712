package net.ellazo;

/**
 * Server address configuration
 */

public final class UrlConfig {

    private static String mBaseUrl = "";   // empty base URL by default

    public static String tokenUrl() {
        return getBaseUrl() + "/api/v1/passenger/token/";
    }

    public static String orderTokenUrl() {
        return getBaseUrl() + "/api/v1/passenger/token/order/";
    }

    public static String commonUrl() {
        return getBaseUrl() + "/api/v1/common/";
    }

    /**
     * Base of PaymentApi: the common API, the same address as commonUrl().
     */
    public static String communication() {
        return commonUrl();
    }

    public static String passengerUrl() {
        return getBaseUrl() + "/api/v1/passenger/";
    }

    /**
     * Each URL getter reads this at call time, so setBaseUrl affects every later call. Give the
     * base without a trailing slash.
     */
    public static String getBaseUrl() {
        return mBaseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

}
