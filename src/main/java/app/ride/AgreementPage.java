/*
 * Lists the app's informational pages, each with a display title and a relative web path that
 * buildUrl turns into a request address.
 */
package app.ride;

public enum AgreementPage{

    USER_AGREEMENT("服务协议", "/h5/passenger/userAgreement"),
    POLICY_AGREEMENT("隐私政策协议", "/h5/passenger/privacyAgreement"),
    PRICING_RULE("计价规则", "/h5/common/rulePrice.yueyue"),
    CANCEL_RULE("取消规则", "/h5/passenger/cancelRule.yueyue"),
    ABOUT_US("关于我们", "/h5/common/about.yueyue"),
    WALLET_RULE("充值协议", "/h5/common/rechargeExplain.yueyue"),
    ACTIVITY_CENTER("活动中心",null),
    COMMON_PROBLEMS("常见问题",null),
    POPULAR_ACTIVITIES("热门活动",null);

    private String title;
    private String path;

    AgreementPage(String title, String path) {
        this.title = title;
        this.path = path;
    }

    /**
     * Appends the channel appId as a query parameter, read from ServiceConfig on each call, so
     * "/h5/common/about.yueyue" becomes "/h5/common/about.yueyue?appid=" followed by the current
     * appId.
     */
    public String buildUrl(){
        return path+"?appid="+ServiceConfig.appId;
    }

    /**
     * Returns the title, so string conversion shows the page name instead of the constant name.
     */
    @Override
    public String toString() {
        return title;
    }
}
