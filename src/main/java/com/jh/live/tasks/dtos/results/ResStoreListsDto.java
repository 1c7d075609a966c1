/*
 * Result holder with a success flag and a list of StoreListDto entries, each one store id and one
 * store name.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResStoreListsDto extends BaseDto {
    private boolean IsSuccess;
    private List<StoreListDto> datas;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<StoreListDto> getDatas() {
        return datas;
    }
}
