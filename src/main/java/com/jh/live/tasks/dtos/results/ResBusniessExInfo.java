/*
 * Read-only extended store info: option lists for operate types and categories, the chosen operate
 * types, and the location down to street level.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

public class ResBusniessExInfo extends BaseDto {
    private boolean IsSuccess;
    private String Message;
    /**
     * Each option list is null rather than empty if it was never filled, so iterate only after a
     * null check.
     */
    private List<ResBusinessOperateTypes> operateTypes;
    private List<ResBusinessCategory> categories;
    /**
     * The first-level operate type comes as a name only, while the second level has both a name
     * and a code.
     */
    private String operateTypeFName;
    private String operateTypeSName;
    private String operateTypeSCode;
    /**
     * Province and city come as names only; district and street also carry codes.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    private String districtCode;
    private String streetName;
    private String streetCode;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<ResBusinessOperateTypes> getOperateTypes() {
        return operateTypes;
    }

    public List<ResBusinessCategory> getCategories() {
        return categories;
    }

    public String getOperateTypeFName() {
        return operateTypeFName;
    }

    public String getOperateTypeSName() {
        return operateTypeSName;
    }

    public String getOperateTypeSCode() {
        return operateTypeSCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getStreetCode() {
        return streetCode;
    }
}
