/*
 * Connects the map fragment to StroeMapModel: it reads the fallback centre and search bounds from
 * storeConfigure.xml, requests a location fix, and pages through store results. success, fail and
 * timeOut place the area centre and the user marker on the fragment, and use the configured
 * coordinates when no fix is obtained. The paging methods move pageIndex and tag the shared
 * MapListResultCallBack with a request type, so a failed next or previous load undoes its page
 * step. getSeachData is a separate path that sends the configured bounds with the last location
 * and moves the map camera before showing results.
 */
package com.jh.storeslivecomponent.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.locationcomponentinterface.dto.PointInfo;
import com.jh.storeslivecomponent.interfaces.IGetStoreMapCallBack;
import com.jh.storeslivecomponent.interfaces.ILocationResultCallBack;
import com.jh.storeslivecomponent.interfaces.IMapFragment;
import com.jh.storeslivecomponent.interfaces.IMapModel;
import com.jh.storeslivecomponent.model.StroeMapModel;
import com.jh.storeslivecomponent.utils.GetLocationUtils;
import com.jh.storeslivecomponentinterface.dto.GetLiveMapListChildRes;
import com.jh.storeslivecomponentinterface.interfaces.ICameraChangeFinish;
import com.pelmedor.commonlib.R;

import java.util.List;

public class StroeMapPresenter implements ILocationResultCallBack {
	private Context mContext;
	private IMapFragment iMapFragment;
	/**
	 * Shared by every paging call; its reqType decides how a failure adjusts pageIndex.
	 */
	private IGetStoreMapCallBack mapListResultCallBack = new MapListResultCallBack();
	private IMapModel iMapModel;
	/**
	 * The page shown to the fragment, changed both by the paging methods and by failure handling.
	 */
	private int pageIndex = 1;
	private String storeArea;
	private String storeLatitude;
	private String storeLongitude;
	private String storeSouthWestLatitude;//南
	private String storeSouthWestLongitude;//西
	private String storeNorthEastLatitude;//北
	private String storeNorthEastLongitude;//东
	private GetLocationUtils getLocationUtils;
	
	public StroeMapPresenter(Context context,IMapFragment iMapFragment) {
		this.mContext = context;
		this.iMapModel = new StroeMapModel();
		this.iMapFragment = iMapFragment;
		// These values come from storeConfigure.xml in assets. Empty coordinates disable the
		// fallback centre and search, and empty bounds disable search (see isCanSearch).
		this.storeArea = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea");
		this.storeLatitude = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeLatitude");
		this.storeLongitude = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeLongitude");
		this.storeSouthWestLatitude = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeSouthWestLatitude");
		this.storeSouthWestLongitude = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeSouthWestLongitude");
		this.storeNorthEastLatitude = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeNorthEastLatitude");
		this.storeNorthEastLongitude = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeNorthEastLongitude");
		getLocationUtils = GetLocationUtils.getInstance(mContext);
		// The listener is registered before getLocation, so the outcome reaches success, fail or
		// timeOut.
		getLocationUtils.setiLocationResultCallBack(this);
		getLocationUtils.getLocation();

		if (!TextUtils.isEmpty(storeLatitude) && !TextUtils.isEmpty(storeLongitude)) {
			// Note the argument order: saveCenterPoint takes longitude first and swaps the order
			// when it passes to saveCenter.
			saveCenterPoint(Double.parseDouble(storeLongitude), Double.parseDouble(storeLatitude));
		}
	}

	@Override
	public void success() {
		// Uses the last coordinates stored by GetLocationUtils as the user's position.
		setLocationPoint(getLocationUtils.getLastLongitude(), getLocationUtils.getLastLatitude());
	}

	@Override
	public void fail() {
		// Without a fix, the configured point is used as the user marker, and nothing is shown if
		// it is unset.
		if (!TextUtils.isEmpty(storeLatitude) && !TextUtils.isEmpty(storeLongitude)) {
			setLocationPoint(Double.parseDouble(storeLongitude), Double.parseDouble(storeLatitude));
		}
	}

	@Override
	public void timeOut() {
		if (!TextUtils.isEmpty(storeLatitude) && !TextUtils.isEmpty(storeLongitude)) {
			setLocationPoint(Double.parseDouble(storeLongitude), Double.parseDouble(storeLatitude));
		}
	}
	
	/**
	 * 设置中心点
	 */
	private void setLocationPoint(double lastLongitude,double lastLatitude) {
		
		PointInfo areaCenter = new PointInfo();
		areaCenter.setAreaName(storeArea);
		// The area centre gets a point only when both configured coordinates exist; otherwise it
		// carries just the name and icon.
		if (!TextUtils.isEmpty(storeLatitude) && !TextUtils.isEmpty(storeLongitude)) {
			areaCenter.setPoint(new Location(Double.parseDouble(storeLongitude), Double.parseDouble(storeLatitude)));
		}
		areaCenter.setPointIcon(R.drawable.store_info_location);
		
		PointInfo locationPoint = new PointInfo(new Location(
				lastLongitude, lastLatitude),
				R.drawable.store_info_location, "");
		
		iMapFragment.setLocationPoint(areaCenter, locationPoint);
	}
	
	/**
	 * 获取数据
	 */
	public void getNetData() {
		// A fresh load resets to page 1 and uses request type -1, so a failure leaves pageIndex
		// alone.
		pageIndex = 1;
		((MapListResultCallBack) mapListResultCallBack).setReqType(-1);
		getNetData(pageIndex);
	}

	public void getPreviousData() {
		// From page 1 this asks for page 1 again, as a fresh load (-1) whose failure leaves
		// pageIndex alone.
		int reqType = pageIndex > 1 ? 0 : -1;
		// For example, from page 3 the request goes to page 2 with type 0; if it fails, the
		// callback increments pageIndex back to 3.
		pageIndex--;
		if (pageIndex <= 0) {
			pageIndex = 1;
		}
		((MapListResultCallBack) mapListResultCallBack).setReqType(reqType);
		getNetData(pageIndex);
	}

	public void getNextData() {
		// For example, page 3 becomes 4 with type 1; a failure decrements it back to 3.
		pageIndex++;
		((MapListResultCallBack) mapListResultCallBack).setReqType(1);
		getNetData(pageIndex);
	}
	
	public void getNetData(int pageIndex) {
		// The shared callback keeps whatever reqType was set last, so a direct caller of this
		// overload inherits the previous request type.
		this.pageIndex = pageIndex;
		iMapModel.getNetData(pageIndex, mapListResultCallBack);
	}
	
	/**
	 * getSeachData parses these bounds and the centre with Double.parseDouble, and an empty value
	 * throws NumberFormatException.
	 */
	public boolean isCanSearch(){
		return !TextUtils.isEmpty(storeNorthEastLongitude) && !TextUtils.isEmpty(storeNorthEastLatitude)
				&& !TextUtils.isEmpty(storeSouthWestLongitude) && !TextUtils.isEmpty(storeSouthWestLatitude)
				&& !TextUtils.isEmpty(storeLatitude) && !TextUtils.isEmpty(storeLongitude);
	}
	
	public void getSeachData(String searchContent){
		// This path uses its own callback, so a failure here never changes pageIndex.
		pageIndex = 1;
		iMapModel.setSearchData(searchContent);
		// The area centre comes from the last location fix, while the screen centre and bounds
		// come from the configuration; isCanSearch should be true first.
		Location areasCenter = new Location(getLocationUtils.getLastLongitude(), getLocationUtils.getLastLatitude());
		Location sreenCenter = new Location(Double.parseDouble(storeLongitude), Double.parseDouble(storeLatitude));
		Location northEast = new Location(Double.parseDouble(storeNorthEastLongitude), Double.parseDouble(storeNorthEastLatitude));
		Location southWest = new Location(Double.parseDouble(storeSouthWestLongitude), Double.parseDouble(storeSouthWestLatitude));
		iMapModel.setParamPoint(areasCenter,sreenCenter,northEast,southWest);
		iMapModel.getNetData(pageIndex, new IGetStoreMapCallBack() {
			
			@Override
			public void getStoreMapSuccess(final List<GetLiveMapListChildRes> datas,final boolean isShowPrevious, final boolean isShowNext,final int totalCounts, final int pageCounts) {
				ICameraChangeFinish cameraChangeFinish = new ICameraChangeFinish() {
					
					@Override
					public void cameraChangeFinish() {
							// pageIndex is read when the camera finishes moving, not when the
							// reply arrives.
							iMapFragment.setLiveMapInfo(datas, isShowPrevious, isShowNext, totalCounts,pageCounts, pageIndex);
					}
				};
				// With several results the camera fits the model's bounds. With exactly one, it
				// centres on that store's coordinates. In both cases the list appears only after
				// the camera change finishes.
				if(null!=datas && datas.size()>1){
					iMapFragment.setSearchArea(iMapModel.getNorthEast(), iMapModel.getSouthWest(), cameraChangeFinish);
				}else if(null!=datas && datas.size()==1){
					iMapFragment.setSearchAreaCenter(iMapModel.getNorthEast(), iMapModel.getSouthWest(), datas.get(0).getOrdinateH(), datas.get(0).getOrdinateV(), cameraChangeFinish);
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
	 * 保存中心点
	 */
	public void saveCenterPoint(double longitude,double latitude) {
		// saveCenter takes latitude first.
		getLocationUtils.saveCenter(latitude,longitude);

	}
	
	public void saveParamPoints(Location areaCenter, Location sreenCenter, Location northEast, Location southWest){
		// Lets the fragment update the viewport before a paging call, since the model reads these
		// points on every request.
		iMapModel.setParamPoint(areaCenter,sreenCenter,northEast,southWest);
	}

	public void setSearchData(String searchContent){
		iMapModel.setSearchData(searchContent);
	}
	
	class MapListResultCallBack implements IGetStoreMapCallBack {
		
		/**
		 * Values: -1 is a fresh load, 0 is the previous page and 1 is the next page.
		 */
		private int reqType;//-1 :还原 ， 0上页 ，1下页
		
		public MapListResultCallBack() {
		}
		
		public void setReqType(int reqType){
			this.reqType = reqType;
		}

		@Override
		public void getStoreMapSuccess(List<GetLiveMapListChildRes> result, boolean isShowPrevious,boolean isShowNext, int totalCounts, int pageCounts) {
			// Reports the presenter's own pageIndex, which the paging methods have already moved.
			iMapFragment.setLiveMapInfo(result, isShowPrevious, isShowNext, totalCounts, pageCounts, pageIndex);
		}

		@Override
		public void getStoreMapFail(String msg) {
			// Undoes the page step of a failed next (1) or previous (0) load; type -1 leaves
			// pageIndex unchanged.
			if(1 == reqType){
				pageIndex -- ;
			}else if(reqType == 0){
				pageIndex ++ ;
			}
			iMapFragment.setErrorMsg(msg);
		}
		
	}

}
