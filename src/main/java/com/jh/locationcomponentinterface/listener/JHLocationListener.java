/*
 * LocationService calls onLocationChanged with uploadImmediately false and onError with code "0"
 * or "1"; it never calls onComponentNotExisted.
 */
package com.jh.locationcomponentinterface.listener;

import com.jh.locationcomponentinterface.dto.LocationInfo;

/**
 * 定位组件的监听
 */
public interface JHLocationListener {
    void onLocationChanged(LocationInfo location, boolean uploadImmediately);

    void onError(String errorCode, String errorContent);

    void onComponentNotExisted();
}
