/*
 * Builds a paged store-map request from the stored map points and search text, hands it to
 * JHTaskExecutor as a GetStoresListInfoTask, and turns the reply into a result for the caller's
 * IGetStoreMapCallBack. setParamPoint must be called before getNetData, because the request reads
 * all four Locations directly. pageIndex and getStoreMapCallBack keep the values from the latest
 * getNetData call, and the inner callback reads them when a reply arrives. A reply whose bounds do
 * not match the current northEast and southWest is ignored without any callback.
 */
package com.jh.storeslivecomponent.model;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.storeslivecomponent.interfaces.IGetStoreMapCallBack;
import com.jh.storeslivecomponent.interfaces.IMapListResultCallBack;
import com.jh.storeslivecomponent.interfaces.IMapModel;
import com.jh.storeslivecomponent.task.GetStoresListInfoTask;
import com.jh.storeslivecomponent.utils.StoresLiveUtils;
import com.jh.storeslivecomponentinterface.dto.GetLiveMapListChildReq;
import com.jh.storeslivecomponentinterface.dto.GetLiveMapListChildRes;
import com.jh.storeslivecomponentinterface.dto.GetLiveMapListReq;
import com.jh.storeslivecomponentinterface.dto.GetLiveMapListRes;
import com.pelmedor.commonlib.R;

import java.util.List;

public class StroeMapModel implements IMapModel {
	private Location areaCenter;
	private Location sreenCenter;
	private Location northEast;
	private Location southWest;
	/**
	 * Starts empty, so a request sent before setSearchData carries empty search text.
	 */
	private String searchContent = "";
	/**
	 * One callback instance serves every request and reads the fields as they are when a reply
	 * comes in.
	 */
	private MapListResultCallBack mapListResultCallBack = new MapListResultCallBack();
	private IGetStoreMapCallBack getStoreMapCallBack;
	private int pageIndex;
	
	@Override
	public void getNetData(int pageIndex,IGetStoreMapCallBack getStoreMapCallBack) {
		// Kept so the inner callback can work out the previous/next flags for this page.
		this.pageIndex = pageIndex;
		this.getStoreMapCallBack = getStoreMapCallBack;
		GetLiveMapListReq listReq = new GetLiveMapListReq();
		GetLiveMapListChildReq getStoresListReq = new GetLiveMapListChildReq();
		getStoresListReq.setAppId(AppSystem.getInstance().getAppId());
		String userId = ILoginService.getIntance().getLoginUserId();
		// With no logged-in user, a fixed constant id is sent in place of an empty one.
		if (TextUtils.isEmpty(userId)) {
			userId = "00000000-0000-0000-0000-000000000000";
		}
		getStoresListReq.setUserId(userId);
		getStoresListReq.setSearchContent(searchContent);
		// Coordinates are sent as strings by concatenating the double, e.g. 39.9 becomes "39.9";
		// success compares the echoed bounds using the same conversion.
		getStoresListReq.setOrdinateH(areaCenter.getLatitude() + "");
		getStoresListReq.setOrdinateV(areaCenter.getLongitude() + "");
		getStoresListReq.setScreenCenterLatitude(sreenCenter.getLatitude() + "");
		getStoresListReq.setScreenCenterLongitude(sreenCenter.getLongitude() + "");
		getStoresListReq.setNortheastLatitude(northEast.getLatitude() + "");
		getStoresListReq.setNortheastLongitude(northEast.getLongitude() + "");
		getStoresListReq.setSouthwestLatitude(southWest.getLatitude() + "");
		getStoresListReq.setSouthwestLongitude(southWest.getLongitude() + "");
		// The device id from TelephonyManager is sent as the mobile key; reading it needs the
		// phone-state permission.
		getStoresListReq.setMobileKey(((TelephonyManager)AppSystem.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		getStoresListReq.setPageIndex(pageIndex + "");// 分页编号
		getStoresListReq.setPageSize(StoresLiveUtils.BASECOUNT + "");// 每页
		listReq.setSearchStoresDTO(getStoresListReq);
		// Replies for this task go to the shared mapListResultCallBack, not directly to the
		// caller's callback.
		GetStoresListInfoTask task = new GetStoresListInfoTask(listReq, mapListResultCallBack);
		JHTaskExecutor.getInstance().addTask(task);
	}

	@Override
	public void setParamPoint(Location areaCenter, Location sreenCenter, Location northEast, Location southWest) {
		this.areaCenter = areaCenter;
		this.sreenCenter = sreenCenter;
		this.northEast = northEast;
		this.southWest = southWest;
	}
	
	@Override
	public void setSearchData(String searchContent){
		this.searchContent = searchContent;
	}
	
	@Override
	public Location getNorthEast(){
		return northEast;
	}
	
	@Override
	public Location getSouthWest(){
		return southWest;
	}

	class MapListResultCallBack implements IMapListResultCallBack {
		public MapListResultCallBack() {
		}

		@Override
		public void fail(String errorMes) {
			if (null != getStoreMapCallBack) {
				if (!AppSystem.getInstance().getContext()
						.getString(R.string.stores_error_no_network)
						.equals(errorMes)) {
					errorMes = AppSystem.getInstance().getContext()
							.getString(R.string.stores_error_msg);
				}
				getStoreMapCallBack.getStoreMapFail(errorMes);
			}
		}

		@Override
		public void success(GetLiveMapListRes result) {
			if (result != null && result.isIsSuccess()) {
				// For example, a request sent with northEast latitude 40.0 echoes "40.0". If the
				// points have since moved to 40.1, "40.0" differs from "40.1", so nothing is
				// reported.
				if(result.getNortheastLatitude().equals(northEast.getLatitude()+"") && result.getNortheastLongitude().equals(northEast.getLongitude()+"") && 
						result.getSouthwestLatitude().equals(southWest.getLatitude()+"") && result.getSouthwestLongitude().equals(southWest.getLongitude()+"")){//这几个参数与传过来的东北方向与西南方向位置不对，则不处理。
					List<GetLiveMapListChildRes> resultList = result
							.getStoresList();
					if (resultList != null && resultList.size() > 0) {
						//处理显示距离的问题
						for (GetLiveMapListChildRes rs : resultList) {
							// Turns the raw distance into the display distance through
							// StoresLiveUtils.changeDiatanceNew.
							rs.setRealDistance(StoresLiveUtils.changeDiatanceNew(rs.getDistance()));
						}
						if (null != getStoreMapCallBack) {
							// The flags are (isShowPrevious, isShowNext). With pageNum 3: page 2
							// gives (true, true), page 1 gives (false, true) and page 3 gives
							// (true, false). A page outside 1..3 matches no branch, so no callback
							// is made. With pageNum of 1 or less, the flags are (false, false).
							if (result.getPageNum() > 1) {
								if (1 < pageIndex
										&& pageIndex < result.getPageNum()) {
									getStoreMapCallBack.getStoreMapSuccess(resultList, true, true, result.getStoresWithCameraTotalCounts(),result.getStoresWithCameraPageCounts());
								} else if (pageIndex == 1) {
									getStoreMapCallBack.getStoreMapSuccess(resultList, false, true, result.getStoresWithCameraTotalCounts(),result.getStoresWithCameraPageCounts());
								} else if (pageIndex == result.getPageNum()) {
									getStoreMapCallBack.getStoreMapSuccess(resultList, true, false, result.getStoresWithCameraTotalCounts(),result.getStoresWithCameraPageCounts());
								}
							} else {
								getStoreMapCallBack.getStoreMapSuccess(resultList, false, false, result.getStoresWithCameraTotalCounts(),result.getStoresWithCameraPageCounts());
							}
						}
					} else {
						getStoreMapCallBack.getStoreMapFail(AppSystem
								.getInstance().getContext()
								.getString(R.string.stores_error_msg));
					}
				}
			} else {
				getStoreMapCallBack.getStoreMapFail(AppSystem.getInstance()
						.getContext().getString(R.string.stores_error_msg));
			}
		}
	}

}
