package com.jh.storeslivecomponent.interfaces;

import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;

import java.util.List;

public interface IGetStoreMapCallBack {
    /**
     * 得到经纬度范围内的所有商家数据
     *
     * @param storesList    商家列表数据
     * @param isShowPrevious 是否能加载上一页
     * @param isShowNext     是否能加载下一页
     * @param totalCounts   总条数
     * @param listCounts    当前页条数
     */
    public void getStoreMapSuccess(List<GetLiveMapListChildResNew> storesList, boolean isShowPrevious, boolean isShowNext, int totalCounts, int listCounts);
    //获取网络图失败
    public void getStoreMapFail(String errorMes);
}
