/*
 * Drives the add-camera flow for a store: it validates input, queues network tasks on
 * JHTaskExecutor and reports each outcome through the presenter's IAddLiveCameraCallback. There
 * are two routes: a JH camera submitted by SN and live title, and a GallaVo camera. For the
 * GallaVo route the caller gets a token from appKey/appSecret, pages through the device list with
 * that token, fills mInfo and then submits it. Both submit requests share the store ID and the
 * derived 0/1 store status, and a successful submit replaces mStoreId with the ID the server
 * returns. Every result is checked against a null mCallback, so results are dropped until
 * getPresenterCallback has run.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IAddLiveCameraCallback;
import com.jh.live.tasks.GetGallaVoDeviceListTask;
import com.jh.live.tasks.GetGallaVoTokenTask;
import com.jh.live.tasks.GetLiveTitleInfoTask;
import com.jh.live.tasks.SubmitLiveCameraTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqGallaVoDeviceDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitCameraBaseDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitCameraGallaVoDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitCameraGallaVoInfoDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitCameraJHDto;
import com.jh.live.tasks.dtos.results.LiveTitleInfo;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResGallaVoDeviceDto;
import com.jh.live.tasks.dtos.results.ResGallaVoDevicePageDto;
import com.jh.live.tasks.dtos.results.ResGallaVoTokenDto;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.utils.HttpUtils;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;

/**
 * 萤石直播添加设备
 */
public class AddLiveCameraModel extends BaseModel{
	private IAddLiveCameraCallback mCallback;
	/**店铺ID**/
	private String mStoreId;
	/**店铺审批状态（是否开通）  0 未开通  1 开通轻店**/
	private int mStoreStatus = 0;
	/**库里存储的店铺状态**/
	private int mStoreStateReal;
	/**数据的起始位置**/
	private int mPageIndex = 0;
	/**一次获取多少个数据**/
	private int mPageSize = 50;
	/**总页数=总数/每页的大小（向上取整）**/
	private int mPageTotal = -1;
	/**直播标题**/
	private ArrayList<DataModel> titleDatas = new ArrayList<DataModel>();
	/**
	 * GallaVo credentials and token are kept here by the caller through setters; getGallavoList
	 * reads mGallavoToken when it builds its query.
	 */
	private String mAppKey;
	private String mAppSecret;
	private String mGallavoToken;
	/**
	 * Device data sent by submitLiveCameraGallaVo; checkCanSubmitGallaVo rejects it when it is
	 * null or when any of its six checked fields is empty.
	 */
	private ReqSubmitCameraGallaVoInfoDto mInfo;
	public AddLiveCameraModel(IBasePresenterCallback basePresenterCallback) {
		super(basePresenterCallback);
	}
	@Override
	public void getPresenterCallback() {
		// Narrows the generic presenter callback; a presenter that does not implement
		// IAddLiveCameraCallback fails here with ClassCastException.
		mCallback = (IAddLiveCameraCallback) mBasePresenterCallback;
	}
	public String getmStoreId() {
		return mStoreId;
	}
	public void setmStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}
	/**
	 * Returns the raw stored state, not the 0/1 value that submit requests send.
	 */
	public int getmStoreStatus() {
		return mStoreStateReal;
	}
	public void setmStoreStatus(int mStoreStatus) {
		mStoreStateReal = mStoreStatus;
		// The raw value is kept for getmStoreStatus, while the value sent in submits collapses to
		// 1 only for the COMPLETE audit state and to 0 for any other state.
		if(mStoreStatus == RecruitmentModel.AuditState.COMPLETE.getState()){
			this.mStoreStatus = 1;
		}else{
			this.mStoreStatus = 0;
		}
	}
	public String getmAppKey() {
		return mAppKey;
	}
	public void setmAppKey(String mAppKey) {
		this.mAppKey = mAppKey;
	}
	public String getmAppSecret() {
		return mAppSecret;
	}
	public void setmAppSecret(String mAppSecret) {
		this.mAppSecret = mAppSecret;
	}
	public String getmGallavoToken() {
		return mGallavoToken;
	}
	public void setmGallavoToken(String mGallavoToken) {
		this.mGallavoToken = mGallavoToken;
	}
	public ReqSubmitCameraGallaVoInfoDto getmInfo() {
		return mInfo;
	}
	public void setmInfo(ReqSubmitCameraGallaVoInfoDto mInfo) {
		this.mInfo = mInfo;
	}
	/**
	 * 提交JH摄像头信息
	 * @param sn 设备SN号
	 * @param liveTitle 直播标题
	 */
	public void submitLiveCameraJH(String sn,String liveTitle){
		// An empty message means validation passed; a non-empty one goes to submitCameraFailed
		// with isNetError false, and no task is queued.
		String message = checkCanSubmitJH(sn,liveTitle);
		if(!TextUtils.isEmpty(message)){
			if(mCallback != null){
				mCallback.submitCameraFailed(message,false);
			}
		}else{
			SubmitLiveCameraTask task = new SubmitLiveCameraTask(AppSystem.getInstance().getContext(), new ICallBack<ResApplyCommentDto>() {
				@Override
				public void success(ResApplyCommentDto obj) {
					if(obj.isIsSuccess()){
						// On server-side success the returned store ID replaces mStoreId, so later
						// submits from this model carry it.
						mStoreId = obj.getStoreId();
						if(mCallback != null){
							mCallback.submitCameraSuccessed(obj);
						}
					}else{
						if(mCallback != null){
							mCallback.submitCameraFailed(obj.getMessage(),false);
						}
					}					
				}
				
				@Override
				public void fail(String errMsg,boolean isNetError) {
					if(mCallback != null){
						mCallback.submitCameraFailed(errMsg,isNetError);
					}
				}
			}) {
				@Override
				public ReqSubmitCameraBaseDto initRequest() {
					// Reads mStoreId and mStoreStatus from the model instead of capturing them, so
					// the request carries whatever the fields hold when the task calls
					// initRequest.
					ReqSubmitCameraJHDto dto = new ReqSubmitCameraJHDto();
					dto.setStoreId(mStoreId);
					dto.setStoreStatus(mStoreStatus);
					dto.setLiveTitle(liveTitle);
					dto.setSn(sn);
					return dto;
				}
				
				@Override
				public String initRequestUrl() {
					return HttpUtils.submitLiveCamera();
				}
			};
			JHTaskExecutor.getInstance().addTask(task);
		}
	}
	public void getGallaVoToken(String appKey,String appSecret){
		String message = checkCanGetGallaVoToken(appKey,appSecret);
		if(!TextUtils.isEmpty(message)){
			if(mCallback != null){
				mCallback.getGallaVoTokenFailed(message,false);
			}
		}else{
			GetGallaVoTokenTask task = new GetGallaVoTokenTask(AppSystem.getInstance().getContext(), new ICallBack<ResGallaVoTokenDto>() {
				@Override
				public void success(ResGallaVoTokenDto obj) {
					// The token service signals success with the string code "200"; any other code
					// passes the service's msg to getGallaVoTokenFailed with isNetError false.
					if("200".equals(obj.getCode())){						
						if(mCallback != null){
							mCallback.getGallaVoTokenSuccessed(obj);
						}
					}else{
						if(mCallback != null){
							mCallback.getGallaVoTokenFailed(obj.getMsg(),false);
						}
					}					
				}
				
				@Override
				public void fail(String errMsg,boolean isNetError) {
					if(mCallback != null){
						mCallback.getGallaVoTokenFailed(errMsg,isNetError);
					}
				}
			}) {
				@Override
				public String initRequest() {
					// Builds a form-style body by plain concatenation, e.g. appKey=k&appSecret=s,
					// with the values appended as given.
					StringBuffer sBuffer = new StringBuffer();
					sBuffer.append("appKey=").append(appKey)
					.append("&appSecret=").append(appSecret);
					return sBuffer.toString();
				}
			};
			JHTaskExecutor.getInstance().addTask(task);
		}
	}
	/**
	 * 初始化拉取设备列表
	 */
	public void initGallaVoList(){
		// Restarting at page 0 lets a fresh load follow earlier paging; mPageTotal keeps its old
		// value until the new response arrives.
		mPageIndex = 0;
		getGallavoList();
	}
	/**
	 * 上拉加载更多设备列表
	 */
	public void loadMoreGallavoList(){
		// mPageTotal stays -1 until a list response succeeds, so paging is unlimited before then;
		// after that the index advances only while it is at most mPageTotal.
		if(mPageTotal < 0 || mPageIndex <= mPageTotal){
			mPageIndex++;
			getGallavoList();
		}
	}
	/**
	 * 获取设备列表
	 */
	private void getGallavoList(){
		GetGallaVoDeviceListTask task = new GetGallaVoDeviceListTask(AppSystem.getInstance().getContext(), new ICallBack<ResGallaVoDeviceDto>() {
			@Override
			public void success(ResGallaVoDeviceDto obj) {
				if("200".equals(obj.getCode())){
					ResGallaVoDevicePageDto page = obj.getPage();
					// Example: a total of 120 with mPageSize 50 gives ceil(2.4) = 3. A total of 0
					// sets 0, so loadMoreGallavoList stops once the index has passed 0.
					if(page.getTotal() == 0){
						//一个也没有
						mPageTotal = 0;
					}else{
						//不足一页按一页算
						mPageTotal = (int) Math.ceil((double)page.getTotal()/mPageSize);
					}
					if(mCallback != null){
						mCallback.getGallaVoListSuccessed(obj);
					}
				}else{
					// This undoes the increment made by loadMoreGallavoList, so the next call asks
					// for the same page again. The clamp keeps a failed first load at 0.
					mPageIndex--;
					if(mPageIndex < 0){
						mPageIndex = 0;
					}
					if(mCallback != null){
						mCallback.getGallaVoListFailed(obj.getMsg(),false);
					}
				}					
			}
			
			@Override
			public void fail(String errMsg,boolean isNetError) {
				// Same rollback as the non-200 branch, here for transport failures.
				mPageIndex--;
				if(mPageIndex < 0){
					mPageIndex = 0;
				}
				if(mCallback != null){
					mCallback.getGallaVoListFailed(errMsg,isNetError);
				}
			}
		}) {
			@Override
			public String initRequest() {
				ReqGallaVoDeviceDto request = new ReqGallaVoDeviceDto();
				request.setAccessToken(mGallavoToken);
				request.setPageSize(mPageSize);
				request.setPageStart(mPageIndex);
				// The query carries the token, the current page index as pageStart and the page
				// size, e.g. accessToken=t&pageStart=2&pageSize=50.
				StringBuffer sBuffer = new StringBuffer();
				sBuffer.append("accessToken=").append(mGallavoToken)
				.append("&pageStart=").append(mPageIndex)
				.append("&pageSize=").append(mPageSize);
				return sBuffer.toString();
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	/**
	 * 提交萤石摄像头设备
	 */
	public void submitLiveCameraGallaVo(){
		// Validation runs before any task is created; the first problem found is reported as a
		// non-network failure.
		String message = checkCanSubmitGallaVo();
		if(!TextUtils.isEmpty(message)){
			if(mCallback != null){
				mCallback.submitCameraFailed(message,false);
			}
		}else{
			SubmitLiveCameraTask task = new SubmitLiveCameraTask(AppSystem.getInstance().getContext(), new ICallBack<ResApplyCommentDto>() {
				@Override
				public void success(ResApplyCommentDto obj) {
					if(obj.isIsSuccess()){
						mStoreId = obj.getStoreId();
						if(mCallback != null){
							mCallback.submitCameraSuccessed(obj);
						}
					}else{
						if(mCallback != null){
							mCallback.submitCameraFailed(obj.getMessage(),false);
						}
					}					
				}
				
				@Override
				public void fail(String errMsg,boolean isNetError) {
					if(mCallback != null){
						mCallback.submitCameraFailed(errMsg,isNetError);
					}
				}
			}) {
				@Override
				public ReqSubmitCameraBaseDto initRequest() {
					ReqSubmitCameraGallaVoDto request = new ReqSubmitCameraGallaVoDto();
					request.setStoreId(mStoreId);
					request.setStoreStatus(mStoreStatus);
					// mInfo is sent as the caller set it and is not rebuilt here.
					request.setGallavoInfo(mInfo);
					return request;
				}
				
				@Override
				public String initRequestUrl() {
					return HttpUtils.submitBusLiveGallavo();
				}
			};
			JHTaskExecutor.getInstance().addTask(task);
		}
	}
	/**
	 * Returns the message of the first failing check, or an empty string; SN is checked before
	 * title.
	 */
	private String checkCanSubmitJH(String sn,String liveTitle){
		if(TextUtils.isEmpty(sn)){
			return "请输入设备SN号！";
		}else if(TextUtils.isEmpty(liveTitle)){
			return "请选择直播标题！";
		}
		return "";
	}
	private String checkCanGetGallaVoToken(String appKey,String appSecret){
		if(TextUtils.isEmpty(appKey)){
			return "请输入appKey！";
		}else if(TextUtils.isEmpty(appSecret)){
			return "请输入appSecret！";
		}
		return "";
	}
	/**
	 * Fields are checked in a fixed order, so only the first missing one is reported; an empty
	 * name is reported as a missing live title.
	 */
	private String checkCanSubmitGallaVo(){
		if(mInfo == null){
			return "萤石直播数据错误";
		}
		if(TextUtils.isEmpty(mInfo.getAppKey())){
			return "萤石appKey错误！";
		}else if(TextUtils.isEmpty(mInfo.getAppSecret())){
			return "萤石appSecret错误！";
		}else if(TextUtils.isEmpty(mInfo.getChannelNo())){
			return "萤石通道号错误！";
		}else if(TextUtils.isEmpty(mInfo.getDeviceSerial())){
			return "萤石序列号错误！";
		}else if(TextUtils.isEmpty(mInfo.getName())){
			return "请选择直播标题！";
		}else if(TextUtils.isEmpty(mInfo.getToken())){
			return "萤石Token错误！";
		}
		return "";
	}
	/**
	 * 获取直播的标题候选值
	 */
	public void getLiveTitleInfo(){
		GetLiveTitleInfoTask task = new GetLiveTitleInfoTask(AppSystem.getInstance().getContext(), new ICallBack<ResLiveTitleInfos>() {
			
			@Override
			public void success(ResLiveTitleInfos obj) {
				// Title rows are added only on success, but the callback receives the response
				// either way, so the presenter has to check isIsSuccess itself.
				if(obj.isIsSuccess()){
					reGroupData(obj);
				}
				if(mCallback != null){
					mCallback.getLiveTitleSuccessed(obj);
				}
			}
			
			@Override
			public void fail(String errMsg,boolean isNetWork) {
				if(mCallback != null){
					mCallback.getLiveTitleFailed(errMsg,isNetWork);
				}
			}
		}) {
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	private void reGroupData(ResLiveTitleInfos titleInfos) {
		// Appends a DataModel holding each info's code and name to titleDatas, the same list that
		// getTitleDatas hands out.
		for(LiveTitleInfo info: titleInfos.getInfos()){
			DataModel dataModel = new DataModel();
			dataModel.setCode(info.getCode());
			dataModel.setName(info.getName());
			titleDatas.add(dataModel);
		}
	}
	/**
	 * Returns the model's own list, so the caller sees later additions.
	 */
	public ArrayList<DataModel> getTitleDatas() {
		return titleDatas;
	}
}
