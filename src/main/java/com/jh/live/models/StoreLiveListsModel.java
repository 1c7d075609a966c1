/*
 * Loads a store's live list and caches it, deletes one chosen live on the server, and stores a
 * show-tip flag in shared preferences. Deletion needs setDeleteLive before getDeleteLive, because
 * the request reads the live id from that stored item. deleteLive only edits the local cache.
 * Store state uses the same mapping as the other store models: COMPLETE is sent as 1, everything
 * else as 0.
 */
package com.jh.live.models;

import android.content.SharedPreferences;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IStoreLiveListsCallback;
import com.jh.live.tasks.DeleteLiveTask;
import com.jh.live.tasks.GetBusinessLiveListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqBusniessBaseInfo;
import com.jh.live.tasks.dtos.requests.ReqDeleteLive;
import com.jh.live.tasks.dtos.results.ResBusniessLiveInfo;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

import java.util.ArrayList;
import java.util.List;

/**店铺的直播列表model
**/
public class StoreLiveListsModel extends BaseModel{

	private IStoreLiveListsCallback mCallback;
	private int mStoreStateReal;
	private String mStoreId = "00000000-0000-0000-0000-000000000000";
	private int mStoreState ;
	/**
	 * Replaced wholesale by setLiveInfos, so the lock in deleteLive is on whichever list is
	 * current at that moment.
	 */
	private List<ResBusniessLiveInfo> liveInfos = new ArrayList<ResBusniessLiveInfo>();
	private ResBusniessLiveInfo info;
	
	public StoreLiveListsModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (IStoreLiveListsCallback) mBasePresenterCallback;
	}

	
	public void setStoreId(String storeId){
		mStoreId = storeId;
	}
	
	public void setStoreState(int storeState){
		mStoreStateReal = storeState;
		if(storeState == RecruitmentModel.AuditState.COMPLETE.getState()){
			mStoreState = 1;
		}else{
			mStoreState = 0;
		}
	}
	
	public int getStoreState(){
		return mStoreStateReal;
	}
	
	public void setDeleteLive(ResBusniessLiveInfo deleteLive){
		this.info = deleteLive;
	}
	
	public ResBusniessLiveInfo getDeleteLiveInfo(){
		return info;
	}
	
	public void setLiveInfos(List<ResBusniessLiveInfo> infos){
		liveInfos = infos;
	}
	
	public List<ResBusniessLiveInfo> getLiveInfos(){
		return liveInfos;
	}
	
	public void getLiveList(){
		ICallBack<ResBusniessLiveListInfo> callback = new ICallBack<ResBusniessLiveListInfo>(){
			@Override
			public void success(ResBusniessLiveListInfo obj) {
				// The cache is replaced only on server success; the presenter receives obj in both
				// cases.
				if(obj.isIsSuccess()){
					setLiveInfos(obj.getInfos());
				}
				if (mCallback != null) {
					mCallback.successed(obj);
				}
			}
			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (mCallback != null) {
					mCallback.failed(errMsg, isNoNetWork);
				}
			}
		};
		GetBusinessLiveListTask task = new GetBusinessLiveListTask(
				AppSystem.getInstance().getContext(), callback) {
			@Override
			public ReqBusniessBaseInfo initRequest() {
				ReqBusniessBaseInfo busniessInfo = new ReqBusniessBaseInfo();
				busniessInfo.setStoreId(mStoreId);
				busniessInfo.setStoreStatus(mStoreState);
				return busniessInfo;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**
	 * The request takes its live id from info set by setDeleteLive, not from liveId; liveId is
	 * only echoed back in deleteSuccessed. If info is null when initRequest runs, getLiveId throws
	 * NullPointerException. A server-side failure gives a fixed message with isNoNetWork true.
	 */
	public void getDeleteLive(final String liveId){
		ICallBack<ResulLivePraiseDto> callback = new ICallBack<ResulLivePraiseDto>(){
			@Override
			public void success(ResulLivePraiseDto obj) {
				if(obj.isIsSuccess()){
					if (mCallback != null) {
						mCallback.deleteSuccessed(obj,liveId);
					}
				}else{
					if (mCallback != null) {
						mCallback.deleteFailed("删除失败",true);
					}
				}
				
			}
			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (mCallback != null) {
					mCallback.deleteFailed(errMsg, isNoNetWork);
				}
			}
		};
		DeleteLiveTask task = new DeleteLiveTask(
				AppSystem.getInstance().getContext(), callback) {
			@Override
			public ReqDeleteLive initRequest() {
				ReqDeleteLive deleteLive = new ReqDeleteLive();
				deleteLive.setLiveId(info.getLiveId());
				deleteLive.setStoreId(mStoreId);
				deleteLive.setStoreStatus(mStoreState);
				return deleteLive;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**
	 * Removes by equals; an item not in the list leaves it unchanged.
	 */
	public void deleteLive(final ResBusniessLiveInfo deleteInfo){
		synchronized (liveInfos) {
			liveInfos.remove(deleteInfo);
		}
	}
	
	/**获取商家id
	 */
	public String getStoreId(){
		return mStoreId;
	}
	
	/**获取是否展示提示信息
	 */
	public boolean isShowTip() {
		SharedPreferences preferences = AppSystem.getInstance().getContext()
				.getSharedPreferences("USER_SETTING_PREFERENCE",
						android.content.Context.MODE_PRIVATE);
		// Returns false until setShowTip has stored a value.
		return preferences.getBoolean("ShowTip", false);
	}
	
	/**保存是否展示提示信息
	 */
	public void setShowTip(boolean isShowTip) {
		SharedPreferences preferences = AppSystem.getInstance().getContext()
				.getSharedPreferences("USER_SETTING_PREFERENCE",
				android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("ShowTip", isShowTip);
		// commit writes synchronously, so the flag is stored before this method returns.
		editor.commit();
	}
}
