/*
 * Store profile with contact, description and address fields, plus a province, city and district
 * hierarchy in which each level has a name and a code; every field is a String. storeId is
 * write-only, while every other field has both a getter and a setter. ResBusniessBaseInfo extends
 * this class to add a success flag and a message, and ReqSubmitBusinessBaseInfo embeds it, so the
 * same shape travels out and back.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 门店基本信息
 */
public class BusniessBaseInfoDto extends BaseDto {
    /**
     * Only a setter exists, so an id filled into a response can't be read back through this class;
     * to resubmit, take the id from another source, such as ResBusinessReplyData.getStoreId.
     */
    private String storeId;
    private String storeName;
    private String tel;
    private String logoUrl;
    private String busDes;
    /**
     * address and locationAddress are separate strings, and nothing here keeps them consistent.
     */
    private String address;
    private String locationAddress;
    /**
     * Names and codes are set independently, so changing a province name without its code leaves
     * the two mismatched.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    /**
     * Coordinates are strings, unlike the doubles in ReqLiveStoreListSubDto; for example, "30.5"
     * needs Double.parseDouble before it can be used there.
     */
    private String latitude;
    private String longitude;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBusDes() {
        return busDes;
    }

    public void setBusDes(String busDes) {
        this.busDes = busDes;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
