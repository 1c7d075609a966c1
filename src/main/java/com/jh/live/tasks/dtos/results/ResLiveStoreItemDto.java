/*
 * Read-only store list entry: identity, picture, name, level, type, area and distance strings,
 * plus an int equipment status and two counters.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResLiveStoreItemDto extends BaseDto {
    private String appId;
    private String storeId;
    /**
     * shopAppId is separate from appId; both are strings, and neither is derived from the other
     * here.
     */
    private String shopAppId;
    private String storePicUrl;
    private String storeName;
    private int equipmentStatus;
    private String level;
    /**
     * The counters are ints and read 0 when unfilled, so 0 can mean either no views or no data.
     */
    private int watchNum;
    private int praiseNum;
    private String restaurantType;
    private String area;
    /**
     * distance is a String, so sorting it as text puts "10" before "9"; convert it before
     * comparing values as numbers.
     */
    private String distance;

    public String getAppId() {
        return appId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getShopAppId() {
        return shopAppId;
    }

    public String getStorePicUrl() {
        return storePicUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getEquipmentStatus() {
        return equipmentStatus;
    }

    public String getLevel() {
        return level;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getRestaurantType() {
        return restaurantType;
    }

    public String getArea() {
        return area;
    }

    public String getDistance() {
        return distance;
    }
}
