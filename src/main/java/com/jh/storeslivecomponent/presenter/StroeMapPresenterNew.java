/*
 * Connects a map fragment to a store-map model: it asks the model for paged store lists, by plain
 * location or by search text, and passes results or error messages to the fragment. The current
 * page lives in pageIndex, which the shared inner callback also reads and changes. Before each
 * paged request a request type is set on that callback, so a failure can undo the page change. The
 * constructor builds, initializes and wires the model back to this presenter, and the area,
 * location and area-name updates the model reports are forwarded to the fragment. Search and
 * all-data loads use one-off callbacks, and a search result may move the map camera before the
 * list is shown.
 */
package com.jh.storeslivecomponent.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.liveinterface.dto.AreaDto;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponent.interfaces.IGetStoreMapCallBack;
import com.jh.storeslivecomponent.interfaces.IMapFragment;
import com.jh.storeslivecomponent.interfaces.IViewCallBack;
import com.jh.storeslivecomponent.model.StroeMapModelNew;
import com.jh.storeslivecomponentinterface.interfaces.ICameraChangeFinish;

import java.util.List;

public class StroeMapPresenterNew implements IViewCallBack {

	private StroeMapModelNew iMapModel;
	private Context mContext;
	private IMapFragment iMapFragment;
	/**
	 * One shared callback serves every paged request; its reqType must be set before each request
	 * so that a failure undoes the right page change.
	 */
	private IGetStoreMapCallBack mapListResultCallBack = new MapListResultCallBack();
	private int pageIndex = 1;
	
	public StroeMapPresenterNew(Context context,IMapFragment iMapFragment){
		this.mContext = context;
		this.iMapFragment = iMapFragment;
		iMapModel = new StroeMapModelNew(mContext);
        iMapModel.initData();
		iMapModel.setViewCallBack(this);
	}

	public void getNetData(){
		pageIndex = 1;
        ((MapListResultCallBack)mapListResultCallBack).setReqType(-1);
		getNetData(pageIndex);
	}

	public void getPreviousData(){
		// The request type is decided before the page changes. From page 3, reqType is 0 and the
		// page becomes 2; a failure adds 1 back to 3. From page 1, reqType is -1 and the page goes
		// to 0, is clamped back to 1, and a failure changes nothing.
		int reqType = pageIndex > 1 ? 0 : -1;
		pageIndex --;
		if(pageIndex<=0){
			pageIndex = 1;
		}
        ((MapListResultCallBack)mapListResultCallBack).setReqType(reqType);
		getNetData(pageIndex);
	}
	
	public void getNextData(){
		// For example, page 2 becomes 3 and reqType is 1, so a failure subtracts 1 back to 2.
		pageIndex ++;
        ((MapListResultCallBack)mapListResultCallBack).setReqType(1);
		getNetData(pageIndex);
	}
	
	public void getNetData(int pageIndex){
		this.pageIndex = pageIndex;
        // The saved search text picks the source: empty text asks for plain location data, any
        // other text asks for search results.
        if(TextUtils.isEmpty(iMapModel.getSearchContent())){
            iMapModel.getNetData(pageIndex,mapListResultCallBack);
        }else{
            iMapModel.getSearchData(pageIndex,mapListResultCallBack);
        }
	}
	
	public boolean isCanSearch(){
		return iMapModel.isCanSearch();
	}
	/**
	 * 根据标识地点搜索附近门店
	 * @param searchContent
	 */
	public void getSeachData(String searchContent){
		pageIndex = 1;
		iMapModel.setSearchData(searchContent);
		iMapModel.setParamPoint();
        // The fragment gets the list only when the camera callback fires, and that callback reads
        // pageIndex at that moment, not when the request was made. This one-off callback does not
        // roll the page back on failure.
        iMapModel.getSearchData(pageIndex, new IGetStoreMapCallBack() {
            @Override
            public void getStoreMapSuccess(final List<GetLiveMapListChildResNew> datas, final boolean isShowPrevious, final boolean isShowNext, final int totalCounts, final int pageCounts) {
                ICameraChangeFinish cameraChangeFinish = new ICameraChangeFinish() {
                    @Override
                    public void cameraChangeFinish() {
                        iMapFragment.setLiveMapInfo(datas, isShowPrevious, isShowNext, totalCounts, pageCounts,pageIndex);
                    }
                };
				// With more than one store, the camera fits the model's north-east and south-west
				// bounds. With exactly one store, it centres on that store's longitude and
				// latitude. With no stores, it fits the bounds only when the cached area code
				// equals "000000"; otherwise the list is shown without moving the camera.
				if(datas!=null && datas.size() > 1){
					iMapFragment.setSearchArea(iMapModel.getNorthEast(),iMapModel.getSouthWest(),cameraChangeFinish);
				}else if (datas!=null && datas.size()==1){
					iMapFragment.setSearchAreaCenter(iMapModel.getNorthEast(),iMapModel.getSouthWest(),datas.get(0).getOrdinateLon(),datas.get(0).getOrdinateLat(), cameraChangeFinish);
				}else if(iMapModel.getCacheArea().getCode().equals("000000")){
					iMapFragment.setSearchArea(iMapModel.getNorthEast(),iMapModel.getSouthWest(),cameraChangeFinish);
				}else{
					cameraChangeFinish.cameraChangeFinish();
				}
            }
            @Override
            public void getStoreMapFail(String msg) {
                iMapFragment.setErrorMsg(msg);
            }
        });
	}

	/**
	 * Handles paged requests. On success it sends the list with the presenter's current pageIndex.
	 * On failure it undoes the last page step.
	 */
	class  MapListResultCallBack implements IGetStoreMapCallBack {

        private int reqType;

        public void setReqType(int reqType){
            this.reqType = reqType;
        }

		@Override
		public void getStoreMapSuccess(List<GetLiveMapListChildResNew> result, boolean isShowPrevious, boolean isShowNext, int totalCounts, int pageCounts) {
			iMapFragment.setLiveMapInfo(result,isShowPrevious,isShowNext,totalCounts,pageCounts,pageIndex);
		}
		@Override
		public void getStoreMapFail(String msg) {
            // reqType 1 followed an increment and reqType 0 followed a decrement. Any other value,
            // such as -1, leaves the page as it is.
            if(1 == reqType){
                pageIndex--;
            }else if(reqType == 0){
                pageIndex++;
            }
			iMapFragment.setErrorMsg(msg);
		}
		
	}
	
	public void saveParamPoints(Location areaCenter,Location sreenCenter,Location northEast,Location southWest){
		iMapModel.setParamPoint(areaCenter, sreenCenter, northEast, southWest);
	}
	
	/**
	 * 设置搜索内容
	 */
	public void setSearchData(String searchContent){
		iMapModel.setSearchData(searchContent);
	}
	
	/**
	 * 缓存中设置范围
	 * @param area
	 */
	@Override
	public void setRangeArea(AreaDto area){
		iMapFragment.setRangeArea(area);
	}

	/**
	 * 设置定位点
	 */
	@Override
	public void setLocationPoint(double latitude,double longitude){
		iMapFragment.setLocationPoint(latitude,longitude);
	}

	@Override
	public void setAllRegion(AreaDto areaDto) {
		
	}
	/**
	 * 获取缓存中区域名
	 * @return
	 */
	public String getCacheAreaName(){
		// Returns a fixed placeholder name when no cache area is set.
		return iMapModel.getCacheArea()!=null?iMapModel.getCacheArea().getName():"未设置区域";
	}
	
	/**
	 * 获取提示语
	 * @return
	 */
	public String getCueWords(){
		return iMapModel.getCueWords();
	}

	@Override
	public void setAreaName(String areaName) {
		iMapFragment.setAreaName(areaName);
	}
	
	public String getCacheCode(){
		// Unlike getCacheAreaName, this calls getCode on the cache area without a null check, so
		// it expects a cache area to be set.
		return iMapModel.getCacheArea().getCode();
	}

	/**
	 * 设置界面显示所有区域
	 */
	public void getAllAreaData() {
		// Clears the search text and resets the parameter points, then asks the fragment to show
		// the whole area with no camera callback. No store data is requested here.
		pageIndex = 1;
		iMapModel.setSearchData("");
		iMapModel.setParamPoint();
		iMapFragment.setAllArea(iMapModel.getNorthEast(),iMapModel.getSouthWest(),null);
	}

	public void getAllData(){
		pageIndex = 1;
		iMapModel.setSearchData("");
		// Loads page 1 of plain location data. The camera callback runs at once, so the list is
		// shown without moving the map.
		iMapModel.getNetData(pageIndex, new IGetStoreMapCallBack() {
			@Override
			public void getStoreMapSuccess(final List<GetLiveMapListChildResNew> datas, final boolean isShowPrevious, final boolean isShowNext, final int totalCounts, final int pageCounts) {
				ICameraChangeFinish cameraChangeFinish = new ICameraChangeFinish() {
					@Override
					public void cameraChangeFinish() {
						iMapFragment.setLiveMapInfo(datas, isShowPrevious, isShowNext, totalCounts, pageCounts,pageIndex);
					}
				};
				cameraChangeFinish.cameraChangeFinish();
			}
			@Override
			public void getStoreMapFail(String msg) {
				iMapFragment.setErrorMsg(msg);
			}
		});
	}

	public void setCacheArea(AreaDto areaDto){
		iMapModel.setCacheArea(areaDto);
	}
	public void setLocalCacheArea(AreaDto areaDto){
		iMapModel.setLocalCacheArea(areaDto);
	}
	public AreaDto getCaCheAreaSql(){
		return iMapModel.getCaCheAreaSql();
	}
}
