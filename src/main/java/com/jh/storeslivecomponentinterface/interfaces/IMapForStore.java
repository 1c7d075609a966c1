package com.jh.storeslivecomponentinterface.interfaces;

import com.jh.locationcomponentinterface.dto.Location;
import com.jh.locationcomponentinterface.dto.PointInfo;
import com.jh.storeslivecomponentinterface.dto.GetLiveMapListChildRes;

import java.util.List;

/**
 * Contract for the map view on the store screen: it takes the visible area and focus point for
 * searching and shows paged results with their totals.
 */
public interface IMapForStore {
	
	/**
	 * 设置搜索的范围中心点
	 * @param northeast  地图可视部分东北角
	 * @param southwest  地图可视部分西南角
	 * @param cameraChangeFinish 地图加载完成信息接口
	 */
	public void setSearchAreaCenter(Location northeast, Location southwest, String screenCenterLatitude, String screenCenterLongitude, ICameraChangeFinish cameraChangeFinish);
	
	/**
	 *  设置搜索的范围
	 * @param northeast  地图可视部分东北角
	 * @param southwest  地图可视部分西南角
	 * @param cameraChangeFinish 地图加载完成信息接口
	 */
	public void setSearchArea(Location northeast, Location southwest, ICameraChangeFinish cameraChangeFinish);
	
	/**
	 * 设置地图聚焦点
	 * @param pos  当前位置信息
	 * @param startPos 起始搜索位置信息
	 */
	public void setLocationPoint(PointInfo pos, PointInfo startPos);
	
	/**
	 * 是否显示商家信息
	 */
	public boolean isShowStroeInfo();
	
	/**
	 * 隐藏商家信息
	 */
	public void hiddeStoreInfo();
	
	/**
	 * 设置地图查询结果
	 * @param dataLsit 商家列表
	 * @param upRefresh  是否是上拉刷新
	 * @param pageNum 页数
	 * @param totalPages 总页数
	 * @param totalCounts 结果总个数
	 */
	public void setLiveMapInfo(List<GetLiveMapListChildRes> dataLsit, boolean upRefresh, boolean isLastPage, int pageNum, int totalPages ,int totalCounts);
	
	/**
	 * Registers the IReqParamsPointCallBack used by this map.
	 */
	public void setReqParamsCallBack(IReqParamsPointCallBack callBack);
}
