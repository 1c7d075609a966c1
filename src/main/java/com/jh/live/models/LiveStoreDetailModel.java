/*
 * Holds the state of a store detail screen and performs its server calls and display conversions.
 * The caller fills in the store id, app id, shop app id and location, then calls getStoreDetail.
 * The request is built from those fields when the task builds it, and the result goes to the
 * presenter callback. After setPlayInfo picks a live entry, getJHLiveAuthKey checks the age of
 * that entry's auth key and, once it is old enough, asks the server for a new one and writes it
 * back into the entry. The remaining methods turn server strings into an icon resource, distance
 * text, business-hour lines, coordinates, a phone list and web page URLs.
 */
package com.jh.live.models;

import android.text.TextUtils;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.download.UriEncoder;
import com.jh.common.login.ILoginService;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ILiveStoreDetailCallback;
import com.jh.live.tasks.GetJHLiveAuthKeyTask;
import com.jh.live.tasks.GetLiveStoreDetailTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreDetailDto;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreDetailSubDto;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveKeysDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreDetailDto;
import com.jh.live.tasks.dtos.results.ResStoreDetailLiveInfoDto;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.GUID;
import com.jh.utils.UrlResolution;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveStoreDetailModel extends BaseModel {
	/**
	 * Assigned in getPresenterCallback. Every task result checks it for null, so results that
	 * arrive with no callback are dropped.
	 */
	private ILiveStoreDetailCallback mCallback;
	private String mStoreId;
	private String mAppId;
	private String mLat;
	/**
	 * These stay as strings for the request. getLatitude and getLongitude parse them, returning 0
	 * when empty.
	 */
	private String mLng;		//当前位置的经纬度，后台计算与商家距离所传
	private String mProvince;	//商家所在省
	private String mCity;	//商家所在市
	private String mCommentUrl;	//商家评论链接
	private int praiseNum;
	/**
	 * getStoreDetail and getLoadUrl replace one fixed GUID literal here with a freshly generated
	 * GUID and store it back, so later calls reuse the generated value.
	 */
	private String mShopAppId;	//商家平台应用标识，
	
	//用于直播tag切换的字段
	private int mPlayingPosition = -1;	//正在播放的位置
	//用于更新界面的position和当前播放信息对象
	private ResStoreDetailLiveInfoDto mPlayingDto;
	//上一次选中的View
	private View mSelectView;
	private String mPic;
	/**
	 * Each setPhoneNums call appends, and nothing in this class clears the list, so numbers from
	 * earlier calls remain.
	 */
	private List<String> storeNums = new ArrayList<>();
	
	public LiveStoreDetailModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ILiveStoreDetailCallback) mBasePresenterCallback;
	}
	
	/**设置点击进去的商家标识*/
	public void setStoreId(String storeId) {
		this.mStoreId = storeId;
	}
	
	public String getStoreId(){
		return mStoreId;
	}
	
	/**设置当前应用的app标识*/
	public void setAppId(String appId) {
		this.mAppId = appId;
	}
	
	public String getAppId(){
		return mAppId;
	}
	
	/**设置当前位置的纬度*/
	public void setLatitude(String lat) {
		this.mLat = lat;
	}
	
	/**设置当前位置的经度*/
	public void setLongitude(String lng){
		this.mLng = lng;
	}

	public void setCity(String city) {
		this.mCity = city;
	}

	public void setProvince(String province) {
		this.mProvince = province;
	}
	
	public String getShopAppId() {
		return mShopAppId;
	}

	public void setShopAppId(String mShopAppId) {
		this.mShopAppId = mShopAppId;
	}

	/**获取商家详情*/
	public void getStoreDetail(){
		GetLiveStoreDetailTask task = new GetLiveStoreDetailTask(AppSystem.getInstance().getContext(), new ICallBack<ResLiveStoreDetailDto>(){
			@Override
			public void success(ResLiveStoreDetailDto data) {
				if(mCallback != null){
					mCallback.getLiveDetailSuccessed(data);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if(mCallback != null){
					mCallback.getLiveDetailFailed(errMsg, isNoNetWork);
				}
			}
		}){

			@Override
			public ReqLiveStoreDetailDto initRequest() {
				ReqLiveStoreDetailDto request = new ReqLiveStoreDetailDto();
				ReqLiveStoreDetailSubDto subRe = new ReqLiveStoreDetailSubDto();
				subRe.setAppId(mAppId);
				subRe.setStoreId(mStoreId);
				subRe.setUserId(ContextDTO.getCurrentUserId());
				subRe.setLat(mLat);
				subRe.setLng(mLng);
				if("00000000-0000-0000-0000-000000000000".equals(mShopAppId)){
					mShopAppId = GUID.getGUID();
				}
				subRe.setShopAppId(mShopAppId);
				request.setGetStoreDetailInfoSearchDTO(subRe);
				return request;
			}
			
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**获取直播播放授权key*/
	public void getJHLiveAuthKey(){
		// setPlayInfo must have been called first. The loop matches key names without regard to
		// case, and if several keys match, the last one's value wins.
		if(mPlayingDto.getLiveKeys() != null){
			String auth_key = "";
			for (ResLiveKeysDto dto : mPlayingDto.getLiveKeys()) {
				if(dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_AUTHKEY)){
					auth_key = dto.getKeyValue();
				}
			}
			if(!TextUtils.isEmpty(auth_key)){
				//取到authkey之前的时间
				String oldTime = auth_key.substring(0, auth_key.indexOf("-"));
				// If parsing fails, the value stays -1, the check below fails and no refresh is
				// requested.
				long oldTimeL = -1;
				//需要判断key是否效验过期
				try {
					oldTimeL = Long.parseLong(oldTime);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if(oldTimeL >= 0){
					long nowTimeL = (long) Math.round((System.currentTimeMillis()/1000));
					long l = nowTimeL - oldTimeL;
					// With a key stamped 1000 and a current time of 2700, the age is 1700 and a
					// new key is requested. At 2699 the age is 1699, so nothing is sent and no
					// callback fires at all.
					if(nowTimeL - oldTimeL >= 1700){
						//需要获取新的authkey
						GetJHLiveAuthKeyTask task = new GetJHLiveAuthKeyTask(AppSystem.getInstance().getContext(), new ICallBack<ResJHLiveAuthKeyDto>(){
							@Override
							public void success(ResJHLiveAuthKeyDto data) {
								// Only a successful reply overwrites the stored key, with the
								// reply's message. The callback is still told of every reply,
								// successful or not.
								if(data.isIsSuccess()){
									if(mPlayingDto.getLiveKeys() != null){
										for (ResLiveKeysDto dto : mPlayingDto.getLiveKeys()) {
											if(dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_AUTHKEY)){
												dto.setKeyValue(data.getMessage());
											}
										}
									}
								}
								if(mCallback != null){
									mCallback.getJHLiveAuthKeySuccessed(data);
								}
							}
							@Override
							public void fail(String errMsg, boolean isNoNetWork) {
								if(mCallback != null){
									mCallback.getJHLiveAuthKeyFailed(errMsg, isNoNetWork);
								}
							}
						}){

							@Override
							public ReqJHLiveAuthKeyDto initRequest() {
								// The refresh request carries the entry's MAC and number keys,
								// matched by name without regard to case.
								ReqJHLiveAuthKeyDto req = new ReqJHLiveAuthKeyDto();
								if(mPlayingDto.getLiveKeys() != null){
									for (ResLiveKeysDto dto : mPlayingDto.getLiveKeys()) {
										if(dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_MAC)){
											req.setJhmac(dto.getKeyValue());
										}else if(dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_NO)){
											req.setJhno(dto.getKeyValue());
										}
									}
								}
								return req;
							}
							
						};
						JHTaskExecutor.getInstance().addTask(task);
					}
				}
			}
		}
	}
	
	public void setPlayInfo(ResStoreDetailLiveInfoDto playingDto){
		this.mPlayingDto = playingDto;
	}
	
	public void setPlayPositon(int playingPosition){
		this.mPlayingPosition = playingPosition;
	}
	
	public int getPlayingPosition(){
		return mPlayingPosition;
	}
	
	public ResStoreDetailLiveInfoDto getPlayInfo(){
		return mPlayingDto;
	}
	
	/**根据监管评分获取监管评分图标*/
	public int getGovGradeImg(String govGrade) {
		// Only the nine combinations of A–C and 1–3 map to an icon. Any other value, null
		// included, returns 0.
		if("A|1".equals(govGrade)){
			return R.drawable.live_store_a_1;
		}else if("A|2".equals(govGrade)){
			return R.drawable.live_store_a_2;
		}else if("A|3".equals(govGrade)){
			return R.drawable.live_store_a_3;
		}else if("B|1".equals(govGrade)){
			return R.drawable.live_store_b_1;
		}else if("B|2".equals(govGrade)){
			return R.drawable.live_store_b_2;
		}else if("B|3".equals(govGrade)){
			return R.drawable.live_store_b_3;
		}else if("C|1".equals(govGrade)){
			return R.drawable.live_store_c_1;
		}else if("C|2".equals(govGrade)){
			return R.drawable.live_store_c_2;
		}else if("C|3".equals(govGrade)){
			return R.drawable.live_store_c_3;
		}
		return 0;
	}

	public double getLongitude() {
		// Non-numeric text makes Double.parseDouble throw NumberFormatException.
		return TextUtils.isEmpty(mLng) ? 0 : Double.parseDouble(mLng);
	}

	public double getLatitude() {
		return TextUtils.isEmpty(mLat) ? 0 : Double.parseDouble(mLat);
	}

	public String getCity() {
		return mCity;
	}

	public String getProvince() {
		return mProvince;
	}

	/**进入评论页面*/
	public void gotoMoreComment(String storeName) {
		// With no comment URL set, a short toast is shown and no page opens.
		if(TextUtils.isEmpty(mCommentUrl)){
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance().getContext().getString(R.string.err_live_goto_comment_params_is_null));
		}else{
			//调用公司评论的接口
			String tempUrl = mCommentUrl;
			// Only URLs that contain jhparams are rewritten. Each parameter name found inside the
			// jhparams value is filled in, for example UserId becomes the logged-in user's id.
			// Then jhparams itself is removed and the parameters are appended to the URL.
			if(tempUrl.toLowerCase().contains("jhparams=")){
				//表示需要参数，进行参数处理
				Map<String, String> params = UrlResolution.URLRequest(tempUrl);
				String jhParams = params.get("jhparams");
				if(jhParams.contains("AppId")){
					params.put("AppId", AppSystem.getInstance().getAppId());
				}
				if(jhParams.contains("UserId")){
					params.put("UserId", ILoginService.getIntance().getLoginUserId());
				}
				if(jhParams.contains("ProductType")){
					params.put("ProductType", "31");		//存储app的产品类型
				}
				if(jhParams.contains("BusinessId")){
					params.put("BusinessId", mStoreId);	//存储商家的Id
				}
				if(jhParams.contains("Title")){
					params.put("Title", storeName);		//存储商家的Title
				}
				if(jhParams.contains("ShowType")){
					params.put("ShowType", "10-11-5-10");
				}
				// Login state sets IsLogin to 1 and isAnonymous to 0; logged out gives the
				// reverse. Each is set only if jhparams names it.
				if(ILoginService.getIntance().isUserLogin()){
					if(jhParams.contains("IsLogin")){
						params.put("IsLogin", "1");
					}
					if(jhParams.contains("isAnonymous")){
						params.put("isAnonymous", "0");
					}
				}else{
					if(jhParams.contains("IsLogin")){
						params.put("IsLogin", "0");
					}
					if(jhParams.contains("isAnonymous")){
						params.put("isAnonymous", "1");
					}
				}
				params.remove("jhparams");
				tempUrl = UriEncoder.appendParams(params, tempUrl, null);
			}
			JHWebViewData data = new JHWebViewData();
			data.setUrl(tempUrl);
			JHWebReflection.startJHWebview(AppSystem.getInstance().getContext(), data);
		}
	}

	public void setCommentUrl(String commentUrl) {
		this.mCommentUrl = commentUrl;
	}

	/**
	 * 设置当前点击的item
	 * 
	 * @param view
	 */
	public void setSelectView(View view) {
		// Clearing the previous view first keeps at most one view selected through this method.
		if (mSelectView != null) {
			mSelectView.setSelected(false);
		}
		view.setSelected(true);
		mSelectView = view;
	}
	
	public void setPhoneNums(String  storeTel){
		// "111,222" adds two entries. String.split drops trailing empty pieces, so "111," adds
		// only "111".
		if(storeTel.contains(",")){
			String[] storeTels = storeTel.split(",");
			for (int i = 0; i < storeTels.length; i++) {
				storeNums.add(storeTels[i]);
			}
		}else{
			storeNums.add(storeTel);
		}
	}
	
	public List<String> getPhoneNums(){
		return storeNums;
	}
	
	public String getRealDistance(String distance){
		return changeDiatanceNew(distance);
	}

	/**
	 * Empty or null input gives "". Below 1000 it shows whole metres, from 1000 up kilometres with
	 * one decimal.
	 */
	public static String changeDiatanceNew(String distance) {
		// "850.6" gives "851m", and "1234" gives 1.234, formatted as "1.2km". Non-numeric text
		// throws NumberFormatException.
		String realDistance = "";
		if (!TextUtils.isEmpty(distance)) {
			double parseDouble = Double.parseDouble(distance);
			if (parseDouble < 1000) {// 小于 1000M 采用保留整数
				DecimalFormat zheng = new DecimalFormat("0");
				realDistance = zheng.format(parseDouble) + "m";
			} else if (parseDouble >= 1000) {// 大于等于1000时，转换为km，保留小数点一位
				DecimalFormat xiao = new DecimalFormat("0.0");
				realDistance = xiao.format(parseDouble / 1000.0) + "km";
			}
		}
		return realDistance;
	}
	
	public StringBuffer setBusinessHours(String businessHours){
		StringBuffer buffer = new StringBuffer();
		// "9:00-12:00,14:00-18:00" becomes two lines joined by one newline, with no newline after
		// the last.
		if(businessHours.contains(",")){
			String[] storeTels = businessHours.split(",");
			for (int i = 0; i < storeTels.length; i++) {
				buffer.append(storeTels[i]);
				if((i + 1) != storeTels.length){
					buffer.append("\n");
				}
			}
		}else{
			buffer.append(businessHours);
		}
		return buffer;
	}
	
	public double getOrdinateLon(String ordinateLon){
		return TextUtils.isEmpty(ordinateLon) ? 0 : Double.parseDouble(ordinateLon);
	}
	
	public double getOrdinateLat(String ordinateLat){
		return TextUtils.isEmpty(ordinateLat) ? 0 : Double.parseDouble(ordinateLat);
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getPraiseNum() {
		return praiseNum;
	}
	
	public void setStorePic(String pic) {
		this.mPic = pic;
	}
	
	public String getPic() {
		return this.mPic;
	}
	
	/**
	 * Values are concatenated without encoding, so a null field appears as the text "null" in the
	 * URL.
	 */
	public String getLoadUrl(){
		
		if("00000000-0000-0000-0000-000000000000".equals(mShopAppId)){
			mShopAppId = GUID.getGUID();
		}
		
		String storeId = getStoreId();
		String shopAppId = getShopAppId();
		String appId = getAppId();
		String lat = mLat;
		String lng = mLng;
		String uid = ContextDTO.getCurrentUserId();
		return AddressConfig.getInstance().getAddress("WapAddress")+"AStore/Store/storeDetail?storeId="+storeId+"&shopAppId="+shopAppId+"&appId="+appId+"&lat="+lat+"&lng="+lng+"&userId="+uid;
	}

}
