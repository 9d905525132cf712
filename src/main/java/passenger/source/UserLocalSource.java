/*
 * Keeps the signed-in passenger, a draft passenger, a timestamp and the auth token in memory,
 * backed by a CacheStore. The token is read from the store through RetrofitRequestTool when the
 * field is empty. Passenger history lives in one store key and is mirrored in passengerHistory,
 * which is loaded lazily on a read or an add and written back after each change.
 */
package passenger.source;

import android.text.TextUtils;

import data.UserSource;

import com.teldevia.network.RetrofitRequestTool;
import com.teldevia.passenger.data.entity.PassengerEntity;
import com.teldevia.passenger.data.entity.UpdateEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

import cache.CacheStore;

/**
 * UserLocalSource
 */

public class UserLocalSource implements UserSource {
    private CacheStore store;
   private PassengerEntity passenger;
    private List<PassengerEntity> passengerHistory;
    private PassengerEntity draftPassenger ;
    private long timestamp;
    private String token;

    public UserLocalSource(CacheStore store) {
        this.store = store;
    }

    /**
     * Reads the token from the store only when the in-memory one is empty, so a token saved
     * elsewhere is found on a later call.
     */
    @Override
    public boolean hasToken() {
        if (TextUtils.isEmpty(token)) {
            token = RetrofitRequestTool.getToken(store);
        }

        return !TextUtils.isEmpty(token);
    }

    @Override
    public Observable<String> sendCode(String mobile) {
        return null;
    }

    /**
     * Emits the field as it is, so a null is emitted when no passenger is set.
     */
    @Override
    public Observable<PassengerEntity> getPassenger() {
        return Observable.just(passenger);
    }

    @Override
    public Observable<UpdateEntity> checkUpdate(String appKey, String appVersion, String destinationId) {
        return null;
    }

    @Override
    public Observable<String> getPolicy() {
        return null;
    }

    @Override
    public Observable<String> getAgreement() {
        return null;
    }

    @Override
    public void setDraftPassenger(PassengerEntity draftPassenger) {
        this.draftPassenger = draftPassenger;
    }

    @Override
    public Observable<PassengerEntity> locate(String cityCode, String district, Double srcLatitude, Double srcLongitude) {
            return null;
    }

    @Override
    public void setPassenger(PassengerEntity passenger) {
        this.passenger = passenger;
    }

    /**
     * Clears the token both in memory and in the store, along with the current passenger. History,
     * draft and timestamp are left unchanged.
     */
    @Override
    public void logout() {
        token = null;
        RetrofitRequestTool.saveToken(store, null);
        passenger = null;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void clearPassengerHistory() {
        passengerHistory = null;
        store.put("UserLocalSource#HISTORY_PASSENGER", null);
    }

    /**
     * When the store holds no list, the field stays null and the result completes without
     * emitting, so the next call reads the store again.
     */
    @Override
    public Observable<List<PassengerEntity>> getPassengerHistory() {
        if (passengerHistory != null) {
            return Observable.just(passengerHistory);
        } else {
            List<PassengerEntity> history = store.getList("UserLocalSource#HISTORY_PASSENGER", PassengerEntity.class);
            this.passengerHistory = history;
            if (history != null) {
                return Observable.just(history);
            } else {
                return Observable.empty();
            }
        }
    }

    @Override
    public Observable<String> queryOrder(String orderId) {
        return null;
    }

    @Override
    public Observable<PassengerEntity> getDraftPassenger() {
        if (draftPassenger != null) {
            return Observable.just(draftPassenger);
        }
        return Observable.empty();
    }

    @Override
    public void addPassengerHistory(PassengerEntity passenger) {
        // Loads the stored history on first use. Without a current passenger only the history is checked.
        if (passengerHistory == null) {
            passengerHistory = store.getList("UserLocalSource#HISTORY_PASSENGER", PassengerEntity.class);
        }

        if (passengerHistory == null) {
            passengerHistory = new ArrayList<>();
        }

        // Example: a passenger whose mobile matches the current passenger or any history entry is
        // not added. passenger.getMobile() must not be null.
        if (this.passenger != null && passenger.getMobile().equals(this.passenger.getMobile())) {
            return;
        }
        for (int i = 0; i < passengerHistory.size(); i ++) {
            if (passenger.getMobile().equals(passengerHistory.get(i).getMobile())) {
                return;
            }
        }


        // The newest entry goes to the front.
        passengerHistory.add(0, passenger);

        // Example: with 10 stored entries, adding one gives 11, and removing index 10 drops the
        // oldest, leaving 10.
        if (passengerHistory.size() > 10) {
              passengerHistory.remove(10);
        }

        store.put("UserLocalSource#HISTORY_PASSENGER", passengerHistory);
    }

    @Override
    public Observable<String> submit(HashMap<String, Object> data) {
        return null;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Observable<String> verify(String codeId, String code) {
        return null;
    }
}
