/*
 * Callbacks for a map-based store location picker. They report added markers, a move from one
 * coordinate to another, a go-back signal, and location success or failure.
 */
package com.jh.live.personals.callbacks;

import com.amap.api.maps.model.LatLng;
import com.jh.live.bases.IBasePresenterCallback;

/**
 * 选择门店街道数据回调
 */
public interface ISelectStoreAddCallback extends IBasePresenterCallback {
	void addMaker(LatLng latLng);

	void moveToPosition(LatLng oldLatLng, LatLng newLatLng);

	void canGoBack();

	void locationSuccessed(String templateStr);

	void locationFailed(String msg, boolean isNoNetWork);
}
