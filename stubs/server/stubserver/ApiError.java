// Stand-in for the backend's error answers: a refused request, sent as the envelope's code/msg/data.
package stubserver;

/**
 * A request the stub server refuses. HttpFront turns it into {"code": code, "msg": msg, "data": data},
 * which the app's network layer turns into a RequestError.
 */
public class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    /** 登录失效（无 token 或 token 无效） */
    public static final int SESSION_INVALID = 10010;
    /** token 已被新的登录替换 */
    public static final int SESSION_REPLACED = 10011;
    /** 账号被禁用 */
    public static final int ACCOUNT_FORBIDDEN = 10012;
    /** 估价被拒绝 */
    public static final int ESTIMATE_REFUSED = 20001;
    /** 下单被拒绝 */
    public static final int ORDER_REFUSED = 20002;
    /** 业务规则不允许的操作（验证码错误、订单状态不符等） */
    public static final int REFUSED = 30001;
    /** 评价含敏感词，data 列出敏感词 */
    public static final int SENSITIVE_WORDS = 40001;
    /** 兑换码错误 */
    public static final int CDKEY_WRONG = 60001;
    /** 兑换码已兑换过 */
    public static final int CDKEY_USED = 60002;
    /** 兑换码已过期 */
    public static final int CDKEY_EXPIRED = 60003;
    /** 兑换码已领完 */
    public static final int CDKEY_EXHAUSTED = 60004;
    /** 兑换活动未开始 */
    public static final int CDKEY_NOT_STARTED = 60005;
    /** 兑换码仅限新用户 */
    public static final int CDKEY_NEW_USERS_ONLY = 60008;
    /** 请求格式错误（缺少字段、数字无法解析） */
    public static final int MALFORMED = 500;
    /** 路径不存在 */
    public static final int NOT_FOUND = 404;

    public final int code;
    public final Object data;

    public ApiError(int code, String msg) {
        this(code, msg, null);
    }

    public ApiError(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public static ApiError malformed(String msg) {
        return new ApiError(MALFORMED, msg);
    }

    public static ApiError refused(String msg) {
        return new ApiError(REFUSED, msg);
    }
}
