/*
 * Gives the live-detail screen access to LiveDetailModel's live-room state and relays the model's
 * detail and auth-key results to the view callback. It also builds the FactoryParamDto objects
 * that configure playback. One builder takes them from a fetched ResLiveDetailDto, and the other
 * from the live keys, id and name already stored in the model.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.factorys.dtos.FactoryParamDto;
import com.jh.live.fragments.callbacks.ILiveDetailViewCallback;
import com.jh.live.models.LiveDetailModel;
import com.jh.live.personals.callbacks.ILiveDetailCallback;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;
import com.jh.live.tasks.dtos.results.ResLiveKeysDto;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.dto.StartNaviDetailParams;

import java.util.List;

public class LiveDetailPresenter extends BasePresenter implements ILiveDetailCallback{

    private ILiveDetailViewCallback mViewCallback;
    private LiveDetailModel mModel;

    public LiveDetailPresenter(Context context, IBaseViewCallback viewCallback) {
        super(context, viewCallback);
    }

    @Override
    public void getViewCallback() {
        // Casts the base view callback. Until this runs, mViewCallback is null and the result
        // methods below drop their results.
        mViewCallback = (ILiveDetailViewCallback)mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // mModel is assigned only here, and every accessor and request method dereferences it.
        mModel = new LiveDetailModel(this);
    }

    public String getmLiveId() {
        return mModel.getmLiveId();
    }

    public void setmLiveId(String mLiveId) {
        mModel.setmLiveId(mLiveId);
    }

    public String getmCategoryId() {
        return mModel.getmCategoryId();
    }

    public void setmCategoryId(String mCategoryId) {
        mModel.setmCategoryId(mCategoryId);
    }

    public void setAPPId(String appId) {
        mModel.setAPPId(appId);
    }

    public String getAppId(){
        return mModel.getmAppId();
    }

    public void setLiveKeys(List<ResLiveKeysDto> liveKeys) {
        mModel.setLiveKeys(liveKeys);
    }

    public List<ResLiveKeysDto> getLiveKeys() {
        return mModel.getLiveKeys();
    }

    public void setLiveName(String liveName) {
        mModel.setLiveName(liveName);
    }

    public String getLiveName() {
        return mModel.getLiveName();
    }

    public String getLivePic() {
        return mModel.getLivePic();
    }

    public void setLivePic(String mLivePic) {
        mModel.setLivePic(mLivePic);
    }

    public void getLiveDetail() {
        // Starts the detail request. Its outcome comes back through getLiveDetailSuccessed or
        // getLiveDetailFailed.
        mModel.getLiveDetail();
    }

    public void getJHLiveAuthKey() {
        // Starts the auth-key request. Its outcome comes back through getJHLiveAuthKeySuccessed or
        // getJHLiveAuthKeyFailed.
        mModel.getJHLiveAuthKey();
    }

    public StartNaviDetailParams getNavigation() {
        return mModel.getNavigation();
    }

    public void setNavigation(StartNaviDetailParams mNavigation) {
        mModel.setNavigation(mNavigation);
    }

    public void getLiveComment() {
    }

    @Override
    public void getLiveDetailSuccessed(ResLiveDetailDto data) {
        if(mViewCallback != null) {
            mViewCallback.getLiveDetailSuccessed(data);
        }
    }

    @Override
    public void getLiveDetailFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.getLiveDetailFailed(msg,isNoNetWork);
        }
    }

    @Override
    public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data) {
        if(mViewCallback != null) {
            mViewCallback.getJHLiveAuthKeySuccessed(data);
        }
    }

    @Override
    public void getJHLiveAuthKeyFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.getJHLiveAuthKeyFailed(msg,isNoNetWork);
        }
    }

    /**
     * Fills playback settings from a fetched detail. The default image, keys, id and name come
     * from data, while the size and both player callbacks come from the caller. data must be
     * non-null, since it is dereferenced at once.
     */
    public FactoryParamDto getLiveFactoryParam(ResLiveDetailDto data, int nWidth, int nHeight, IPlayQPResultCallBack iPlayQPResultCallBack, IPlayResultCallBack iPlayResultCallBack) {
        FactoryParamDto factoryParamDto = new FactoryParamDto();
        factoryParamDto.setDefImgUrl(data.getDefPicUrl());
        factoryParamDto.setWidthAndHeight(nWidth, nHeight);
        factoryParamDto.setiPlayQPResultCallBack(iPlayQPResultCallBack);
        factoryParamDto.setiPlayResultCallBack(iPlayResultCallBack);
        factoryParamDto.setKeys(data.getLiveKeys());
        // Both factory builders set the same fixed value 4 here.
        factoryParamDto.setViedoQP(4);
        factoryParamDto.setLiveId(data.getLiveId());
        factoryParamDto.setLiveName(data.getLiveName());
        return factoryParamDto;
    }

    /**
     * Variant for when no detail object is at hand. The keys, id and name come from the model
     * through this presenter's getters, and no default image is set. Callers should store them
     * first with setLiveKeys, setmLiveId and setLiveName.
     */
    public FactoryParamDto getLiveFactoryParamByLiveKeys(int nWidth, int nHeight, IPlayQPResultCallBack iPlayQPResultCallBack, IPlayResultCallBack iPlayResultCallBack) {
        FactoryParamDto factoryParamDto = new FactoryParamDto();
        factoryParamDto.setWidthAndHeight(nWidth, nHeight);
        factoryParamDto.setiPlayQPResultCallBack(iPlayQPResultCallBack);
        factoryParamDto.setiPlayResultCallBack(iPlayResultCallBack);
        factoryParamDto.setKeys(getLiveKeys());
        factoryParamDto.setViedoQP(4);
        factoryParamDto.setLiveId(getmLiveId());
        factoryParamDto.setLiveName(getLiveName());
        return factoryParamDto;
    }

}
