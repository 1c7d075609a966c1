/*
 * Collects the fields of a store's basic-info form, loads the saved info and submits edits through
 * background tasks. Setters store each field, and setTel() first turns full-width commas into
 * ASCII ones. getBusinessBaseInfo() requests the info for mStoreId and mStoreState.
 * submitBusinessBaseInfo() sends the app, the user and a DTO snapshot built by getBaseInfo(). Both
 * tasks are queued on JHTaskExecutor, and each reports success or failure back to the presenter
 * callback when it is set.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IStoreBaseInfoCallback;
import com.jh.live.tasks.GetBusinessBaseInfoTask;
import com.jh.live.tasks.SubmitBusinessBaseInfoTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqBusniessBaseInfo;
import com.jh.live.tasks.dtos.requests.ReqSubmitBusinessBaseInfo;
import com.jh.live.tasks.dtos.results.BusniessBaseInfoDto;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResBusniessBaseInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreBaseInfoModel extends BaseModel {

    /**
     * Default id sent when setStoreId() has not been called.
     */
    private String mStoreId = "00000000-0000-0000-0000-000000000000";
    /**
     * Holds only 1 or 0, as mapped in setStoreState(), and is sent as the store status in both
     * requests.
     */
    private int mStoreState;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private int mSaveState;

    private IStoreBaseInfoCallback mCallback;
    private String address;
    private String busDes;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    private String latitude;
    private String logoUrl;
    private String longitude;
    private String province;
    private String provinceCode;
    private String storeName;
    private String tel;
    private String locationAddress;

    public StoreBaseInfoModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        mCallback = (IStoreBaseInfoCallback) mBasePresenterCallback;
    }

    public void setStoreId(String storeId) {
        mStoreId = storeId;
    }

    public void setStoreState(int storeState) {
        // Collapses the audit states to a flag: COMPLETE becomes 1, and any other state, including
        // unknown values, becomes 0.
        if (storeState == RecruitmentModel.AuditState.COMPLETE.getState()){
            mStoreState = 1;
        }else {
            mStoreState = 0;
        }
    }

    public int getSaveState() {
        return mSaveState;
    }

    public void setSaveState(int saveState) {
        mSaveState = saveState;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTel(String tel) {
        // Normalized on the way in, so tel holds an empty string or a trimmed value and is never
        // null once this has run.
        this.tel = formatTel(tel);
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusDes(String busDes) {
        this.busDes = busDes;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    private String formatTel(String tel){

        // Both null and "" become "", so checkTel() then returns false for them.
        if (TextUtils.isEmpty(tel)){
            return "";
        }
        // Matches only the full-width comma. For example, " 010-1234，5678 " becomes
        // "010-1234,5678" after replacement and trim.
        String regEx="[，]";
        Pattern pattern = Pattern.compile(regEx);
        return pattern.matcher(tel).replaceAll(",").trim();
    }

    /**
     * Requires setTel() to have run, since matching reads tel directly.
     */
    public boolean checkTel() {

        // The whole string must start with a digit and then hold only digits, commas and hyphens.
        // "010-1234,5678" passes, while "+8610" and "-1" fail.
        Pattern pattern = Pattern.compile("^[0-9]+[0-9,-]*");
        Matcher isNum = pattern.matcher(tel);
        return isNum.matches();
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void getBusinessBaseInfo(){
        // The anonymous ICallBack forwards the task's result or error message, plus the no-network
        // flag, to the presenter.
        GetBusinessBaseInfoTask task = new GetBusinessBaseInfoTask(AppSystem.getInstance().getContext(), new ICallBack<ResBusniessBaseInfo>() {
            @Override
            public void success(ResBusniessBaseInfo data) {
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
            // The request carries only the store id and the 0/1 status flag.
            @Override
            public ReqBusniessBaseInfo initRequest() {
                ReqBusniessBaseInfo info = new ReqBusniessBaseInfo();
                info.setStoreId(mStoreId);
                info.setStoreStatus(mStoreState);
                return info;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }


    public void submitBusinessBaseInfo(){
        SubmitBusinessBaseInfoTask task = new SubmitBusinessBaseInfoTask(AppSystem.getInstance().getContext(), new ICallBack<ResApplyCommentDto>() {
            @Override
            public void success(ResApplyCommentDto data) {
                if (mCallback != null){
                    mCallback.submitSuccessed(data);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mCallback != null){
                    mCallback.submitFailed(errMsg, isNoNetWork);
                }
            }
        }){
            @Override
            public ReqSubmitBusinessBaseInfo initRequest() {
                ReqSubmitBusinessBaseInfo info = new ReqSubmitBusinessBaseInfo();
                info.setAppId(AppSystem.getInstance().getAppId());
                // User and app identity come from the current app session, not from fields of this
                // model.
                info.setUserId(ContextDTO.getCurrentUserId());
                info.setAppName(AppSystem.getInstance().getAPPName());
                info.setStoreStatus(mStoreState);
                // Takes a new snapshot of the form fields at the moment this request is built.
                BusniessBaseInfoDto baseInfo = StoreBaseInfoModel.this.getBaseInfo();
                info.setInfo(baseInfo);
                return info;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    public String getStoreId() {
        return mStoreId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getStoreName() {
        return storeName;
    }


    /**
     * Returns a new DTO on each call that copies every form field plus the store id, so changing a
     * setter afterwards does not alter a DTO already returned.
     */
    public BusniessBaseInfoDto getBaseInfo() {

        BusniessBaseInfoDto baseInfo = new BusniessBaseInfoDto();
        baseInfo.setAddress(this.address);
        baseInfo.setLocationAddress(this.locationAddress);
        baseInfo.setBusDes(this.busDes);
        baseInfo.setCity(this.city);
        baseInfo.setCityCode(this.cityCode);
        baseInfo.setDistrict(this.district);
        baseInfo.setDistrictCode(this.districtCode);
        baseInfo.setLatitude(this.latitude);
        baseInfo.setLongitude(this.longitude);
        baseInfo.setLogoUrl(this.logoUrl);
        baseInfo.setProvince(this.province);
        baseInfo.setProvinceCode(this.provinceCode);
        baseInfo.setStoreId(this.mStoreId);
        baseInfo.setStoreName(this.storeName);
        baseInfo.setTel(this.tel);

        return baseInfo;
    }
}
