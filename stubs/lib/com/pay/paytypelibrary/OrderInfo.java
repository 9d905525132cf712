// Stand-in for the Sandpay cashier's OrderInfo.
package com.pay.paytypelibrary;

import java.io.Serializable;

/**
 * Stand-in for the Sandpay cashier's OrderInfo (not served here): what the cashier hands back to
 * start a WeChat mini-program payment (app id, mini-program id and path, token, program type).
 */
public class OrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String wxAppId;
    private final String ghOriId;
    private final String pathUrl;
    private final String tokenId;
    private final String miniProgramType;

    public OrderInfo(String wxAppId, String ghOriId, String pathUrl, String tokenId, String miniProgramType) {
        this.wxAppId = wxAppId;
        this.ghOriId = ghOriId;
        this.pathUrl = pathUrl;
        this.tokenId = tokenId;
        this.miniProgramType = miniProgramType;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getTokenId() {
        return tokenId;
    }

    /** "0" release, "1" test, "2" preview. */
    public String getMiniProgramType() {
        return miniProgramType;
    }
}
