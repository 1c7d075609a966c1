/*
 * Keeps the store list's current area, location, filter and page, and turns them into paged
 * store-list and filter requests. Area and location each exist twice: the current values the list
 * is queried with, and the cached values held by StartChangeAreaImpl. setCurrentArea writes both,
 * while updateArea and updateLocation touch only the cache. checkIsAlertChangeArea compares a
 * located area code with the current area to decide whether to offer a switch.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.impl.StartChangeAreaImpl;
import com.jh.live.personals.callbacks.ILiveStoreListCallback;
import com.jh.live.tasks.GetLiveStoreListFilterTask;
import com.jh.live.tasks.GetLiveStoreListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreFilterDto;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreListDto;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreListSubDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreListDto;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.CacheAreaLocation;
import com.jh.liveinterface.dto.LocationDto;

public class LiveStoreListModel extends BaseModel {
	private static final int PAGE_SIZE = 10;

	private ILiveStoreListCallback mCallback;
	/**
	 * Holds the cached area and location and looks up areas by code.
	 */
	private StartChangeAreaImpl mAreaImpl = new StartChangeAreaImpl();
	private AreaDto mCurrentArea;		//列表当前区域
	private LocationDto mCurrentLocation;	//列表当前位置
	private String mFilterId;	//当前筛选项
	/**
	 * Filter type sent with the list request; it is 0 after clearFilter.
	 */
	private int mFilterType;
	/**
	 * The last page that returned stores; load-more asks for the next one.
	 */
	private int mPageIndex = 1;

	public LiveStoreListModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ILiveStoreListCallback) mBasePresenterCallback;
	}

	public AreaDto getCacheArea() {
		return mAreaImpl.getCacheAreaLocation().getmCacheArea();
	}

	public LocationDto getCacheLocation() {
		return mAreaImpl.getCacheAreaLocation().getmCacheLocation();
	}

	public AreaDto getCurrentArea() {
		return mCurrentArea;
	}

	/**
	 * 当前区域同时记为缓存区域
	 */
	public void setCurrentArea(AreaDto area) {
		mCurrentArea = area;
		mAreaImpl.updateCacheArea(area);
	}

	public void updateArea(AreaDto area) {
		mAreaImpl.updateCacheArea(area);
	}

	public LocationDto getCurrentLocation() {
		return mCurrentLocation;
	}

	public void setCurrentLocation(LocationDto location) {
		mCurrentLocation = location;
	}

	/**
	 * 新定位只记入缓存，列表仍按当前位置
	 */
	public void updateLocation(double lat, double lng) {
		LocationDto location = new LocationDto();
		location.setmCacheLat(lat);
		location.setmCacheLng(lng);
		mAreaImpl.updateCacheLocation(location);
	}

	public AreaDto getAreaByCode(String code) {
		return mAreaImpl.getAreaByCode(code);
	}

	public AreaDto getParentArea(String code) {
		return mAreaImpl.getParentArea(code);
	}

	/**
	 * 今天未提示过，且定位区域不在当前区域内时提示切换
	 */
	public boolean checkIsAlertChangeArea(String adcode) {
		CacheAreaLocation cache = mAreaImpl.getCacheAreaLocation();
		// No prompt when the cached flag from ismIsAlert is false or when the located code is
		// missing.
		if (!cache.ismIsAlert() || adcode == null) {
			return false;
		}
		// With no current area, any located area counts as different.
		if (mCurrentArea == null) {
			return true;
		}
		String code = mCurrentArea.getCode();
		// Level 1 compares the first two characters of the code, level 2 the first four, and any
		// other level the whole code. Example: current level 2 code 310100 and adcode 310115 share
		// 3101, so no prompt.
		if (mCurrentArea.getLevel() == 1) {
			return !adcode.startsWith(code.substring(0, 2));
		} else if (mCurrentArea.getLevel() == 2) {
			return !adcode.startsWith(code.substring(0, 4));
		}
		return !adcode.equals(code);
	}

	public void clearFilter() {
		mFilterId = null;
		mFilterType = 0;
	}

	public void setFilter(String id, int type) {
		mFilterId = id;
		mFilterType = type;
	}

	public void getFilter(final String code, final int level) {
		JHTaskExecutor.getInstance().addTask(new GetLiveStoreListFilterTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResLiveStoreFilterDto>() {
					@Override
					public void success(ResLiveStoreFilterDto data) {
						// A null result is treated as a failure with no message.
						if (data == null) {
							fail(null, false);
						} else if (mCallback != null) {
							mCallback.getFilterSuccessed(data);
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (mCallback != null) {
							mCallback.getFilterFailed(errMsg, isNoNetWork);
						}
					}
				}) {
			@Override
			public ReqLiveStoreFilterDto initRequest() {
				ReqLiveStoreFilterDto req = new ReqLiveStoreFilterDto();
				req.setAppId(AppSystem.getInstance().getAppId());
				req.setAreaCode(code);
				req.setAreaLevel(level);
				return req;
			}
		});
	}

	/**
	 * 请求一页门店：刷新取第一页，加载更多取下一页
	 */
	public void getList(final boolean isRefresh) {
		// Refresh asks for page 1; load-more asks for mPageIndex + 1.
		final int page = isRefresh ? 1 : mPageIndex + 1;
		// The sub-request is filled now, so later changes to area, location or filter do not
		// affect this request.
		final ReqLiveStoreListSubDto sub = new ReqLiveStoreListSubDto();
		sub.setAppId(AppSystem.getInstance().getAppId());
		// Area and coordinates are sent only when set; otherwise the sub-request keeps its
		// defaults.
		if (mCurrentArea != null) {
			sub.setAreaCode(mCurrentArea.getCode());
			sub.setAreaLevel(mCurrentArea.getLevel());
		}
		if (mCurrentLocation != null) {
			sub.setLat(mCurrentLocation.getmCacheLat());
			sub.setLng(mCurrentLocation.getmCacheLng());
		}
		// When no filter is chosen, the id may be null and the type 0.
		sub.setFilterId(mFilterId);
		sub.setFilterType(mFilterType);
		sub.setPageIndex(page);
		sub.setPageSize(PAGE_SIZE);
		JHTaskExecutor.getInstance().addTask(new GetLiveStoreListTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResLiveStoreListDto>() {
					@Override
					public void success(ResLiveStoreListDto data) {
						// Only a non-empty page moves mPageIndex forward, so after an empty page
						// load-more asks for the same page again.
						if (data != null && data.getDatas() != null && data.getDatas().size() > 0) {
							mPageIndex = page;
						}
						if (mCallback != null) {
							mCallback.getListSuccessed(data, isRefresh);
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (mCallback != null) {
							mCallback.getListFailed(errMsg, isNoNetWork, isRefresh);
						}
					}
				}) {
			@Override
			public ReqLiveStoreListDto initRequest() {
				ReqLiveStoreListDto req = new ReqLiveStoreListDto();
				req.setGetStoreInfosSearchDTO(sub);
				return req;
			}
		});
	}
}
