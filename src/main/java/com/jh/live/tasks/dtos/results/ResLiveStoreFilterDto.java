package com.jh.live.tasks.dtos.results;

import java.util.List;
import com.jh.live.tasks.dtos.BaseDto;

public class ResLiveStoreFilterDto extends BaseDto {
    private boolean categoryShow;
    private String categoryName;
    private int categoryIndex;
    private List<ResLiveStoreFilterKeyValue> categoryData;
    private boolean areaShow;
    private String areaName;
    private int areaIndex;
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

    public void setCategoryShow(boolean categoryShow) {
        this.categoryShow = categoryShow;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(List<ResLiveStoreFilterKeyValue> categoryData) {
        this.categoryData = categoryData;
    }

    public boolean isAreaShow() {
        return areaShow;
    }

    public void setAreaShow(boolean areaShow) {
        this.areaShow = areaShow;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public List<ResLiveStoreFilterAreaData> getAreaData() {
        return areaData;
    }

    public void setAreaData(List<ResLiveStoreFilterAreaData> areaData) {
        this.areaData = areaData;
    }

    public boolean isNearbyShow() {
        return nearbyShow;
    }

    public void setNearbyShow(boolean nearbyShow) {
        this.nearbyShow = nearbyShow;
    }

    public String getNearbyName() {
        return nearbyName;
    }

    public void setNearbyName(String nearbyName) {
        this.nearbyName = nearbyName;
    }

    public int getNearbyIndex() {
        return nearbyIndex;
    }

    public void setNearbyIndex(int nearbyIndex) {
        this.nearbyIndex = nearbyIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getNearbyData() {
        return nearbyData;
    }

    public void setNearbyData(List<ResLiveStoreFilterKeyValue> nearbyData) {
        this.nearbyData = nearbyData;
    }

    public boolean isTradeAreaShow() {
        return tradeAreaShow;
    }

    public void setTradeAreaShow(boolean tradeAreaShow) {
        this.tradeAreaShow = tradeAreaShow;
    }

    public String getTradeAreaName() {
        return tradeAreaName;
    }

    public void setTradeAreaName(String tradeAreaName) {
        this.tradeAreaName = tradeAreaName;
    }

    public int getTradeAreaIndex() {
        return tradeAreaIndex;
    }

    public void setTradeAreaIndex(int tradeAreaIndex) {
        this.tradeAreaIndex = tradeAreaIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getTradeAreaData() {
        return tradeAreaData;
    }

    public void setTradeAreaData(List<ResLiveStoreFilterKeyValue> tradeAreaData) {
        this.tradeAreaData = tradeAreaData;
    }

    public boolean isMarketShow() {
        return marketShow;
    }

    public void setMarketShow(boolean marketShow) {
        this.marketShow = marketShow;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public int getMarketIndex() {
        return marketIndex;
    }

    public void setMarketIndex(int marketIndex) {
        this.marketIndex = marketIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getMarketData() {
        return marketData;
    }

    public void setMarketData(List<ResLiveStoreFilterKeyValue> marketData) {
        this.marketData = marketData;
    }

    public boolean isGradeShow() {
        return gradeShow;
    }

    public void setGradeShow(boolean gradeShow) {
        this.gradeShow = gradeShow;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getGradeIndex() {
        return gradeIndex;
    }

    public void setGradeIndex(int gradeIndex) {
        this.gradeIndex = gradeIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getGradeData() {
        return gradeData;
    }

    public void setGradeData(List<ResLiveStoreFilterKeyValue> gradeData) {
        this.gradeData = gradeData;
    }
}
