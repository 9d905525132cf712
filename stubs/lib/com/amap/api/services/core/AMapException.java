// Stand-in for AMap search's AMapException.
package com.amap.api.services.core;

/**
 * Stand-in for AMap search's AMapException: the result codes the search callbacks carry.
 */
public class AMapException extends Exception {
    /** The search succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The query lacks a required value (no keyword, no point). */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
