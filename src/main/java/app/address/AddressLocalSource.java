/*
 * Holds the passenger's address and location state for the address feature. Current and
 * destination addresses, city code and coordinates live only in fields. Home, company and history
 * addresses are also written to the CacheStore under fixed keys. Their getters reload from the
 * store when the field is null. Getters wrap values in rx Observables, and most emit nothing when
 * the value is absent.
 */
package app.address;

import com.amap.api.maps.model.LatLng;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.data.entity.AirportEntity;
import com.teldevia.passenger.data.entity.CarEntity;

import cache.CacheStore;
import app.ride.CarType;
import app.source.AddressSource;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AddressLocalSource implements AddressSource {

    private String cityCode;
    private LatLng currentLatLng;

    private AddressEntity currentAddress;
    private AddressEntity destinationAddress;
    private AddressEntity companyAddress;
    private AddressEntity homeAddress;

    private List<AddressEntity> historyAddressList;

    /**
     * Package-private so AddressLocalSourceInjector can replace it after construction. The factory
     * does this, so the store passed to the constructor may not be the one finally used.
     */
    CacheStore keyValueStore;

    public AddressLocalSource(CacheStore keyValueStore) {
        this.keyValueStore = keyValueStore;
    }

    @Override
    public Observable<List<AirportEntity>> searchAirports(String query) {
        return null;
    }

    @Override
    public void setDestinationAddress(AddressEntity address) {
        destinationAddress = address;
    }

    @Override
    public boolean isDestinationEmpty() {
        return destinationAddress == null;
    }

    @Override
    public Observable<AddressEntity> getCurrentAddress() {
        // A null field yields Observable.empty, so subscribers see completion with no item rather
        // than a null value; the destination, city code and coordinate getters behave the same
        // way.
        if (currentAddress != null) {
            return Observable.just(currentAddress);
        }
        return Observable.empty();
    }

    @Override
    public Observable<AddressEntity> getDestinationAddress() {
        if (destinationAddress != null) {
            return Observable.just(destinationAddress);
        }
        return Observable.empty();
    }

    @Override
    public void setCurrentAddress(AddressEntity address) {
        currentAddress = address;
    }

    @Override
    public Observable<AddressEntity> setHomeAddress(AddressEntity address) {
        this.homeAddress = address;
        // Writes through to the store on every call, including null, which is how clearing removes
        // the stored home address.
        keyValueStore.put("AddressLocalSource#HOME_ADDRESS", address);
        return null;
    }

    @Override
    public Observable<AddressEntity> setCompanyAddress(AddressEntity address) {
        this.companyAddress = address;
        keyValueStore.put("AddressLocalSource#COMPANY_ADDRESS", address);
        return null;
    }

    @Override
    public Observable<AddressEntity> getHomeAddress() {
        // The memory value wins. Only a null field reads the store, so a stored null is reread on
        // every call and passed to Observable.just as is.
        if (homeAddress != null) {
            return Observable.just(homeAddress);
        }
        homeAddress = keyValueStore.getObject("AddressLocalSource#HOME_ADDRESS", AddressEntity.class);
        return Observable.just(homeAddress);
    }

    @Override
    public Observable<AddressEntity> getCompanyAddress() {
        // Same lookup order as getHomeAddress: the field first, then the store entry under the
        // company key.
        if (companyAddress != null) {
            return Observable.just(companyAddress);
        }
        companyAddress = keyValueStore.getObject("AddressLocalSource#COMPANY_ADDRESS", AddressEntity.class);
        return Observable.just(companyAddress);
    }

    @Override
    public void clearHomeAndCompany() {
        // Goes through the setters so that both the fields and the stored entries are set to null.
        setHomeAddress(null);
        setCompanyAddress(null);
    }

    @Override
    public void clearAllAddresses() {
        setHomeAddress(null);
        setCompanyAddress(null);
        // The list field is dropped as well as the stored entry, so the next history read or add
        // goes back to the store.
        historyAddressList = null;
        keyValueStore.put("AddressLocalSource#HISTORY_ADDRESSES", null);
    }

    @Override
    public Observable<List<CarEntity>> queryCars(CarType carType, double latitude, double longitude) {
        return null;
    }

    @Override
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public Observable<String> getCityCode() {
        if (cityCode != null) {
            return Observable.just(cityCode);
        }
        return Observable.empty();
    }

    @Override
    public void setCurrentLatLng(LatLng latLng) {
        currentLatLng = latLng;
    }

    @Override
    public Observable<LatLng> getCurrentLatLng() {
        if (currentLatLng != null) {
            return Observable.just(currentLatLng);
        }
        return Observable.empty();
    }

    @Override
    public void addHistoryAddress(AddressEntity address) {
        // Loads the stored list lazily on the first add, so entries saved earlier are kept rather
        // than overwritten by a fresh list.
        if (historyAddressList == null) {
            historyAddressList = keyValueStore.getList("AddressLocalSource#HISTORY_ADDRESSES", AddressEntity.class);
        }
        if (historyAddressList == null) {
            historyAddressList = new ArrayList<>();
        }
        // Duplicates are matched by address title only; a repeated title returns early, leaving
        // the list order and the store unchanged.
        for (int i = 0 ; i < historyAddressList.size(); i++) {
            if (historyAddressList.get(i).getAddressTitle().equals(address.getAddressTitle())) {
                return;
            }
        }
        // The newest entry goes to the front. With ten entries, adding one makes eleven, and
        // removing index 10 drops the oldest, keeping the list at ten.
        historyAddressList.add(0, address);
        if (historyAddressList.size() > 10) {
            historyAddressList.remove(10);
        }
        // The whole list is rewritten to the store after each accepted add.
        keyValueStore.put("AddressLocalSource#HISTORY_ADDRESSES", historyAddressList);
    }

    @Override
    public Observable<List<AddressEntity>> getHistoryAddresses() {
        // A list already in memory is returned even when it is empty.
        if (historyAddressList != null) {
            return Observable.just(historyAddressList);
        }
        // A null result from the store leads to Observable.empty below.
        historyAddressList = keyValueStore.getList("AddressLocalSource#HISTORY_ADDRESSES", AddressEntity.class);
        if (historyAddressList != null) {
            return Observable.just(historyAddressList);
        }
        return Observable.empty();
    }
}
