package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 星选爆品增加请求参数/直播端智慧菜场数据列表
 */
public class ReqLiveStoreListDto extends BaseDto {

    private ReqLiveStoreListSubDto getStoreInfosSearchDTO;


    /**
     * The accessor repeats get because the field name itself begins with get.
     */
    public ReqLiveStoreListSubDto getGetStoreInfosSearchDTO() {
        return getStoreInfosSearchDTO;
    }

    public void setGetStoreInfosSearchDTO(ReqLiveStoreListSubDto getStoreInfosSearchDTO) {
        this.getStoreInfosSearchDTO = getStoreInfosSearchDTO;
    }
}
