/*
 * Fetches live sources page by page, plus the category list and the tab list, for one app and
 * piece of equipment. Callers set the app, equipment, category id and category type first, and
 * each request reads them when it is built. getSources picks the first-page endpoint or the
 * general one, but both share the request builder and the result handler, which moves the page
 * index forward and keeps a running item count. All results go to the presenter callback, and
 * category and tab failures reuse the refresh failure path.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ILiveSourcesCallback;
import com.jh.live.tasks.GetFenLeiLieBiaoTask;
import com.jh.live.tasks.GetFirstPageSheBeiLieBiaoTask;
import com.jh.live.tasks.GetSheBeiLieBiaoTask;
import com.jh.live.tasks.GetYeQianYeTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.requests.ReqSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.requests.ReqYeQianYeDto;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;

/**
 * 直播资源：首页资源、按设备或分类分页的资源、分类与页签
 */
public class LiveSourcesModel extends BaseModel {
	/**
	 * Items asked for per page in every source request.
	 */
	private static final int PAGE_SIZE = 10;
	private ILiveSourcesCallback mCallback;
	private String mAppId;
	private int mEquipmentType;
	private String mEquipmentId;
	private String mCategoryId;
	private String mCategoryType;
	/**
	 * The last page that returned at least one item; load-more asks for the page after it.
	 */
	private int mPageIndex = 1;
	/**
	 * Items loaded since the last refresh: reset on refresh and added to on each load-more.
	 */
	private int mDataSize;

	public LiveSourcesModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ILiveSourcesCallback) mBasePresenterCallback;
	}

	public void setAppId(String appId) {
		mAppId = appId;
	}

	public void setEquipment(int equipmentType, String equipmentId) {
		mEquipmentType = equipmentType;
		mEquipmentId = equipmentId;
	}

	public void setCategoryId(String categoryId) {
		mCategoryId = categoryId;
	}

	public void setCategoryType(String categoryType) {
		mCategoryType = categoryType;
	}

	/**
	 * 已显示的资源条数
	 */
	public int getDataSize() {
		return mDataSize;
	}

	private String getAppId() {
		// Falls back to the running app's id when none was set.
		return mAppId != null ? mAppId : AppSystem.getInstance().getAppId();
	}

	private ReqSheBeiLieBiaoDto buildSourcesRequest(int page) {
		ReqSheBeiLieBiaoDto req = new ReqSheBeiLieBiaoDto();
		req.setAppId(getAppId());
		req.setEquipmentType(mEquipmentType);
		req.setEquipmentId(mEquipmentId);
		req.setCategoryId(mCategoryId);
		req.setCategoryType(mCategoryType);
		req.setPageIndex(page);
		req.setPageSize(PAGE_SIZE);
		return req;
	}

	/**
	 * The page number and the refresh flag are bound per request, so each response updates state
	 * for the page it asked for.
	 */
	private ICallBack<ResSheBeiLieBiaoDto> sourcesCallBack(final boolean isRefresh, final int page) {
		return new ICallBack<ResSheBeiLieBiaoDto>() {
			@Override
			public void success(ResSheBeiLieBiaoDto data) {
				// A null at any level of the response counts as an empty page.
				int size = data == null || data.getLiveSources() == null || data.getLiveSources().getLiveSources() == null
						? 0 : data.getLiveSources().getLiveSources().size();
				// An empty page leaves the index alone, so the next load-more asks for the same
				// page again. Example: with mPageIndex 2, an empty page 3 keeps it at 2.
				if (size > 0) {
					mPageIndex = page;
				}
				// Example: a refresh returning 10 sets 10; a load-more returning 4 then makes it
				// 14.
				mDataSize = isRefresh ? size : mDataSize + size;
				mCallback.getSourcesSuccessed(data, isRefresh);
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				mCallback.getSourcesFailed(errMsg, isNoNetWork, isRefresh);
			}
		};
	}

	/**
	 * 分页请求资源；isFirstPage 为首页资源接口
	 */
	public void getSources(boolean isRefresh, boolean isFirstPage) {
		// Refresh always asks for page 1; load-more asks for mPageIndex + 1.
		final int page = isRefresh ? 1 : mPageIndex + 1;
		// The request is built now, before queuing, so setter calls made afterwards do not change
		// this request.
		final ReqSheBeiLieBiaoDto req = buildSourcesRequest(page);
		if (isFirstPage) {
			JHTaskExecutor.getInstance().addTask(new GetFirstPageSheBeiLieBiaoTask(AppSystem.getInstance().getContext(),
					sourcesCallBack(isRefresh, page)) {
				@Override
				public ReqSheBeiLieBiaoDto initRequest() {
					return req;
				}
			});
		} else {
			JHTaskExecutor.getInstance().addTask(new GetSheBeiLieBiaoTask(AppSystem.getInstance().getContext(),
					sourcesCallBack(isRefresh, page)) {
				@Override
				public ReqSheBeiLieBiaoDto initRequest() {
					return req;
				}
			});
		}
	}

	public void getCategorys() {
		JHTaskExecutor.getInstance().addTask(new GetFenLeiLieBiaoTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResFenLeiLieBiaoDto>() {
					@Override
					public void success(ResFenLeiLieBiaoDto data) {
						mCallback.getCategorysSuccessed(data);
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// A category failure is reported as a failed refresh, because the callback
						// has no failure method just for categories.
						mCallback.getSourcesFailed(errMsg, isNoNetWork, true);
					}
				}) {
			@Override
			public ReqFenLeiLieBiaoDto initRequest() {
				// Unlike source requests, this one is built inside initRequest, so it reads the
				// fields whenever the task calls it and not when getCategorys was called.
				ReqFenLeiLieBiaoDto req = new ReqFenLeiLieBiaoDto();
				req.setAppId(getAppId());
				req.setEquipmentId(mEquipmentId);
				return req;
			}
		});
	}

	public void getTabs() {
		JHTaskExecutor.getInstance().addTask(new GetYeQianYeTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResYeQianYeDto>() {
					@Override
					public void success(ResYeQianYeDto data) {
						mCallback.getTabsSuccessed(data);
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// A tab failure also goes through the refresh failure path.
						mCallback.getSourcesFailed(errMsg, isNoNetWork, true);
					}
				}) {
			@Override
			public ReqYeQianYeDto initRequest() {
				ReqYeQianYeDto req = new ReqYeQianYeDto();
				req.setAppId(getAppId());
				req.setEquipmentId(mEquipmentId);
				return req;
			}
		});
	}
}
