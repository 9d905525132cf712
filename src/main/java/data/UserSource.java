/*
 * Declares the contract for the local session store. Reads and server calls return rx Observables
 * that deliver their result when subscribed, while the setters, logout and the history changes are
 * plain void calls.
 */
package data;

import com.teldevia.passenger.data.entity.PassengerEntity;
import com.teldevia.passenger.data.entity.UpdateEntity;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 本地用户数据：token、当前乘客、乘车人（草稿和历史）以及验证码倒计时的起点。
 * Implemented by passenger.source.UserLocalSource; AccountManager keeps the session through it.
 */
public interface UserSource {

    boolean hasToken();

    Observable<String> sendCode(String mobile);

    Observable<PassengerEntity> getPassenger();

    Observable<UpdateEntity> checkUpdate(String appKey, String appVersion, String destinationId);

    Observable<String> getPolicy();

    Observable<String> getAgreement();

    void setDraftPassenger(PassengerEntity draftPassenger);

    Observable<PassengerEntity> locate(String cityCode, String district, Double srcLatitude, Double srcLongitude);

    void setPassenger(PassengerEntity passenger);

    /**
     * Clears the token and the current passenger.
     */
    void logout();

    long getTimestamp();

    void clearPassengerHistory();

    /**
     * Entries added through addPassengerHistory come back here until clearPassengerHistory empties
     * the list.
     */
    Observable<List<PassengerEntity>> getPassengerHistory();

    Observable<String> queryOrder(String orderId);

    Observable<PassengerEntity> getDraftPassenger();

    void addPassengerHistory(PassengerEntity passenger);

    Observable<String> submit(HashMap<String, Object> data);

    /**
     * The value stored here is what getTimestamp returns later; the interface fixes no unit, so
     * callers must agree on one.
     */
    void setTimestamp(long timestamp);

    Observable<String> verify(String codeId, String code);
}
