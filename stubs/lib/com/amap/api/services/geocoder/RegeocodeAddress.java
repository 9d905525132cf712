// Stand-in for AMap search's RegeocodeAddress.
package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search's RegeocodeAddress: the address of a point. Empty fields (city "") mean
 * the point lies outside every known area.
 */
public class RegeocodeAddress {
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;
    private final String township;
    private final String adCode;

    public RegeocodeAddress(String formatAddress, String province, String city, String cityCode,
                            String district, String township, String adCode) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.township = township;
        this.adCode = adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getAdCode() {
        return adCode;
    }
}
