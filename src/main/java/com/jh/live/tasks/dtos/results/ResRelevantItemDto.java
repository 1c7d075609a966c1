/*
 * Summarises one related live stream for lists inside other results: id, title, cover image,
 * counts, category, device type, app id, stream keys, online state and peer-to-peer settings. It
 * only stores values; the P2P fields and accessors come after the others and behave the same.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * 相关直播
 */
public class ResRelevantItemDto extends BaseDto {

    /**
     * 直播ID
     */
    private String liveId;

    /**
     * 直播标题
     */
    private String title;

    /**
     * 首页图片地址
     */
    private String firstUrl;

    /**
     * 点赞数量
     */
    private int praiseNum = 0;

    /**
     * watchNum, like praiseNum, starts at an explicit 0, the same as Java's int default, so an
     * unfilled item shows zero counts.
     */
    private int watchNum = 0;

    private String sCategoryId;
    /**
     *  设备类型
     */
    private  int equipmentType;

    /**
     * appId and liveKeys have no initial values and read as null until set.
     */
    private String  appId ;
    private  List<ResLiveKeysDto>  liveKeys;

    /**
     * 是否在线
     */
    private boolean isOnline;

    /**
     * The accessor names isOnline and setOnline make bean tools expose this flag as online; it
     * defaults to false.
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

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    /**
     * getsCategoryId keeps the lower-case s, so introspection names the property sCategoryId.
     */
    public String getsCategoryId() {
        return sCategoryId;
    }

    public void setsCategoryId(String sCategoryId) {
        this.sCategoryId = sCategoryId;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 大华最大连接数 limit
     */
   private String maxP2Pnum;
    /**
     * 1 大华支持P2P 0 大陆不支持P2P
     */
   private String playType;

    /**
     * maxP2Pnum is a connection limit held as a string; parse it and handle null before comparing
     * it with a count.
     */
    public String getMaxP2Pnum() {
        return maxP2Pnum;
    }

    public void setMaxP2Pnum(String maxP2Pnum) {
        this.maxP2Pnum = maxP2Pnum;
    }

    /**
     * playType is text; the field comment here lists "1" for P2P support and "0" for none.
     */
    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }
}
