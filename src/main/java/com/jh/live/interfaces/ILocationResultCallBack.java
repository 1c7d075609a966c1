/*
 * Receives the outcome of one location attempt: a location on success, or a failure or a timeout
 * with no data.
 */
package com.jh.live.interfaces;

import com.jh.locationcomponentinterface.dto.LocationInfo;

/**
 * 一次定位的结果
 */
public interface ILocationResultCallBack {
    void success(LocationInfo location);

    void fail();

    void timeOut();
}
