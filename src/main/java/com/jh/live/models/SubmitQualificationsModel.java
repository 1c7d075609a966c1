/*
 * Holds one store's qualification data for a screen and runs two network tasks: fetching the saved
 * qualifications and submitting the edited ones. Each request method builds a task whose
 * initRequest reads the current store id, status and info fields, then queues the task on
 * JHTaskExecutor. Results go to the presenter callback as a success, a server rejection or a
 * transport failure. A successful submit writes the returned store id back into mStoreId and
 * mInfo, so later requests use it.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ISubmitQualificationsCallback;
import com.jh.live.tasks.GetQualificationsTask;
import com.jh.live.tasks.SubmitQualificationsTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqQualificationsDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitQualificationsDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitQualificationsInfoDto;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResQualificationsDto;

public class SubmitQualificationsModel extends BaseModel {

    /**
     * Receiver for task results. It stays null until getPresenterCallback runs, and every result
     * handler checks for null, so results that arrive before then are dropped.
     */
    private ISubmitQualificationsCallback mCallback;
    private String mStoreId;
    /**
     * Status sent with both requests. Once it has been set through setmStoreStatus it is only ever
     * 0 or 1.
     */
    private int mStoreStatus = 0;
    /**
     * Shared mutable DTO that the screen fills through getmInfo and that submitQualifications
     * sends as is. The same instance is reused across submits.
     */
    private ReqSubmitQualificationsInfoDto mInfo = new ReqSubmitQualificationsInfoDto();  //资质信息

    public SubmitQualificationsModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        // Casts the generic presenter callback, so the presenter passed to the constructor must
        // implement ISubmitQualificationsCallback or the cast throws ClassCastException.
        mCallback = (ISubmitQualificationsCallback)mBasePresenterCallback;
    }

    public String getmStoreId() {
        return mStoreId;
    }

    public void setmStoreId(String mStoreId) {
        this.mStoreId = mStoreId;
    }

    public int getmStoreStatus() {
        return mStoreStatus;
    }

    /**
     * Collapses the audit state: the state of RecruitmentModel.AuditState.COMPLETE becomes 1, and
     * any other value, including an unknown one, becomes 0. The raw audit code is never stored.
     */
    public void setmStoreStatus(int mStoreStatus) {
        if(mStoreStatus == RecruitmentModel.AuditState.COMPLETE.getState()) {
            this.mStoreStatus = 1;
        }else {
            this.mStoreStatus = 0;
        }
    }

    public ReqSubmitQualificationsInfoDto getmInfo() {
        return mInfo;
    }

    /**
     * Fetches the saved qualifications for mStoreId. The outcome arrives through
     * requestQualificationsSuccessed or requestQualificationsFailed.
     */
    public void requestQualifications() {
        GetQualificationsTask task = new GetQualificationsTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResQualificationsDto>() {
                    @Override
                    public void success(ResQualificationsDto obj) {
                        // A response that arrives but is flagged unsuccessful is reported with
                        // isNoNetWork false. This keeps server rejections apart from the transport
                        // errors that fail reports.
                        if(obj.isIsSuccess()) {
                            if(mCallback != null) {
                                mCallback.requestQualificationsSuccessed(obj);
                            }
                        }else {
                            if(mCallback != null) {
                                mCallback.requestQualificationsFailed(obj.getMessage(),false);
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if(mCallback != null) {
                            mCallback.requestQualificationsFailed(errMsg,isNoNetWork);
                        }
                    }
                }){

            @Override
            public ReqQualificationsDto initRequest() {
                ReqQualificationsDto req = new ReqQualificationsDto();
                req.setStoreId(mStoreId);
                req.setStoreStatus(mStoreStatus);
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);

    }

    public void submitQualifications() {

        SubmitQualificationsTask task = new SubmitQualificationsTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResApplyCommentDto>() {
                    @Override
                    public void success(ResApplyCommentDto obj) {
                        if(obj.isIsSuccess()) {
                            // Adopts the store id returned by the server, so later requests from
                            // this model address that id.
                            mStoreId = obj.getStoreId();
                            mInfo.setStoreId(obj.getStoreId());
                            if(mCallback != null) {
                                mCallback.submitQualificationsSuccessed(obj);
                            }
                        }else {
                            if(mCallback != null) {
                                mCallback.submitQualificationsFailed(obj.getMessage(),false);
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if(mCallback != null) {
                            mCallback.submitQualificationsFailed(errMsg,isNoNetWork);
                        }
                    }
                }){

            @Override
            public ReqSubmitQualificationsDto initRequest() {
                // Builds the request from the app id, the current user id and the shared mInfo.
                // mStoreId is copied into mInfo here so the info block matches the model even if
                // the screen never set it.
                ReqSubmitQualificationsDto req = new ReqSubmitQualificationsDto();
                req.setAppId(AppSystem.getInstance().getAppId());
                req.setUserId(ContextDTO.getCurrentUserId());
                mInfo.setStoreId(mStoreId);
                req.setInfo(mInfo);
                req.setStoreStatus(mStoreStatus);
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);

    }


    /**
     * Validates mInfo and returns the first problem as a user-facing message, or an empty string
     * when every check passes.
     */
    private String checkCanSubmit() {
        String msg = "";
        if(mInfo == null) {
            msg = "安全信息为空！";
        }
        else {
            // 商家营业经营许可证
            if(mInfo.getLicenseReplying().equals("0")) {
                if(TextUtils.isEmpty(mInfo.getLicenseUrl())) {
                    return "请上传食品经营许可证！";
                }
                if(TextUtils.isEmpty(mInfo.getLicenseCode())) {
                    return "请填写许可证编号！";
                }
            }
            // 商家工商营业执照
            if(TextUtils.isEmpty(mInfo.getCompanyName())) {
                msg = "请填写单位名称！";
            }
            // 商家量化等级
            else if(TextUtils.isEmpty(mInfo.getLevelUrl())){
                msg = "请上传量化等级！";
            }
            // 商家健康证
            else if(mInfo.getHealthCertiUrls() == null || mInfo.getHealthCertiUrls().size() == 0) {
                msg = "请上传员工健康证！";
            }
            // 商家主要供应商
            else if(mInfo.getSupplierUrls() == null || mInfo.getSupplierUrls().size() == 0) {
                msg = "请上传主要供应商！";
            }
        }
        return msg;
    }
}
