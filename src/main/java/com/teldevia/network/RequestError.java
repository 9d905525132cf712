package com.teldevia.network;

/**
 * 接口返回失败时抛出的错误：服务端的 code（errCode）、msg（message）和 data（原样保留）。
 * 10010/10011/10012 表示登录失效，20001 估价失败，20002 下单失败，40001 含敏感词（data 列出敏感词）。
 */
public class RequestError extends RuntimeException {

    private final int errCode;
    private final Object data;

    public RequestError(int errCode, String message, Object data) {
        super(message);
        this.errCode = errCode;
        this.data = data;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * The envelope's data as fastjson parsed it (String, JSONArray, JSONObject, number), or null.
     */
    public Object getData() {
        return data;
    }
}
