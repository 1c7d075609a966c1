/*
 * Backs the store extended-info form, which covers category tags, a first- and second-level
 * operating type, and a street within a district. Selections flow from the view into
 * StoreExInfoModel through the set, add and remove methods, and option lists for the pickers come
 * back from it. Three requests, getBusinessExInfo, getStreetInfo and submitExInfo, each have their
 * own success and failure callbacks, which the presenter relays to the view when one is attached.
 * All state is in the model, created by getModel.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IStoreExInfoViewCallback;
import com.jh.live.models.StoreExInfoModel;
import com.jh.live.personals.callbacks.IStoreExInfoCallback;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResBusinessCategory;
import com.jh.live.tasks.dtos.results.ResBusniessExInfo;
import com.jh.live.tasks.dtos.results.ResStreetInfo;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreExInfoPresenter extends BasePresenter implements
        IStoreExInfoCallback {

	private StoreExInfoModel mModel;
	private IStoreExInfoViewCallback mViewCallback;

	public StoreExInfoPresenter(Context context,
			IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		// Throws ClassCastException if the constructor's callback does not implement
		// IStoreExInfoViewCallback.
		mViewCallback = (IStoreExInfoViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new StoreExInfoModel(this);
	}

	public void getBusinessExInfo() {
		mModel.getBusinessExInfo();
	}

	public void setCategorys(List<ResBusinessCategory> categoryTags) {
		mModel.setCategorys(categoryTags);
	}

	public List<ResBusinessCategory> getCategoryTags() {
		return mModel.getCategoryTags();
	}

	/**
	 * Categories are added and removed by code string; getCategoryIds reads back the model's
	 * resulting id list.
	 */
	public void removeCategory(String categoryCode) {
		mModel.removeCategory(categoryCode);
	}

	public void addCategory(String categoryCode) {
		mModel.addCategory(categoryCode);
	}

	public List<String> getCategoryIds() {
		return mModel.getCategoryIds();
	}

	public ArrayList<DataModel> getOperateTypesDatas() {
		return mModel.getOperateTypesDatas();
	}

	/**
	 * Returns second-level options as a map from a string key to option lists, unlike the flat
	 * list from getOperateTypesDatas.
	 */
	public Map<String, ArrayList<DataModel>> getOperateTypesSDatas() {
		return mModel.getOperateTypesSDatas();
	}

	public String getStreet() {
		return mModel.getStreet();
	}

	public String getFOperate() {
		return mModel.getFOperate();
	}

	public String getSOperate() {
		return mModel.getSOperate();
	}

	public void setDistrictCode(String mDistrictCode) {
		mModel.setDistrictCode(mDistrictCode);
	}

	public String getDistrictCode() {
		return mModel.getDistrictCode();
	}

	public ArrayList<DataModel> getStreetDatas() {
		return mModel.getStreetDatas();
	}

	public void submitExInfo() {
		mModel.submitExInfo();
	}

	public void setStreetCode(String mStreetCode) {
		mModel.setStreetCode(mStreetCode);
	}

	public void setOperateSTypeCode(String mOperateSTypeCode) {
		mModel.setOperateSTypeCode(mOperateSTypeCode);
	}

	public void setStoreState(int storeState) {
		mModel.setStoreState(storeState);
	}

	public int getStoreState() {
		return mModel.getStoreState();
	}

	public void setStoreId(String storeId) {
		mModel.setStoreId(storeId);
	}

	/**
	 * Names and codes for the operating types and the street are set through separate methods, so
	 * the model holds both forms.
	 */
	public void setFOperateName(String mFOperateName) {
		mModel.setFOperateName(mFOperateName);
	}
	public void setSOperateName(String sOperateName) {
		mModel.setSOperateName(sOperateName);
	}

	public void setStreetName(String mStreetName) {
		mModel.setStreetName(mStreetName);
	}

	/**
	 * A separate request from getBusinessExInfo; its outcome arrives through getStreetSuccessed or
	 * getStreetFailed, not through successed or failed.
	 */
	public void getStreetInfo() {
		mModel.getStreetInfo();
	}

	@Override
	public void successed(ResBusniessExInfo data) {
		// Dropped when no view callback is set, as with every relay in this class.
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

	@Override
	public void getStreetSuccessed(ResStreetInfo data) {
		if (mViewCallback != null) {
			mViewCallback.getStreetSuccessed(data);
		}
	}

	@Override
	public void getStreetFailed(String msg, boolean isNoNetWork) {
		if (mViewCallback != null) {
			mViewCallback.getStreetFailed(msg, isNoNetWork);
		}
	}
}
