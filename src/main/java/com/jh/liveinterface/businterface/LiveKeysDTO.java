/*
 * Name and value of one address parameter, as taken by ILiveView.setLiveKeys and changeLiveUrl; it
 * is Serializable, so lists of it can travel in an Intent or a Bundle.
 */
package com.jh.liveinterface.businterface;

import java.io.Serializable;

/**
 * 直播地址参数（键值对）
 */
public class LiveKeysDTO implements Serializable {
    private String keyName;
    private String keyValue;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
