/*
 * Key name and value pair with the same shape as LiveKeysDTO but a separate type, so its items
 * must be copied one by one to pass as ILiveView keys.
 */
package com.jh.liveinterface.dto;

import java.io.Serializable;

public class ResLiveKeysNew implements Serializable {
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
