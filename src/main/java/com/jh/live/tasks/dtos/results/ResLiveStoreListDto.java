/*
 * Result holder for a store list: getDatas returns the held list itself, or null when none was
 * set.
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;
import com.jh.live.tasks.dtos.BaseDto;

public class ResLiveStoreListDto extends BaseDto {
    private List<ResLiveStoreItemDto> datas;

    public List<ResLiveStoreItemDto> getDatas() {
        return datas;
    }
}
