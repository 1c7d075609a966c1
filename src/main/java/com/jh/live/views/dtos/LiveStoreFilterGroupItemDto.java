/*
 * Holds one filter group: a name, a list of key-value options and a list of area data, plus index,
 * show and type values that are only set here. Both lists are stored as passed, not copied, so
 * later changes to a passed list show through, and either list may be null.
 */
package com.jh.live.views.dtos;

import com.jh.live.tasks.dtos.results.ResLiveStoreFilterAreaData;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;

import java.util.List;

public class LiveStoreFilterGroupItemDto {
    private String name;
    private int index;
    private boolean show;
    private int type;
    private List<ResLiveStoreFilterKeyValue> dataKeyValue;
    private List<ResLiveStoreFilterAreaData> dataArea;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ResLiveStoreFilterKeyValue> getDataKeyValue() {
        return dataKeyValue;
    }

    public void setDataKeyValue(List<ResLiveStoreFilterKeyValue> dataKeyValue) {
        this.dataKeyValue = dataKeyValue;
    }

    public List<ResLiveStoreFilterAreaData> getDataArea() {
        return dataArea;
    }

    public void setDataArea(List<ResLiveStoreFilterAreaData> dataArea) {
        this.dataArea = dataArea;
    }
}
