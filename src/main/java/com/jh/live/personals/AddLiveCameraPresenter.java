/*
 * Connects the add-camera screen to AddLiveCameraModel. Property accessors and request methods
 * forward straight to the model. The model's results come back through the IAddLiveCameraCallback
 * methods, which pass them unchanged to the view callback when one is attached. The only logic of
 * its own is in setmInfo, which assembles a GallaVo camera submission from a selected device and
 * the credentials the model already holds.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IAddLiveCameraViewCallback;
import com.jh.live.models.AddLiveCameraModel;
import com.jh.live.personals.callbacks.IAddLiveCameraCallback;
import com.jh.live.tasks.dtos.requests.ReqSubmitCameraGallaVoInfoDto;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResGallaVoDeviceDataDto;
import com.jh.live.tasks.dtos.results.ResGallaVoDeviceDto;
import com.jh.live.tasks.dtos.results.ResGallaVoTokenDto;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;

public class AddLiveCameraPresenter extends BasePresenter implements IAddLiveCameraCallback {
    private IAddLiveCameraViewCallback mViewCallback;
    private AddLiveCameraModel mModel;

    public AddLiveCameraPresenter(Context context, IBaseViewCallback viewCallback) {
        super(context, viewCallback);
    }

    @Override
    public void getViewCallback() {
        // Casts the base view callback. Until this runs, mViewCallback is null and every result
        // method below drops its result.
        mViewCallback = (IAddLiveCameraViewCallback)mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // mModel is assigned only here, and every accessor and request method dereferences it.
        mModel = new AddLiveCameraModel(this);
    }

    public String getmStoreId() {
        return mModel.getmStoreId();
    }

    public void setmStoreId(String mStoreId) {
        mModel.setmStoreId(mStoreId);
    }

    public int getmStoreStatus() {
        return mModel.getmStoreStatus();
    }

    public void setmStoreStatus(int mStoreStatus) {
        mModel.setmStoreStatus(mStoreStatus);
    }

    public String getmAppKey() {
        return mModel.getmAppKey();
    }

    public void setmAppKey(String mAppKey) {
        mModel.setmAppKey(mAppKey);
    }

    public String getmAppSecret() {
        return mModel.getmAppSecret();
    }

    public void setmAppSecret(String mAppSecret) {
        mModel.setmAppSecret(mAppSecret);
    }

    public String getmGallavoToken() {
        return mModel.getmGallavoToken();
    }

    public void setmGallavoToken(String mGallavoToken) {
        mModel.setmGallavoToken(mGallavoToken);
    }

    public ReqSubmitCameraGallaVoInfoDto getmInfo() {
        return mModel.getmInfo();
    }

    /**
     * Builds a new info object rather than editing the existing one. The app key, secret and token
     * are copied from the model at this moment, so setmAppKey, setmAppSecret and setmGallavoToken
     * should be called first.
     */
    public void setmInfo(ResGallaVoDeviceDataDto data,String liveName) {
        ReqSubmitCameraGallaVoInfoDto info = new ReqSubmitCameraGallaVoInfoDto();
        info.setAppKey(mModel.getmAppKey());
        info.setAppSecret(mModel.getmAppSecret());
        // The numeric channel number is sent in string form, so 1 becomes "1".
        info.setChannelNo(String.valueOf(data.getChannelNo()));
        info.setDeviceSerial(data.getDeviceSerial());
        info.setName(liveName);
        // The picture URL is sent as an empty string rather than left unset.
        info.setPicUrl("");
        info.setToken(mModel.getmGallavoToken());
        info.setuId(data.getRtmp().substring(data.getRtmp().lastIndexOf("/") + 1,data.getRtmp().length()));
        mModel.setmInfo(info);
    }

    public void submitLiveCameraJH(String sn,String liveTitle) {
        mModel.submitLiveCameraJH(sn,liveTitle);
    }

    public void getGallaVoToken(String appKey, String appSecret) {
        mModel.getGallaVoToken(appKey,appSecret);
    }

    public void initGallaVoList() {
        mModel.initGallaVoList();
    }

    public void loadMoreGallavoList() {
        mModel.loadMoreGallavoList();
    }

    public void submitLiveCameraGallaVo() {
        mModel.submitLiveCameraGallaVo();
    }

    public void getLiveTitleInfo() {
        mModel.getLiveTitleInfo();
    }

    public ArrayList<DataModel> getTitleDatas() {
        return mModel.getTitleDatas();
    }

    /**
     * This and each result method below only relays to the view; the presenter keeps no state from
     * the results.
     */
    @Override
    public void submitCameraSuccessed(ResApplyCommentDto data) {
        if(mViewCallback != null) {
            mViewCallback.submitCameraSuccessed(data);
        }
    }

    @Override
    public void submitCameraFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.submitCameraFailed(msg,isNoNetWork);
        }
    }

    @Override
    public void getGallaVoTokenSuccessed(ResGallaVoTokenDto data) {
        if(mViewCallback != null) {
            mViewCallback.getGallaVoTokenSuccessed(data);
        }
    }

    @Override
    public void getGallaVoTokenFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.getGallaVoTokenFailed(msg,isNoNetWork);
        }
    }

    @Override
    public void getGallaVoListSuccessed(ResGallaVoDeviceDto data) {
        if(mViewCallback != null) {
            mViewCallback.getGallaVoListSuccessed(data);
        }
    }

    @Override
    public void getGallaVoListFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.getGallaVoListFailed(msg,isNoNetWork);
        }
    }

    @Override
    public void getLiveTitleSuccessed(ResLiveTitleInfos data) {
        if(mViewCallback != null) {
            mViewCallback.getLiveTitleSuccessed(data);
        }
    }

    @Override
    public void getLiveTitleFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.getLiveTitleFailed(msg,isNoNetWork);
        }
    }
}
