/*
 * Carries the settings that LivePlayerFactory.setLiveViewParams applies to a player view, plus
 * identifying fields for the live stream and the store. Size and bit-rate fields default to -1,
 * which the factory treats as unset because it only applies values above zero.
 */
package com.jh.live.factorys.dtos;

import com.jh.live.tasks.dtos.BaseDto;
import com.jh.live.tasks.dtos.results.ResLiveKeysDto;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;

import java.util.List;

/**
 * 工厂类的参数封装...
 */
public class FactoryParamDto extends BaseDto {
    /**
     * Width and height are written only together, through setWidthAndHeight; -1 means unset.
     */
    private int nWidth = -1;

    private int nHeight = -1;

    /**
     * The list is held by reference, so later changes the caller makes to it are seen through this
     * object.
     */
    private List<ResLiveKeysDto> keys;

    private String defImgUrl;

    /** 视频码率 */
    private int viedoQP = -1;

    /** 播放结果回调 */
    private IPlayResultCallBack iPlayResultCallBack;

    /** 播放码率回调 */
    private IPlayQPResultCallBack iPlayQPResultCallBack;

    /** 直播ID */
    private String liveId;

    /** 直播名称 */
    private String liveName;

    /**门店ID**/
    private String storeId;

    /**
     * 同时设置宽度，高度
     */
    public void setWidthAndHeight(int width, int height) {
        // No validation: a zero or negative value is stored as given and later skipped by the
        // factory.
        this.nWidth = width;
        this.nHeight = height;
    }

    public int getWidth() {
        return nWidth;
    }

    public int getHeight() {
        return nHeight;
    }

    public List<ResLiveKeysDto> getKeys() {
        return keys;
    }

    public void setKeys(List<ResLiveKeysDto> keys) {
        this.keys = keys;
    }

    public String getDefImgUrl() {
        return defImgUrl;
    }

    public void setDefImgUrl(String defImgUrl) {
        this.defImgUrl = defImgUrl;
    }

    public int getViedoQP() {
        return viedoQP;
    }

    public void setViedoQP(int viedoQP) {
        this.viedoQP = viedoQP;
    }

    public IPlayResultCallBack getiPlayResultCallBack() {
        return iPlayResultCallBack;
    }

    public void setiPlayResultCallBack(IPlayResultCallBack iPlayResultCallBack) {
        this.iPlayResultCallBack = iPlayResultCallBack;
    }

    public IPlayQPResultCallBack getiPlayQPResultCallBack() {
        return iPlayQPResultCallBack;
    }

    public void setiPlayQPResultCallBack(IPlayQPResultCallBack iPlayQPResultCallBack) {
        this.iPlayQPResultCallBack = iPlayQPResultCallBack;
    }

    /**
     * liveId, liveName and storeId are not read by LivePlayerFactory; they only travel along with
     * the params.
     */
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
