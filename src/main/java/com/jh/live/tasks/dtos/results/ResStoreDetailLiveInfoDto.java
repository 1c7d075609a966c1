/*
 * Carries one live room entry for a store's settings detail list: the room's identity, stream and
 * cover image locations, barrage and playback flags, a list of ResLiveKeysDto entries, and
 * playback settings kept as strings. It only holds plain fields with matching getters and setters,
 * so every value comes from whoever fills it and nothing here checks or derives them.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * Description:店铺设置列表中直播间列表
 */
public class ResStoreDetailLiveInfoDto extends BaseDto {

    private String liveId;
    private String liveName;
    private int liveType;
    private String liveUrl;
    private String liveImgUrl;
    /**
     * The accessors for this field and for isClickable are isDefault/setDefault and
     * isClickable/setClickable, so JavaBeans-style introspection sees properties named default and
     * clickable even though the fields keep the is prefix.
     */
    private boolean isDefault;
    private boolean supportBarrage;
    private boolean supportPlayBack;
    private List<ResLiveKeysDto> liveKeys;
    /**
     * Starts as true, so a new instance is clickable unless setClickable(false) is called; the
     * other boolean fields start false and the object fields start null.
     */
    private boolean isClickable = true;
    private int liveDefultImg;
    private String maxP2Pnum;
    private String playType;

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

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public void setLiveImgUrl(String liveImgUrl) {
        this.liveImgUrl = liveImgUrl;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSupportBarrage() {
        return supportBarrage;
    }

    public void setSupportBarrage(boolean supportBarrage) {
        this.supportBarrage = supportBarrage;
    }

    public boolean isSupportPlayBack() {
        return supportPlayBack;
    }

    public void setSupportPlayBack(boolean supportPlayBack) {
        this.supportPlayBack = supportPlayBack;
    }

    public List<ResLiveKeysDto> getLiveKeys() {
        return liveKeys;
    }

    /**
     * Keeps the caller's list reference as given, and getLiveKeys returns that same reference, so
     * later changes to the list on either side show up here; it stays null until set.
     */
    public void setLiveKeys(List<ResLiveKeysDto> liveKeys) {
        this.liveKeys = liveKeys;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public int getLiveDefultImg() {
        return liveDefultImg;
    }

    public void setLiveDefultImg(int liveDefultImg) {
        this.liveDefultImg = liveDefultImg;
    }

    public String getMaxP2Pnum() {
        return maxP2Pnum;
    }

    public void setMaxP2Pnum(String maxP2Pnum) {
        this.maxP2Pnum = maxP2Pnum;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

}
