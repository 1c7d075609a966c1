/*
 * Mediates a live-store detail screen. The view calls this presenter, which forwards each request
 * or value to a LiveStoreDetailModel. The model reports store-detail and auth-key outcomes back
 * through the ILiveStoreDetailCallback methods, and the presenter relays them to the view. Store
 * id, coordinates, phone numbers, play info, praise count and similar state all live in the model;
 * this class holds only its two references. Two builder methods also assemble FactoryParamDto
 * objects used to start playback.
 */
package com.jh.live.personals;

import android.content.Context;
import android.view.View;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.factorys.dtos.FactoryParamDto;
import com.jh.live.fragments.callbacks.ILiveStoreDetailViewCallback;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreDetailCallback;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreDetailDto;
import com.jh.live.tasks.dtos.results.ResStoreDetailLiveInfoDto;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;

import java.util.List;

public class LiveStoreDetailPresenter extends BasePresenter implements ILiveStoreDetailCallback {

    /**
     * Assigned only in getModel and is the holder of all screen state, so every delegating method
     * below throws NullPointerException if called before getModel has run.
     */
    private LiveStoreDetailModel mModel;
    /**
     * The base view callback narrowed to this screen's interface; it stays null until
     * getViewCallback runs, which is why each relay method checks it.
     */
    private ILiveStoreDetailViewCallback mViewCallback;

    public LiveStoreDetailPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    @Override
    public void getViewCallback() {
        // Throws ClassCastException if the callback passed to the constructor does not implement
        // ILiveStoreDetailViewCallback.
        mViewCallback = (ILiveStoreDetailViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // Passes this presenter in as the model's callback target, which is how the detail and
        // auth-key callbacks below can be reached from the model.
        mModel = new LiveStoreDetailModel(this);
    }

    public void setStoreId(String mStoreId) {
        mModel.setStoreId(mStoreId);
    }

    public void setAppId(String mAppId) {
        mModel.setAppId(mAppId);
    }

    public String getStoreId() {
        return mModel.getStoreId();
    }

    public String getAppId() {
        return mModel.getAppId();
    }

    public void getStoreDetail() {
        mModel.getStoreDetail();
    }

    @Override
    public void getLiveDetailSuccessed(ResLiveStoreDetailDto data) {
        // A result arriving while mViewCallback is null is dropped, not queued for a later view.
        if (mViewCallback != null) {
            mViewCallback.getLiveDetailSuccessed(data);
        }
    }

    @Override
    public void getLiveDetailFailed(String msg, boolean isNoNetWork) {
        if (mViewCallback != null) {
            // The isNoNetWork flag is passed through unchanged, so the view can treat a
            // connectivity failure differently from other errors.
            mViewCallback.getLiveDetailFailed(msg, isNoNetWork);
        }
    }

    @Override
    public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data) {
        if (mViewCallback != null) {
            mViewCallback.getJHLiveAuthKeySuccessed(data);
        }
    }

    @Override
    public void getJHLiveAuthKeyFailed(String msg, boolean isNoNetWork) {
        if (mViewCallback != null) {
            mViewCallback.getJHLiveAuthKeyFailed(msg, isNoNetWork);
        }
    }

    public void setPlayInfo(ResStoreDetailLiveInfoDto playingDto) {
        mModel.setPlayInfo(playingDto);
    }

    public ResStoreDetailLiveInfoDto getPlayInfo() {
        return mModel.getPlayInfo();
    }

    public void setPlayPositon(int playingPosition) {
        mModel.setPlayPositon(playingPosition);
    }

    public int getPlayingPosition() {
        return mModel.getPlayingPosition();
    }

    public void setPhoneNums(String storeTel) {
        mModel.setPhoneNums(storeTel);
    }

    public List<String> getPhoneNums() {
        return mModel.getPhoneNums();
    }

    public int getGovGradeImg(String govGrade) {
        return mModel.getGovGradeImg(govGrade);
    }

    public double getLongitude() {
        return mModel.getLongitude();
    }

    public double getLatitude() {
        return mModel.getLatitude();
    }

    public String getCity() {
        return mModel.getCity();
    }

    public String getProvince() {
        return mModel.getProvince();
    }

    public void setLatitude(String mLat) {
        mModel.setLatitude(mLat);
    }

    public void setLongitude(String mLng) {
        mModel.setLongitude(mLng);
    }

    public void setCity(String mCity) {
        mModel.setCity(mCity);
    }

    public void setProvince(String mProvince) {
        mModel.setProvince(mProvince);
    }

    public void setCommentUrl(String commentUrl) {
        mModel.setCommentUrl(commentUrl);
    }

    public void gotoMoreComment(String storeName) {
        mModel.gotoMoreComment(storeName);
    }

    public void setSelectView(View view) {
        mModel.setSelectView(view);
    }

    /**
     * Carries only the size, the two playback callbacks and the video QP; unlike
     * getLiveFactoryParam it sets no keys, live id, live name, store id or default image.
     */
    public FactoryParamDto getLiveFactoryParamByLiveKeys(int nWidth, int nHeight, IPlayQPResultCallBack iPlayQPResultCallBack, IPlayResultCallBack iPlayResultCallBack) {
        FactoryParamDto dto = new FactoryParamDto();
        dto.setWidthAndHeight(nWidth, nHeight);
        dto.setiPlayQPResultCallBack(iPlayQPResultCallBack);
        dto.setiPlayResultCallBack(iPlayResultCallBack);
        // Same QP value, 4, as in getLiveFactoryParam; change both together so the two playback
        // paths stay alike.
        dto.setViedoQP(4);
        return dto;
    }

    /**
     * data must be non-null because its getters are called without a check; the store id is read
     * from the model rather than from data, so setStoreId should have been called first.
     */
    public FactoryParamDto getLiveFactoryParam(ResStoreDetailLiveInfoDto data, int nWidth, int nHeight, IPlayQPResultCallBack iPlayQPResultCallBack, IPlayResultCallBack iPlayResultCallBack) {
        FactoryParamDto dto = new FactoryParamDto();
        dto.setDefImgUrl(data.getLiveImgUrl());
        dto.setWidthAndHeight(nWidth, nHeight);
        dto.setiPlayQPResultCallBack(iPlayQPResultCallBack);
        dto.setiPlayResultCallBack(iPlayResultCallBack);
        dto.setKeys(data.getLiveKeys());
        dto.setViedoQP(4);
        dto.setLiveId(data.getLiveId());
        dto.setLiveName(data.getLiveName());
        dto.setStoreId(getStoreId());
        return dto;
    }

    public void getJHLiveAuthKey() {
        mModel.getJHLiveAuthKey();
    }

    public String getShopAppId() {
        return mModel.getShopAppId();
    }

    public void setShopAppId(String mShopAppId) {
        mModel.setShopAppId(mShopAppId);
    }

    public String getRealDistance(String distance) {
        return mModel.getRealDistance(distance);
    }

    public StringBuffer getBusinessHours(String businessHours) {
        // Delegates to the model's setBusinessHours and returns the StringBuffer that call
        // produces.
        return mModel.setBusinessHours(businessHours);
    }

    public double getOrdinateLon(String ordinateLon) {
        return mModel.getOrdinateLon(ordinateLon);
    }

    public double getOrdinateLat(String ordinateLat) {
        return mModel.getOrdinateLat(ordinateLat);
    }

    public void setPraiseNum(int praiseNum) {
        mModel.setPraiseNum(praiseNum);
    }

    public int getPraiseNum() {
        return mModel.getPraiseNum();
    }

    /**
     * 设置门店头像
     */
    public void setStorePic(String mPic) {
        mModel.setStorePic(mPic);
    }

    /**
     * 获取门店头像
     */
    public String getPic() {
        return mModel.getPic();
    }

    /**
     * 获取门店H5URL
     */
    public String getLoadUrl() {
        return mModel.getLoadUrl();
    }
}
