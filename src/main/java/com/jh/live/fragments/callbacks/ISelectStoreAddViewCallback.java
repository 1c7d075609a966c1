/*
 * Map-view callbacks: a located address or a location failure, a marker to add at a LatLng, a move
 * given two LatLng positions, and a go-back signal.
 */
package com.jh.live.fragments.callbacks;

import com.amap.api.maps.model.LatLng;
import com.jh.live.bases.IBaseViewCallback;

public interface ISelectStoreAddViewCallback extends IBaseViewCallback {
    public void locationSuccessed(String address);
    public void locationFailed(String errMsg, boolean isNoNetWork);
    public void addMaker(LatLng latLng);
    public void moveToPosition(LatLng originMyPosition,LatLng originMapTarget);
    public void canGoBack();
}
