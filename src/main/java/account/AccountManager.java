package account;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.teldevia.network.RetrofitRequestTool;
import com.teldevia.passenger.data.entity.PassengerEntity;
import com.teldevia.passenger.data.entity.UpdateEntity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import cache.CacheStore;
import data.UserSource;
import event.SocketEvent;
import net.ellazo.PassengerApi;
import net.ellazo.PassengerUserApi;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 账户管理：验证码登录、登录状态和 token、乘客资料、乘车人（本次选的和历史）、注销和删除账户、版本检查、错误上报。
 * The session itself (token, passenger, rider history, countdown) lives in the local UserSource;
 * this class adds the server calls around it.
 */
public class AccountManager {

    /**
     * deviceType sent at login for an Android phone.
     */
    private static final int DEVICE_TYPE_ANDROID = 1;

    private final Context context;
    private final CacheStore cacheStore;
    private final UserSource localSource;
    private final PassengerApi passengerApi;
    private final PassengerUserApi userApi;

    /**
     * Riders accepted by addPassenger, for screens that list them while open.
     */
    private final PublishSubject<PassengerEntity> newPassengers = PublishSubject.create();

    public AccountManager(Context context, CacheStore cacheStore, UserSource localSource,
                          PassengerApi passengerApi, PassengerUserApi userApi) {
        this.context = context.getApplicationContext();
        this.cacheStore = cacheStore;
        this.localSource = localSource;
        this.passengerApi = passengerApi;
        this.userApi = userApi;
    }

    /**
     * 是否已登录（有 token）
     */
    public boolean isLoggedIn() {
        return localSource.hasToken();
    }

    /**
     * 发送验证码
     */
    public Observable<String> sendVerifyCode(String mobile) {
        return passengerApi.sendIdentifyCode(mobile);
    }

    /**
     * 验证码登录。成功后保存 token 和乘客信息。
     */
    public Observable<PassengerEntity> loginWithCode(String mobile, String code, Double lng, Double lat) {
        return passengerApi.login(mobile, code, DEVICE_TYPE_ANDROID, null, Build.VERSION.RELEASE,
                getVersionName(), null, null, lng, lat)
                .doOnNext(this::onLoggedIn);
    }

    private void onLoggedIn(PassengerEntity passenger) {
        RetrofitRequestTool.saveToken(cacheStore, passenger.getToken());
        localSource.setPassenger(passenger);
    }

    /**
     * Start time (ms) of the SMS countdown, 0 when none runs.
     */
    public long getCountdownStart() {
        return localSource.getTimestamp();
    }

    public void setCountdownStart(long start) {
        localSource.setTimestamp(start);
    }

    /**
     * 当前乘客信息（服务端）。The answer is kept as the current passenger and carries the session
     * token when the server leaves it out.
     */
    public Observable<PassengerEntity> getUserInfo() {
        return userApi.getUserInfo()
                .filter(passenger -> passenger != null)
                .doOnNext(this::keepPassenger);
    }

    private void keepPassenger(PassengerEntity passenger) {
        if (passenger.getToken() == null) {
            passenger.setToken(RetrofitRequestTool.getToken(cacheStore));
        }
        localSource.setPassenger(passenger);
    }

    /**
     * 修改资料：sex, passengerUuid, nickName, face
     */
    public Observable<String> updatePassenger(HashMap<String, Object> params) {
        return userApi.setUserInfo(params);
    }

    /**
     * 上传头像图片，返回图片地址。
     */
    public Observable<String> uploadAvatar(String path) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        return userApi.uploadImage(MultipartBody.Part.createFormData("file", file.getName(), body));
    }

    /**
     * 版本检查
     */
    public Observable<UpdateEntity> checkUpdate(String platform, String versionNo, String appVer) {
        return passengerApi.checkVersion(platform, versionNo, appVer);
    }

    /**
     * 退出登录（服务端）。The local session stays until clearUser/clearToken or clearData, which
     * callers run after this.
     */
    public Observable<String> logout() {
        HashMap<String, String> params = new HashMap<>();
        String token = RetrofitRequestTool.getToken(cacheStore);
        if (token != null) {
            params.put("token", token);
        }
        return userApi.logout(params);
    }

    /**
     * 永久注销账户
     */
    public Observable<String> deleteAccount() {
        return passengerApi.deleteUser();
    }

    /**
     * Forgets the passenger, the chosen rider and the rider history.
     */
    public void clearUser() {
        localSource.setPassenger(null);
        localSource.setDraftPassenger(null);
        localSource.clearPassengerHistory();
    }

    /**
     * Forgets the token, so isLoggedIn() turns false, and closes the push connection (SocketEvent 2).
     */
    public void clearToken() {
        localSource.logout();
        EventBus.getDefault().post(new SocketEvent(2));
    }

    /**
     * 清除本地会话：用户和 token
     */
    public void clearData() {
        clearUser();
        clearToken();
    }

    /**
     * 乘车人：本人（已登录时）在前，然后是历史乘车人，最新在前。The history never holds the
     * passenger himself (addPassenger skips him), and the list's first row is labelled 本人.
     */
    public Observable<List<PassengerEntity>> getPassengers() {
        return Observable.concat(localSource.getPassenger().filter(passenger -> passenger != null),
                localSource.getPassengerHistory().flatMapIterable(history -> history))
                .toList();
    }

    /**
     * Emits each rider that addPassenger puts into the history from now on.
     */
    public Observable<PassengerEntity> observeNewPassenger() {
        return newPassengers.asObservable();
    }

    /**
     * 加入历史乘车人。The current passenger and known mobiles are not added again.
     */
    public void addPassenger(PassengerEntity passenger) {
        localSource.addPassengerHistory(passenger);
        localSource.getPassengerHistory()
                .filter(history -> !history.isEmpty() && history.get(0) == passenger)
                .subscribe(history -> newPassengers.onNext(passenger));
    }

    /**
     * 本次选择的乘车人；null 清除。
     */
    public void saveLastPassenger(PassengerEntity passenger) {
        localSource.setDraftPassenger(passenger);
    }

    /**
     * 本次选择的乘车人，没有时不发射。
     */
    public Observable<PassengerEntity> getLastPassenger() {
        return localSource.getDraftPassenger();
    }

    /**
     * 上报错误（类型和内容），带时间、终端标识和版本。
     */
    public Observable<String> uploadError(String type, String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String terminalId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return userApi.uploadErrorMsg(time, "passenger", type, message, terminalId, getVersionName());
    }

    private String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
