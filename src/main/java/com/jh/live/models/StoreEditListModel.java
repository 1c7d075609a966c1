/*
 * Loads the current user's list of stores for one app id through a background task and sends the
 * result or error to the presenter callback. The app id comes from setAppId() when given;
 * otherwise the current app's id is used when the request is built.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IStoreEditListCallback;
import com.jh.live.tasks.GetBusinessStoreListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStoreListDto;
import com.jh.live.tasks.dtos.results.ResStoreListsDto;

public class StoreEditListModel extends BaseModel{

    private IStoreEditListCallback mCallback;
    /**
     * Empty or null means the current app's id; once a request has been built, this holds the id
     * actually used.
     */
    private String mAppId;

    public StoreEditListModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        // Narrows the generic presenter callback to the store-list interface; until this runs,
        // task results are dropped.
        mCallback = (IStoreEditListCallback) mBasePresenterCallback;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public void getStoreList(){
        GetBusinessStoreListTask task = new GetBusinessStoreListTask(AppSystem.getInstance().getContext(), new ICallBack<ResStoreListsDto>() {
            @Override
            public void success(ResStoreListsDto data) {
                if (mCallback != null){
                    mCallback.successed(data);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mCallback != null){
                    mCallback.failed(errMsg, isNoNetWork);
                }
            }
        }){
            @Override
            public ReqStoreListDto initRequest() {
                ReqStoreListDto dto = new ReqStoreListDto();
                // Stores the fallback in the field, so getAppId() returns the resolved id after
                // the first request.
                if (TextUtils.isEmpty(mAppId)){
                    mAppId = AppSystem.getInstance().getAppId();
                }
                dto.setAppId(mAppId);
                dto.setUserId(ContextDTO.getCurrentUserId());
                // User id and name are taken from the current session for each request.
                dto.setUserName(ContextDTO.getUserName());
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }



}
