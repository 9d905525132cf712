/*
 * Most methods pass straight through to AddressSource or PassengerApi. The home and company reads
 * try the local copy first and fall back to the server through switchIfEmpty, storing any non-null
 * server answer locally with doOnNext. Writes go to the server first, and only an emitted answer
 * reaches the local copy. refresh reloads both from the server in the background, and clearCache
 * drops the local ones.
 */
package address;

import com.amap.api.maps.model.LatLng;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.data.entity.AirportEntity;
import com.teldevia.passenger.data.entity.CarEntity;

import java.util.List;

import app.ride.CarType;
import app.source.AddressSource;
import log.Logger;
import net.ellazo.PassengerApi;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 地址仓库：当前地址（起点）、目的地、地图中心点、历史地址、家和公司地址、机场和周边车辆。
 * Addresses are kept in the local AddressSource; home and company also live on the server, and the
 * local copy is read first.
 */
public class AddressRepository {

    /**
     * Address types of token/address/info and token/address/add.
     */
    private static final int TYPE_HOME = 0;
    private static final int TYPE_COMPANY = 1;

    private final AddressSource localSource;
    private final PassengerApi api;

    public AddressRepository(AddressSource localSource, PassengerApi api) {
        this.localSource = localSource;
        this.api = api;
    }

    /**
     * 当前地址（起点），没有时不发射。
     */
    public Observable<AddressEntity> getCurrentAddress() {
        return localSource.getCurrentAddress();
    }

    /**
     * null 清除当前地址。
     */
    public void setCurrentAddress(AddressEntity address) {
        localSource.setCurrentAddress(address);
    }

    /**
     * 目的地，没有时不发射。
     */
    public Observable<AddressEntity> getDestinationAddress() {
        return localSource.getDestinationAddress();
    }

    /**
     * null 清除目的地。
     */
    public void setDestAddress(AddressEntity address) {
        localSource.setDestinationAddress(address);
    }

    /**
     * 当前地址所在城市，没有时不发射。
     */
    public Observable<String> getLocationCity() {
        // No current address, or a null or empty city, gives no emission; map runs first, so a
        // null city is dropped by the filter.
        return localSource.getCurrentAddress()
                .map(AddressEntity::getCity)
                .filter(city -> city != null && !city.isEmpty());
    }

    /**
     * 上次的地图中心点，没有时不发射。
     */
    public Observable<LatLng> getLastCenter() {
        return localSource.getCurrentLatLng();
    }

    public void saveLastCenter(LatLng center) {
        localSource.setCurrentLatLng(center);
    }

    /**
     * 历史地址，最新在前；没有时不发射。
     */
    public Observable<List<AddressEntity>> getAddressHistory() {
        return localSource.getHistoryAddresses();
    }

    public void saveAddressHistory(AddressEntity address) {
        localSource.addHistoryAddress(address);
    }

    /**
     * 家的地址：本地有就用本地的，否则向服务端查询并保存；都没有时不发射。
     */
    public Observable<AddressEntity> getHomeAddress() {
        // The filter drops a stored null, so an empty slot and a null value both fall through to
        // fetchHomeAddress. That Observable is built here right away, but as a Retrofit call it is
        // only sent if switchIfEmpty subscribes to it.
        return localSource.getHomeAddress()
                .filter(address -> address != null)
                .switchIfEmpty(fetchHomeAddress());
    }

    /**
     * 公司地址：本地有就用本地的，否则向服务端查询并保存；都没有时不发射。
     */
    public Observable<AddressEntity> getCompanyAddress() {
        // Same local-then-server order as getHomeAddress, with TYPE_COMPANY and the company slot.
        return localSource.getCompanyAddress()
                .filter(address -> address != null)
                .switchIfEmpty(fetchCompanyAddress());
    }

    private Observable<AddressEntity> fetchHomeAddress() {
        return api.getAddress(TYPE_HOME)
                .filter(address -> address != null)
                .doOnNext(localSource::setHomeAddress);
    }

    private Observable<AddressEntity> fetchCompanyAddress() {
        return api.getAddress(TYPE_COMPANY)
                .filter(address -> address != null)
                .doOnNext(localSource::setCompanyAddress);
    }

    /**
     * 设置家的地址（服务端），成功后保存到本地。
     */
    public Observable<AddressEntity> setHomeAddress(AddressEntity address) {
        // doOnNext runs after addAddress's map, so the local copy gets the server's version when
        // there is one, or else the address passed in.
        return addAddress(TYPE_HOME, address).doOnNext(localSource::setHomeAddress);
    }

    /**
     * 设置公司地址（服务端），成功后保存到本地。
     */
    public Observable<AddressEntity> setCompanyAddress(AddressEntity address) {
        return addAddress(TYPE_COMPANY, address).doOnNext(localSource::setCompanyAddress);
    }

    /**
     * The server's copy of the saved address, or the one sent when the answer has none.
     */
    private Observable<AddressEntity> addAddress(int type, AddressEntity address) {
        // The map turns a null answer into the input; a save whose answer has no address still
        // emits and stores the address the caller gave.
        return api.addAddress(type, address.getProvince(), address.getCity(), address.getAddress(),
                address.getAddressTitle(), address.getLng(), address.getLat(), address.getAdCode())
                .map(saved -> saved != null ? saved : address);
    }

    /**
     * Reloads home and company from the server into the local copy, in the background.
     */
    public void refresh() {
        // merge subscribes to both fetches on an io thread. Results are ignored because doOnNext
        // already stores them. An error from either ends the merge and is only logged, so a failed
        // reload leaves the local copies as they were.
        Observable.merge(fetchHomeAddress(), fetchCompanyAddress())
                .subscribeOn(Schedulers.io())
                .subscribe(address -> { }, Logger::error);
    }

    /**
     * 退出登录时清除家、公司和历史地址。
     */
    public void clearCache() {
        localSource.clearAllAddresses();
    }

    /**
     * 机场列表（按城市名）
     */
    public Observable<List<AirportEntity>> getAirports(String cityName) {
        return api.listAirports(cityName);
    }

    /**
     * 周边车辆
     */
    public Observable<List<CarEntity>> getNearbyCars(CarType carType, double lng, double lat) {
        // The enum is turned into its server code by CarType.toCode; longitude is passed before
        // latitude.
        return api.listNearbyCars(CarType.toCode(carType), lng, lat);
    }
}
