/*
 * Describes one live source listed for a store: its app and store, name and category, picture,
 * counts, distance, device source type, sort position, stream keys and online state. Fields are
 * plain values with matching accessors and no logic.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * 智慧菜场相关直播数据
 */
public class ResLiveSourcesSubDto extends BaseDto {

    /**
     * appId has no comment or default and stays null until setAppId is called.
     */
    private String appId;
    /**
     * 提交时间
     */
    private String SubTime;

    /**
     * 评论数量
     */
    private int commentNumber;

    /**
     * 图片
     */
    private String defPicUrl;

    /**
     * 距离
     */
    private  String  distance;

    /**
     * 视频来源 0 平台 1 大华
     */
    private int equipmentType;


    /**
     * 直播ID
     */
    private String liveId;

    /**
     * 直播名字
     */
    private String liveName;

    /**
     * 分类id
     */
    private String sCategoryId;

    /**
     * 排序
     */
    private  int sortIndex;


    /**
     * 店铺id
     */
    private String storeId;

    /**
     * 店铺名字
     */
    private String storeName;

    /**
     * 店铺图片
     */
    private  String  storePicUrl;

    /**
     * 观看次数
     */
    private int watchNum;


    /**
     * liveKeys has no default, so getLiveKeys returns null until a list is set.
     */
    private  List<ResLiveKeysDto>  liveKeys;

    /**
     * 是否在线
     */
    private boolean isOnline;

    /**
     * The field is isOnline but the accessors are isOnline and setOnline, so bean tools see a
     * property named online; it defaults to false.
     */
    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public List<ResLiveKeysDto> getLiveKeys() {
        return liveKeys;
    }

    public void setLiveKeys(List<ResLiveKeysDto> liveKeys) {
        this.liveKeys = liveKeys;
    }

    /**
     * SubTime starts with a capital letter, yet the accessors are getSubTime and setSubTime,
     * giving a property named subTime; the time is held as text and no format is enforced here.
     */
    public String getSubTime() {
        return SubTime;
    }

    public void setSubTime(String subTime) {
        SubTime = subTime;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getDefPicUrl() {
        return defPicUrl;
    }

    public void setDefPicUrl(String defPicUrl) {
        this.defPicUrl = defPicUrl;
    }

    /**
     * distance is kept as text, so its units and format depend entirely on what sets it.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * equipmentType codes the video source as 0 for the platform and 1 for the other listed
     * source; an unset value also reads 0, the same as the platform code.
     */
    public int getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    /**
     * The getter is getsCategoryId with a lower-case s, so introspection yields a property still
     * named sCategoryId.
     */
    public String getsCategoryId() {
        return sCategoryId;
    }

    public void setsCategoryId(String sCategoryId) {
        this.sCategoryId = sCategoryId;
    }

    /**
     * sortIndex defaults to 0, and this class does no sorting with it.
     */
    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePicUrl() {
        return storePicUrl;
    }

    public void setStorePicUrl(String storePicUrl) {
        this.storePicUrl = storePicUrl;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
