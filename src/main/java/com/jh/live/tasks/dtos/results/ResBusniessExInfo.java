package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

public class ResBusniessExInfo extends BaseDto {
    private boolean IsSuccess;
    private String Message;
    private List<ResBusinessOperateTypes> operateTypes;
    private List<ResBusinessCategory> categories;
    private String operateTypeFName;
    private String operateTypeSName;
    private String operateTypeSCode;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String districtCode;
    private String streetName;
    private String streetCode;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<ResBusinessOperateTypes> getOperateTypes() {
        return operateTypes;
    }

    public void setOperateTypes(List<ResBusinessOperateTypes> operateTypes) {
        this.operateTypes = operateTypes;
    }

    public List<ResBusinessCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<ResBusinessCategory> categories) {
        this.categories = categories;
    }

    public String getOperateTypeFName() {
        return operateTypeFName;
    }

    public void setOperateTypeFName(String operateTypeFName) {
        this.operateTypeFName = operateTypeFName;
    }

    public String getOperateTypeSName() {
        return operateTypeSName;
    }

    public void setOperateTypeSName(String operateTypeSName) {
        this.operateTypeSName = operateTypeSName;
    }

    public String getOperateTypeSCode() {
        return operateTypeSCode;
    }

    public void setOperateTypeSCode(String operateTypeSCode) {
        this.operateTypeSCode = operateTypeSCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }
}
