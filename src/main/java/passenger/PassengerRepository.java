package passenger;

import com.teldevia.passenger.data.entity.CustomEntity;
import com.teldevia.passenger.data.entity.FeedbackEntity;
import com.teldevia.passenger.data.entity.TagEntity;
import com.teldevia.view.admanager.AdEntity;

import java.util.HashMap;
import java.util.List;

import app.ride.CarType;
import net.ellazo.PassengerApi;
import rx.Observable;

/**
 * 乘客端内容：活动广告、评价/取消/投诉/留言标签、常见问题、意见反馈，以及本次给司机的留言（只存在内存中）。
 */
public class PassengerRepository {

    /**
     * Feedback titles are the start of the text, at most this long.
     */
    private static final int FEEDBACK_TITLE_LENGTH = 10;

    private final PassengerApi api;

    /**
     * The message to the driver chosen on the send-word screen, null when none.
     */
    private String word;

    public PassengerRepository(PassengerApi api) {
        this.api = api;
    }

    /**
     * 活动广告。showType: 1 首页弹窗，2 首页通知栏，3 菜单横幅，4 详情/评价横幅，6 地图车辆图标。
     * businessType (CarType code) may be null for every business.
     */
    public Observable<List<AdEntity>> getAds(String adCode, Integer businessType, int showType) {
        return api.listActivities(adCode, businessType, showType);
    }

    /**
     * 评价标签
     */
    public Observable<List<TagEntity>> getEvaluateTags() {
        return api.listEvaluateTags();
    }

    /**
     * 取消理由
     */
    public Observable<List<TagEntity>> getCancelReasons() {
        return api.listCancelTags();
    }

    /**
     * 投诉标签
     */
    public Observable<List<TagEntity>> getComplainTags() {
        return api.listComplainTags();
    }

    /**
     * 给司机留言的快捷语（按业务类型）
     */
    public Observable<List<TagEntity>> getWords(CarType carType) {
        return api.listTakeMsgTags(carType == null ? null : CarType.toCode(carType));
    }

    /**
     * 已选的留言，没有时不发射。
     */
    public Observable<String> getWord() {
        return word == null ? Observable.<String>empty() : Observable.just(word);
    }

    /**
     * null 清除已选的留言。
     */
    public void setWord(String word) {
        this.word = word;
    }

    /**
     * 常见问题
     */
    public Observable<List<CustomEntity>> getCustomList() {
        return api.listProblemTags(new HashMap<>());
    }

    /**
     * 意见反馈列表（分页）
     */
    public Observable<List<FeedbackEntity>> getFeedbackList(int page) {
        return api.listFeedback(page);
    }

    /**
     * 提交意见反馈。The title is the start of the text.
     */
    public Observable<String> sendFeedback(String content) {
        String title = content.length() > FEEDBACK_TITLE_LENGTH ? content.substring(0, FEEDBACK_TITLE_LENGTH) : content;
        return api.addFeedback(title, content);
    }
}
