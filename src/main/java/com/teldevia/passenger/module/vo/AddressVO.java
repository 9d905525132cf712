/*
 * Holds one address in the form the screens use, built from a map location, a stored AddressEntity
 * or an airport, and converts it back to an AddressEntity. Only fromEntity sets uuid and
 * countryCode and remembers the source entity. toEntity returns that remembered entity, or it
 * builds and caches a new one, so repeated calls yield the same object. addressTypeOf and toEntity
 * encode the place type in the entity's isdefault and type fields.
 */
package com.teldevia.passenger.module.vo;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.data.entity.AirportEntity;

import mapper.PoiMapper;
import app.ride.PlaceType;

public class AddressVO {

    private String uuid;
    private PlaceType addressType;

    private String title;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String countryCode;
    private String adCode;
    private double lng;
    private double lat;

    private AddressEntity entity;

    public static AddressVO fromLocation(AMapLocation location) {
        AddressVO vo = new AddressVO();
        // A located point always counts as COMMON and has no uuid, country code or backing entity.
        vo.addressType = PlaceType.COMMON;

        vo.title = PoiMapper.getTitle(location);
        vo.address = location.getAddress();
        vo.country = location.getCountry();
        vo.province = location.getProvince();
        vo.city = location.getCity();
        vo.district = location.getDistrict();
        vo.street = location.getStreet();
        vo.streetNumber = location.getStreetNum();
        vo.adCode = location.getAdCode();
        vo.lng = location.getLongitude();
        vo.lat = location.getLatitude();
        return vo;
    }

    public static AddressVO fromEntity(AddressEntity entity) {
        AddressVO vo = new AddressVO();
        vo.uuid = entity.getUuid();
        vo.addressType = addressTypeOf(entity);

        vo.title = entity.getAddressTitle();
        vo.address = entity.getAddress();
        vo.country = entity.getCountry();
        vo.province = entity.getProvince();
        vo.city = entity.getCity();
        vo.district = entity.getDistrict();
        vo.street = entity.getStreet();
        vo.streetNumber = entity.getStreetNumber();
        vo.countryCode = entity.getCountryCode();
        vo.adCode = entity.getAdCode();
        vo.lng = entity.getLng();
        vo.lat = entity.getLat();

        // Keeping the source lets toEntity return the original object rather than a rebuilt copy.
        vo.entity = entity;
        return vo;
    }

    public static AddressVO fromAirport(AirportEntity entity) {
        AddressVO vo = new AddressVO();
        // Airport addresses fill only title, address, city and coordinates, and the other text
        // fields stay null.
        vo.addressType = PlaceType.COMMON;

        vo.title = entity.getAirport();
        vo.address = entity.getAirportAddress();
        vo.city = entity.getAirportCity();
        vo.lng = entity.getAirportLng();
        vo.lat = entity.getAirportLat();
        return vo;
    }

    /**
     * Any isdefault other than 1 is COMMON. With isdefault 1, type 0 is HOME, type 1 is COMPANY,
     * and any other type yields null.
     */
    private static PlaceType addressTypeOf(AddressEntity entity) {
        if(entity.getIsdefault() != 1) {
            return PlaceType.COMMON;
        }
        if(entity.getType() == 0) {
            return PlaceType.HOME;
        }
        if(entity.getType() == 1) {
            return PlaceType.COMPANY;
        }
        return null;
    }


    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Builds a new LatLng on each call, latitude first.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    public double getLng() {
        return lng;
    }

    public String getTitle() {
        return title;
    }

    public AddressEntity toEntity() {
        // A cached entity is returned as is, and because this class has no setters, the values it
        // was built from cannot have changed since.
        if(this.entity != null) {
            return this.entity;
        }

        AddressEntity entity = new AddressEntity();
        entity.setUuid(uuid);
        // HOME and COMPANY map to isdefault 1, and COMMON or a null type map to 2. Type is 0 only
        // for HOME. Read back through addressTypeOf, HOME (1/0) gives HOME, COMPANY (1/1) gives
        // COMPANY, and COMMON or null (2/1) gives COMMON.
        entity.setIsdefault( addressType == PlaceType.HOME || addressType == PlaceType.COMPANY ? 1 : 2);
        entity.setType( addressType == PlaceType.HOME ? 0 : 1);
        entity.setAddressTitle(title);
        entity.setAddress(address);
        entity.setCountry(country);
        entity.setProvince(province);
        entity.setCity(city);
        entity.setDistrict(district);
        entity.setStreet(street);
        entity.setStreetNumber(streetNumber);
        entity.setAdCode(adCode);
        entity.setCountryCode(countryCode);
        entity.setLat(lat);
        entity.setLng(lng);

        // Caching means later calls return this same instance.
        this.entity = entity;
        return entity;
    }

}
