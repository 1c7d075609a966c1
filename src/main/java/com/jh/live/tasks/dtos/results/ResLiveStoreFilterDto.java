/*
 * Read-only description of a filter panel made of six groups: category, area, nearby, trade area,
 * market and grade. Each group has the same four parts, read through matching getters: a show
 * flag, a display name, an int index and an option list. Only the area group nests one level
 * deeper, using ResLiveStoreFilterAreaData entries that each hold their own option list.
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;
import com.jh.live.tasks.dtos.BaseDto;

public class ResLiveStoreFilterDto extends BaseDto {
    /**
     * On an unfilled instance every flag is false, every index is 0 and every list is null.
     */
    private boolean categoryShow;
    private String categoryName;
    /**
     * Nothing here ties an index to its list; if the index is used as a position, check it against
     * that list's size, since an index of 2 on a list of size 2 is out of range.
     */
    private int categoryIndex;
    private List<ResLiveStoreFilterKeyValue> categoryData;
    private boolean areaShow;
    private String areaName;
    private int areaIndex;
    /**
     * Two levels: pick an area entry, then read its getData for that entry's options.
     */
    private List<ResLiveStoreFilterAreaData> areaData;
    private boolean nearbyShow;
    private String nearbyName;
    private int nearbyIndex;
    private List<ResLiveStoreFilterKeyValue> nearbyData;
    private boolean tradeAreaShow;
    private String tradeAreaName;
    private int tradeAreaIndex;
    private List<ResLiveStoreFilterKeyValue> tradeAreaData;
    private boolean marketShow;
    private String marketName;
    private int marketIndex;
    private List<ResLiveStoreFilterKeyValue> marketData;
    private boolean gradeShow;
    private String gradeName;
    private int gradeIndex;
    private List<ResLiveStoreFilterKeyValue> gradeData;

    public boolean isCategoryShow() {
        return categoryShow;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getCategoryData() {
        return categoryData;
    }

    public boolean isAreaShow() {
        return areaShow;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public List<ResLiveStoreFilterAreaData> getAreaData() {
        return areaData;
    }

    public boolean isNearbyShow() {
        return nearbyShow;
    }

    public String getNearbyName() {
        return nearbyName;
    }

    public int getNearbyIndex() {
        return nearbyIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getNearbyData() {
        return nearbyData;
    }

    public boolean isTradeAreaShow() {
        return tradeAreaShow;
    }

    public String getTradeAreaName() {
        return tradeAreaName;
    }

    public int getTradeAreaIndex() {
        return tradeAreaIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getTradeAreaData() {
        return tradeAreaData;
    }

    public boolean isMarketShow() {
        return marketShow;
    }

    public String getMarketName() {
        return marketName;
    }

    public int getMarketIndex() {
        return marketIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getMarketData() {
        return marketData;
    }

    public boolean isGradeShow() {
        return gradeShow;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getGradeIndex() {
        return gradeIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getGradeData() {
        return gradeData;
    }
}
