/*
 * Declares what a map screen offers on top of IViewCallBack. It can move the camera to a center
 * point or to a rectangle given by north-east and south-west corners, and each move reports
 * through an ICameraChangeFinish listener. It also receives one page of stores with paging flags,
 * or an error message.
 */
package com.jh.storeslivecomponent.interfaces;

import com.jh.locationcomponentinterface.dto.Location;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponentinterface.interfaces.ICameraChangeFinish;

import java.util.List;

public interface IMapFragment extends IViewCallBack{
    /**
     * 移动到中心点位置
     */
    public void setAreaCenter(String longitude,String latitude,ICameraChangeFinish listener);

    /**
     * 获取展示实时商家数据
     */
    public void setLiveMapInfo(List<GetLiveMapListChildResNew> storesList, boolean isShowPrevious, boolean isShowNext, int totalCounts, int listCounts, int currentPage);


    public void setErrorMsg(String errorMsg);

    /**
     * Fits the camera to the rectangle between the two corners and reports completion through the
     * listener.
     */
    public void setSearchArea(Location northEast,Location southWest,ICameraChangeFinish listener);

    public void setSearchAreaCenter(Location northEast,Location southWest,String longitude,String latitude,ICameraChangeFinish listener);

    public void setAllArea(Location northEast,Location southWest,ICameraChangeFinish listener);
}
