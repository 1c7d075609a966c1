/*
 * Mutable pair of store id and store name; unlike the other result holders it has setters, so
 * callers can fill in or change both fields.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 商家已通过审核的一个门店
 */
public class StoreListDto extends BaseDto {
    private String storeId;
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
