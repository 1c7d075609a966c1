/*
 * Holds the identifiers of one live stream (live ID, small category ID, app ID) and fetches its
 * detail, sending them together with the stored longitude and latitude. The presenter keeps the
 * stream's key list, name, cover and navigation parameters here through setters. getJHLiveAuthKey
 * reads the auth key from that key list, and when the key's leading timestamp is old enough it
 * requests a new one using the list's mac and no entries. It then writes the result back into the
 * list. Results reach ILiveDetailCallback only after getPresenterCallback has set it.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ILiveDetailCallback;
import com.jh.live.sf.LiveLocationSF;
import com.jh.live.tasks.GetJHLiveAuthKeyTask;
import com.jh.live.tasks.GetLiveDetailTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.requests.ReqLiveDetailDto;
import com.jh.live.tasks.dtos.requests.ReqLiveDetailSubDto;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;
import com.jh.live.tasks.dtos.results.ResLiveKeysDto;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StartNaviDetailParams;

import java.util.List;

/**
 * 视频详情,Model层
 */
public class LiveDetailModel extends BaseModel{
	private ILiveDetailCallback mCallback;
	/** 直播ID **/
	private String mLiveId;
	/** 小的分类ID **/
	private String mCategoryId;
	/** 应用ID **/
	private String mAppId;
	/**
	 * Key/value pairs set by the presenter; getJHLiveAuthKey looks entries up by name ignoring
	 * case and rewrites the auth key entry in place.
	 */
	private List<ResLiveKeysDto> mLiveKeys;
	/**直播标题**/
	private String mLiveName;
	/**直播封面**/
	private String mLivePic;
	/**导航开始用的参数**/
	private StartNaviDetailParams mNavigation;
	public LiveDetailModel(IBasePresenterCallback basePresenterCallback) {
		super(basePresenterCallback);
	}
	@Override
	public void getPresenterCallback() {
		mCallback = (ILiveDetailCallback) mBasePresenterCallback;
	}
	public String getmLiveId() {
		return mLiveId;
	}
	public void setmLiveId(String mLiveId) {
		this.mLiveId = mLiveId;
	}
	public String getmCategoryId() {
		return mCategoryId;
	}
	public void setmCategoryId(String mCategoryId) {
		this.mCategoryId = mCategoryId;
	}
	public void setAPPId(String appID) {
		this.mAppId = appID;
	}
	public String getmAppId() {
		return mAppId;
	}
	/**
	 * 获取直播详情
	 */
	public void getLiveDetail() {
		GetLiveDetailTask task = new GetLiveDetailTask(AppSystem.getInstance().getContext(), new ICallBack<ResLiveDetailDto>() {
			
			@Override
			public void success(ResLiveDetailDto data) {
				if(mCallback != null){
					mCallback.getLiveDetailSuccessed(data);
				}
			}
			
			@Override
			public void fail(String errMsg,boolean isNetWork) {
				if(mCallback != null){
					mCallback.getLiveDetailFailed(errMsg,isNetWork);
				}
			}
		}) {
			@Override
			public ReqLiveDetailDto initRequest() {
				ReqLiveDetailDto requestDto = new ReqLiveDetailDto();
				ReqLiveDetailSubDto dto = new ReqLiveDetailSubDto();
				dto.setAppId(mAppId);
				dto.setLiveId(mLiveId);
				dto.setsCategoryId(mCategoryId);
				// Location is read from LiveLocationSF when the request is built; longitude goes
				// to OrdinateH and latitude to OrdinateV.
				LiveLocationSF locationSF = LiveLocationSF.getInstance(AppSystem.getInstance().getContext());
				dto.setOrdinateH(locationSF.getLng());
				dto.setOrdinateV(locationSF.getLat());
				requestDto.setGetLiveDetailNewDTO(dto);
				return requestDto;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	public void setLiveKeys(List<ResLiveKeysDto> liveKeys) {
		this.mLiveKeys = liveKeys;
	}
	public List<ResLiveKeysDto> getLiveKeys(){
		return mLiveKeys;
	}
	public void setLiveName(String name) {
		this.mLiveName = name;
	}
	public String getLiveName() {
		return mLiveName;
	}
	public StartNaviDetailParams getNavigation() {
		return mNavigation;
	}
	public void setNavigation(StartNaviDetailParams mNavigation) {
		this.mNavigation = mNavigation;
	}
	/**
	 * 获取JH直播的auth key，过期时重新换取
	 */
	public void getJHLiveAuthKey(){
		// With no key list, or no non-empty auth key entry, nothing is queued and no callback
		// fires.
		if(mLiveKeys != null){
			String auth_key = "";
			// When several entries match, the last one's value wins.
			for (ResLiveKeysDto dto : mLiveKeys) {
				if(dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_AUTHKEY)){
					auth_key = dto.getKeyValue();
				}
			}
			if(!TextUtils.isEmpty(auth_key)){
				//获取到了JH直播的authKey
				String oldTime = auth_key.substring(0, auth_key.indexOf("-"));
				long oldTimeL = -1;
				try{
					oldTimeL = Long.parseLong(oldTime);
				}catch(NumberFormatException e){
					e.printStackTrace();
				}
				// A prefix that does not parse leaves -1, so no refresh happens.
				if(oldTimeL >= 0){
					long nowTimeL = Math.round(System.currentTimeMillis()/1000);
					// Example: a prefix of 1000 with now at 2800 gives 1800 ≥ 1700, so a new key
					// is requested; at 2600 the difference is 1600 and the old key is kept without
					// any callback.
					if(nowTimeL - oldTimeL >= 1700L){
						//过期 重新换取
						GetJHLiveAuthKeyTask task = new GetJHLiveAuthKeyTask(AppSystem.getInstance().getContext(), new ICallBack<ResJHLiveAuthKeyDto>() {
							
							@Override
							public void success(ResJHLiveAuthKeyDto data) {
								// The new key comes back in the message field and replaces every
								// auth key entry, so the next call and later readers of
								// getLiveKeys see it.
								if(data.isIsSuccess()){
									//修改list数据，便于下次传递
									if(mLiveKeys != null){
										for (ResLiveKeysDto dto : mLiveKeys) {
											if(dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_AUTHKEY)){
												dto.setKeyValue(data.getMessage());
											}
										}
									}
								}
								// Called for any response that arrives, whether or not isIsSuccess
								// is true; the presenter receives the raw result.
								if(mCallback != null){
									mCallback.getJHLiveAuthKeySuccessed(data);
								}
							}
							
							@Override
							public void fail(String errMsg,boolean isNetWork) {
								if(mCallback != null){
									mCallback.getJHLiveAuthKeyFailed(errMsg,isNetWork);
								}
							}
						}) {
							@Override
							public ReqJHLiveAuthKeyDto initRequest() {
								// The request carries the mac and no values from the key list; a
								// missing entry leaves its field unset.
								ReqJHLiveAuthKeyDto authKeyDto = new ReqJHLiveAuthKeyDto();
								if(mLiveKeys != null){
									for (ResLiveKeysDto dto : mLiveKeys) {
										if(dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_MAC)){
											authKeyDto.setJhmac(dto.getKeyValue());
										}else if(dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_NO)){
											authKeyDto.setJhno(dto.getKeyValue());
										}
									}
								}
								return authKeyDto;
							}
						};
						JHTaskExecutor.getInstance().addTask(task);
					}
				}
			}
		}
	}
	public String getLivePic() {
		return mLivePic;
	}
	public void setLivePic(String mLivePic) {
		this.mLivePic = mLivePic;
	}
}
