package com.jh.storeslivecomponent.interfaces;

import com.jh.locationcomponentinterface.dto.Location;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponentinterface.interfaces.ICameraChangeFinish;

import java.util.List;

/**
 * setLiveMapInfo takes the same list, flags and counts as IGetStoreMapCallBack.getStoreMapSuccess,
 * plus the page they belong to.
 */
public interface IMapFragment extends IViewCallBack{
    /**
     * 移动到中心点位置
     */
    public void setAreaCenter(String aearCode,String aearName,ICameraChangeFinish listener);

    /**
     * 获取展示实时商家数据
     */
    public void setLiveMapInfo(List<GetLiveMapListChildResNew> storesList, boolean isNextData, boolean isLastData, int totalCounts, int listCounts, int currentPage);


    public void setErrorMsg(String errorMsg);

    /**
     * The area is given by its southwest and northeast corners.
     */
    public void setSearchArea(Location southwest,Location northeast,ICameraChangeFinish listener);

    public void setSearchAreaCenter(Location screenCenter,Location northeast,String aearCode,String aearName,ICameraChangeFinish listener);

    public void setAllArea(Location southwest,Location northeast,ICameraChangeFinish listener);
}
