/*
 * Connects a map screen for picking a store address to SelectStoreAddModel. The view asks for the
 * current location, for a point's address or for a sub-district query. The model answers with
 * address text, a marker to add, map bounds to move to, or a go-back signal, and each is relayed
 * to the view when one is attached. The chosen location is held in the model and read back through
 * getLocationInfo, getPoint and getCity.
 */
package com.jh.live.personals;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ISelectStoreAddViewCallback;
import com.jh.live.models.SelectStoreAddModel;
import com.jh.live.personals.callbacks.ISelectStoreAddCallback;
import com.jh.live.tasks.dtos.results.BusniessBaseInfoDto;

public class SelectStoreAddressPresenter extends BasePresenter implements
        ISelectStoreAddCallback {

	private SelectStoreAddModel mModel;
	private ISelectStoreAddViewCallback mViewCallback;

	public SelectStoreAddressPresenter(Context context,
			IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		// Throws ClassCastException if the constructor's callback does not implement
		// ISelectStoreAddViewCallback.
		mViewCallback = (ISelectStoreAddViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new SelectStoreAddModel(this);
	}

	@Override
	public void locationSuccessed(String address) {
		if (mViewCallback != null) {
			mViewCallback.locationSuccessed(address);
		}
	}

	@Override
	public void locationFailed(String msg, boolean isNoNetWork) {
		if (mViewCallback != null) {
			mViewCallback.locationFailed(msg, isNoNetWork);
		}
	}

	public void getLocation() {
		mModel.getLocation();
	}

	@Override
	public void addMaker(LatLng latlng) {
		if (mViewCallback != null) {
			mViewCallback.addMaker(latlng);
		}
	}

	public void getPointAddress(LatLng latlng, boolean isReturn) {
		// isReturn is handed to the model untouched; what it changes is decided there.
		mModel.getPointAddress(latlng, isReturn);
	}

	@Override
	public void moveToPosition(LatLng northEast, LatLng southWest) {
		if (mViewCallback != null) {
			mViewCallback.moveToPosition(northEast, southWest);
		}
	}

	public BusniessBaseInfoDto getLocationInfo() {
		return mModel.getLocationInfo();
	}

	@Override
	public void canGoBack() {
		if (mViewCallback != null) {
			mViewCallback.canGoBack();
		}
	}

	public LatLng getPoint() {
		return mModel.getPoint();
	}

	public void querySubDistrict() {
		mModel.querySubDistrict();
	}

	public String getCity() {
		return mModel.getCity();
	}

	/**
	 * Hands an existing location object to the model, from which the location getters of this
	 * class read.
	 */
	public void setLocation(BusniessBaseInfoDto location){
		mModel.setLocation(location);
	}
}
