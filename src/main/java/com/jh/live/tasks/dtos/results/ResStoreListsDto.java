package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResStoreListsDto extends BaseDto {
    private boolean IsSuccess;
    private String Message;
    private List<StoreListDto> datas;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<StoreListDto> getDatas() {
        return datas;
    }

    public void setDatas(List<StoreListDto> datas) {
        this.datas = datas;
    }
}
