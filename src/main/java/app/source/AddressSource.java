/*
 * Defines the local address store as an interface: most reads come back as rx Observables, and
 * writes are a mix of plain void setters and Observable-returning ones.
 */
package app.source;

import com.amap.api.maps.model.LatLng;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.data.entity.AirportEntity;
import com.teldevia.passenger.data.entity.CarEntity;

import java.util.List;

import app.ride.CarType;
import rx.Observable;

/**
 * 本地地址数据：当前地址（起点）、目的地、家和公司、历史地址、城市编码和地图中心点。
 * Implemented by app.address.AddressLocalSource; AddressRepository keeps its addresses through it.
 */
public interface AddressSource {

    Observable<List<AirportEntity>> searchAirports(String query);

    void setDestinationAddress(AddressEntity address);

    /**
     * Answers synchronously, unlike getDestinationAddress(), so callers can branch on it without
     * subscribing.
     */
    boolean isDestinationEmpty();

    Observable<AddressEntity> getCurrentAddress();

    Observable<AddressEntity> getDestinationAddress();

    void setCurrentAddress(AddressEntity address);

    /**
     * Unlike setCurrentAddress and setDestinationAddress, saving home or company returns an
     * Observable that has to be subscribed to.
     */
    Observable<AddressEntity> setHomeAddress(AddressEntity address);

    Observable<AddressEntity> setCompanyAddress(AddressEntity address);

    Observable<AddressEntity> getHomeAddress();

    Observable<AddressEntity> getCompanyAddress();

    void clearHomeAndCompany();

    void clearAllAddresses();

    /**
     * Takes the car type and a raw latitude and longitude, not a LatLng or an AddressEntity.
     */
    Observable<List<CarEntity>> queryCars(CarType carType, double latitude, double longitude);

    void setCityCode(String cityCode);

    Observable<String> getCityCode();

    void setCurrentLatLng(LatLng latLng);

    Observable<LatLng> getCurrentLatLng();

    void addHistoryAddress(AddressEntity address);

    Observable<List<AddressEntity>> getHistoryAddresses();
}
