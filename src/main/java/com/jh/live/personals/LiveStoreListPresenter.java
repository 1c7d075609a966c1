/*
 * Presenter for the live store list screen. Area, location, filter and paging state all live in
 * LiveStoreListModel; the presenter forwards calls to the model and routes its results to
 * ILiveStoreListViewCallback. Every list result comes back through one success method and one
 * failure method, and the isRefresh flag picks the refresh or load-more view method. Each callback
 * does nothing when no view is attached.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ILiveStoreListViewCallback;
import com.jh.live.models.LiveStoreListModel;
import com.jh.live.personals.callbacks.ILiveStoreListCallback;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreListDto;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.LocationDto;

/**
 * 直播门店列表：区域、位置、筛选与分页
 */
public class LiveStoreListPresenter extends BasePresenter implements ILiveStoreListCallback {
	private LiveStoreListModel mModel;
	private ILiveStoreListViewCallback mViewCallback;

	public LiveStoreListPresenter(Context context, IBaseViewCallback viewCallback) {
		super(context, viewCallback);
	}

	@Override
	public void getViewCallback() {
		// The constructor accepts any IBaseViewCallback, but this cast needs an
		// ILiveStoreListViewCallback; any other type fails with ClassCastException.
		mViewCallback = (ILiveStoreListViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new LiveStoreListModel(this);
	}

	public AreaDto getCacheArea() {
		return mModel.getCacheArea();
	}

	public AreaDto getCurrentArea() {
		return mModel.getCurrentArea();
	}

	public void setCurrentArea(AreaDto area) {
		mModel.setCurrentArea(area);
	}

	public void updateArea(AreaDto area) {
		mModel.updateArea(area);
	}

	public AreaDto getParentArea(String code) {
		return mModel.getParentArea(code);
	}

	public AreaDto getAreaByCode(String code) {
		return mModel.getAreaByCode(code);
	}

	public boolean checkIsAlertChangeArea(String adcode) {
		return mModel.checkIsAlertChangeArea(adcode);
	}

	public LocationDto getCacheLocation() {
		return mModel.getCacheLocation();
	}

	public LocationDto getCurrentLocation() {
		return mModel.getCurrentLocation();
	}

	public void setCurrentLocation(LocationDto location) {
		mModel.setCurrentLocation(location);
	}

	public void updateLocation(double lat, double lng) {
		mModel.updateLocation(lat, lng);
	}

	public void getFilter(String code, int level) {
		mModel.getFilter(code, level);
	}

	public void clearFilter() {
		mModel.clearFilter();
	}

	public void refreshList() {
		// refreshList and loadMoreList differ only in this flag: true asks for the first page and
		// false for the next one.
		mModel.getList(true);
	}

	public void loadMoreList() {
		mModel.getList(false);
	}

	/**
	 * 按筛选项刷新列表
	 */
	public void refreshListByFilter(String id, int type) {
		// The filter is stored first so that the getList(true) call after it can see it; the list
		// then reloads from the first page.
		mModel.setFilter(id, type);
		mModel.getList(true);
	}

	@Override
	public void getFilterSuccessed(ResLiveStoreFilterDto data) {
		if (mViewCallback != null) {
			mViewCallback.getFilterSuccess(data);
		}
	}

	@Override
	public void getFilterFailed(String msg, boolean isNoNetWork) {
		if (mViewCallback != null) {
			mViewCallback.getFilterFail(msg, isNoNetWork);
		}
	}

	@Override
	public void getListSuccessed(ResLiveStoreListDto data, boolean isRefresh) {
		// With no view attached, the result is discarded and nothing is kept for a view attached
		// later.
		if (mViewCallback == null) {
			return;
		}
		// isRefresh picks refreshListSuccess for a first-page load and loadMoreListSuccess for a
		// following page.
		if (isRefresh) {
			mViewCallback.refreshListSuccess(data);
		} else {
			mViewCallback.loadMoreListSuccess(data);
		}
	}

	@Override
	public void getListFailed(String msg, boolean isNoNetWork, boolean isRefresh) {
		if (mViewCallback == null) {
			return;
		}
		// Failures are split by the same flag as successes, so a load-more failure reaches its own
		// view method.
		if (isRefresh) {
			mViewCallback.refreshListFail(msg, isNoNetWork);
		} else {
			mViewCallback.loadMoreListFail(msg, isNoNetWork);
		}
	}
}
