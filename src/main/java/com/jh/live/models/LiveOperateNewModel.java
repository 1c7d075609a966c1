/*
 * Toggles the current user's like on a store and keeps a local record of which stores are liked,
 * alongside plain fields for the report reason, contact number, store name, live type and play
 * type. liveStorePraise builds the request from the local record, sends it through JHTaskExecutor
 * and, on server success, flips the record and tells the presenter callback the new state.
 * getPresenterCallback must run before a result arrives, because the result handlers use the
 * callback without a null check.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.db.DBHelper;
import com.jh.live.personals.callbacks.ILiveStorePraiseCallback;
import com.jh.live.tasks.LiveStorePraiseTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStorePraiseDto;
import com.jh.live.tasks.dtos.requests.ReqStorePraiseSubDto;
import com.jh.live.tasks.dtos.results.ResStorePraiseDto;

public class LiveOperateNewModel extends BaseModel {
	private ILiveStorePraiseCallback callback;//点赞回调
	private String mStoreId;
	private DBHelper dbHelper;
	private String mReportInfo;			//举报原因
	private String mReportTel;			//联系方式
	private String mStoreName;			//商家名称
	private int mLiveType;				//直播类型
	private int mPlaytype;				//播放类型
	
	public LiveOperateNewModel(IBasePresenterCallback pCallback) {
		super(pCallback);
		// The helper is built on the application context, so this record does not depend on a
		// screen.
		dbHelper = new DBHelper(AppSystem.getInstance().getContext());
	}
	
	/**检测商家是否已经被点赞*/
	public boolean checkStoreIsPraise(String storeId){
		return dbHelper.checkStoreIsPraise(storeId);
	}
	
	/**点赞和取消点赞*/
	public void liveStorePraise(final String storeId){
		// initRequest reads the local record to choose the operation, and success reads it again
		// to decide which way to flip it. Both readings must agree, so the record should not
		// change between sending and the reply.
		LiveStorePraiseTask praiseTask = new LiveStorePraiseTask(AppSystem.getInstance().getContext(), new ICallBack<ResStorePraiseDto>(){
			@Override
			public void success(ResStorePraiseDto data) {
				if(data.isIsSuccess()){
					// For a store not yet liked, the request sends 1 and this check is still false
					// on success, so the store is inserted and praiseSuccessed(true) is reported.
					// For a liked store, the request sends -1, the store is deleted and
					// praiseSuccessed(false) is reported.
					if(checkStoreIsPraise(storeId)){
						dbHelper.deletePraise(storeId);
						callback.praiseSuccessed(false);
					}else{
						dbHelper.insertPraise(storeId);
						callback.praiseSuccessed(true);
					}
				}else{
					// When the server reports no success, the local record is left unchanged and
					// the failure carries a null message with isNoNetWork false.
					callback.praiseFailed(null, false);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				callback.praiseFailed(errMsg, isNoNetWork);
			}
		}){

			@Override
			public ReqStorePraiseDto initRequest() {
				ReqStorePraiseDto dto = new ReqStorePraiseDto();
				ReqStorePraiseSubDto subdDto = new ReqStorePraiseSubDto();
				subdDto.setAppId(AppSystem.getInstance().getAppId());
				
				//操作类型，1=点赞、-1=取消点赞
				int operateType = 1;
				if(checkStoreIsPraise(storeId)){
					operateType = -1;
				}
				subdDto.setOperateType(operateType);
				subdDto.setStoreId(storeId);
				subdDto.setUserId(ContextDTO.getCurrentUserId());
				dto.setStorePraiseSearchDTO(subdDto);
				return dto;
			}
			
		};
		JHTaskExecutor.getInstance().addTask(praiseTask);
	}

	@Override
	public void getPresenterCallback() {
		// The cast throws ClassCastException if the presenter callback does not implement
		// ILiveStorePraiseCallback.
		callback = (ILiveStorePraiseCallback) mBasePresenterCallback;
	}
	
	public String getStoreId() {
		return mStoreId;
	}

	public void setStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}

	public void setReportInfo(String reportInfo) {
		this.mReportInfo = reportInfo;
	}

	public void setReportTel(String reportTel) {
		this.mReportTel = reportTel;
	}
	
	public String getReportInfo() {
		return mReportInfo;
	}

	public String getReportTel() {
		return mReportTel;
	}

	public String getStoreName() {
		return mStoreName;
	}

	public void setStoreName(String storeName) {
		this.mStoreName = storeName;
	}

	public void setLiveType(int liveType) {
		this.mLiveType = liveType;
	}
	
	public void setPlayType(int playtype){
		this.mPlaytype = playtype;
	}

	public int getLiveType() {
		return mLiveType;
	}

	public int getPlaytype() {
		return mPlaytype;
	}

}
