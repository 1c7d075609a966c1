/*
 * One named area group holding its own list of ResLiveStoreFilterKeyValue options; the list is
 * null until filled.
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;
import com.jh.live.tasks.dtos.BaseDto;

public class ResLiveStoreFilterAreaData extends BaseDto {
    private String name;
    private List<ResLiveStoreFilterKeyValue> data;

    public String getName() {
        return name;
    }

    public List<ResLiveStoreFilterKeyValue> getData() {
        return data;
    }
}
