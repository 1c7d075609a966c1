package com.jh.live.personals.callbacks;

import com.amap.api.maps.model.LatLng;
import com.jh.live.bases.IBasePresenterCallback;

/**
 * 选择门店街道数据回调
 */
public interface ISelectStoreAddCallback extends IBasePresenterCallback {
	void addMaker(LatLng latLng);

	/**
	 * Gets the old and new positions together in one call.
	 */
	void moveToPosition(LatLng oldLatLng, LatLng newLatLng);

	void canGoBack();

	void locationSuccessed(String templateStr);

	/**
	 * Only the location lookup has a failure path in this callback.
	 */
	void locationFailed(String msg, boolean isNoNetWork);
}
