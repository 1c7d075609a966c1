/*
 * Drives the store basic-info form. The view pushes each field into StoreBaseInfoModel: name,
 * phone, address, region names and codes, coordinates, description and logo. It then either loads
 * existing data with getBusinessBaseInfo or sends the form with submitBusinessBaseInfo. Loading
 * reports through successed or failed and submission through submitSuccessed or submitFailed, and
 * the presenter relays each to the view if one is attached. The model holds all form state and is
 * created in getModel, which must run before any setter.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IStoreBaseInfoViewCallback;
import com.jh.live.models.StoreBaseInfoModel;
import com.jh.live.personals.callbacks.IStoreBaseInfoCallback;
import com.jh.live.tasks.dtos.results.BusniessBaseInfoDto;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResBusniessBaseInfo;

public class StoreBaseInfoPresenter extends BasePresenter implements
        IStoreBaseInfoCallback {

	private StoreBaseInfoModel mModel;
	private IStoreBaseInfoViewCallback mViewCallback;

	public StoreBaseInfoPresenter(Context context,
			IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		// Throws ClassCastException if the constructor's callback does not implement
		// IStoreBaseInfoViewCallback.
		mViewCallback = (IStoreBaseInfoViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new StoreBaseInfoModel(this);
	}

	@Override
	public void successed(ResBusniessBaseInfo data) {
		// Load results arriving with no view callback set are dropped.
		if (mViewCallback != null) {
			mViewCallback.successed(data);
		}
	}

	@Override
	public void failed(String msg, boolean isNoNetWork) {
		if (mViewCallback != null) {
			mViewCallback.failed(msg, isNoNetWork);
		}
	}

	public void getBusinessBaseInfo() {
		mModel.getBusinessBaseInfo();
	}

	public void setStoreId(String storeId) {
		mModel.setStoreId(storeId);
	}

	/**
	 * Store state can only be written through this presenter, while save state below has both a
	 * getter and a setter.
	 */
	public void setStoreState(int storeState) {
		mModel.setStoreState(storeState);
	}

	public int getSaveState() {
		return mModel.getSaveState();
	}

	public void setSaveState(int saveState) {
		mModel.setSaveState(saveState);
	}

	@Override
	public void submitSuccessed(ResApplyCommentDto data) {
		if (mViewCallback != null) {
			mViewCallback.submitSuccessed(data);
		}
	}

	@Override
	public void submitFailed(String msg, boolean isNoNetWork) {
		if (mViewCallback != null) {
			mViewCallback.submitFailed(msg, isNoNetWork);
		}
	}

	public void setLogoUrl(String logoUrl) {
		mModel.setLogoUrl(logoUrl);
	}

	public String getLogoUrl() {
		return mModel.getLogoUrl();
	}
	
	public void setAddress(String address) {
		mModel.setAddress(address);
	}

	/**
	 * setAddress and setLocationAddress both take an address string but feed two separate model
	 * fields; keep them distinct.
	 */
	public void setLocationAddress(String address) {
		mModel.setLocationAddress(address);
	}

	public void setBusDes(String busDes) {
		mModel.setBusDes(busDes);
	}

	public void setProvince(String province) {
		mModel.setProvince(province);
	}

	public void setProvinceCode(String provinceCode) {
		mModel.setProvinceCode(provinceCode);
	}

	public void setCity(String city) {
		mModel.setCity(city);
	}

	public void setCityCode(String cityCode) {
		mModel.setCityCode(cityCode);
	}

	public void setDistrict(String district) {
		mModel.setDistrict(district);
	}

	public void setDistrictCode(String districtCode) {
		mModel.setDistrictCode(districtCode);
	}

	/**
	 * Coordinates are passed as strings, and any parsing is left to the model.
	 */
	public void setLongitude(String longitude) {
		mModel.setLongitude(longitude);
	}

	public void setLatitude(String latitude) {
		mModel.setLatitude(latitude);
	}

	public String getLatitude() {
		return mModel.getLatitude();
	}

	public void setStoreName(String storeName) {
		mModel.setStoreName(storeName);
	}

	public void setTel(String tel) {
		mModel.setTel(tel);
	}

	/**
	 * Takes no argument, so it can only judge the phone already stored in the model; call setTel
	 * beforehand.
	 */
	public boolean checkTel() {
		return mModel.checkTel();
	}

	public void submitBusinessBaseInfo() {
		mModel.submitBusinessBaseInfo();
	}

	public String getStoreId() {
		return mModel.getStoreId();
	}

	public String getStoreName() {
		return mModel.getStoreName();
	}

	public BusniessBaseInfoDto getBaseInfo() {
		return mModel.getBaseInfo();
	}
}
