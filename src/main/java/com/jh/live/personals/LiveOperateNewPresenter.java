/*
 * Drives the store praise (like) button on the live screen. It asks LiveOperateNewModel whether
 * the store is already praised to pick the starting icon, and sends praise actions through the
 * model. It turns the results into icon and count updates on the view, or into a short toast. The
 * remaining methods pass report, store and play-type values to and from the model.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.models.LiveOperateNewModel;
import com.jh.live.personals.callbacks.ILiveOperateCallback;
import com.jh.live.personals.callbacks.ILivePraiseCallback;
import com.jh.live.personals.callbacks.ILiveStorePraiseCallback;
import com.pelmedor.commonlib.R;

public class LiveOperateNewPresenter extends BasePresenter implements ILiveStorePraiseCallback{
	private LiveOperateNewModel mModel;
	private Context mContext;
	private ILivePraiseCallback praiseCallBack;
	
	/**
	 * Cast once in the constructor from the view callback, since getViewCallback is empty. The
	 * view passed in must implement ILiveOperateCallback.
	 */
	ILiveOperateCallback vCallback;
	
	public LiveOperateNewPresenter(Context context,
			IBaseViewCallback viewCallback) {
		super(context, viewCallback);
		this.mContext = context;
		vCallback = (ILiveOperateCallback) viewCallback;
	}
	
	public void setPraiseCallBack(ILivePraiseCallback praiseCallBack){
		this.praiseCallBack = praiseCallBack;
	}

	
	public void initData(){
		//检查本地是否有该直播间数据,判断直播间赞的样式
		if (mModel.getStoreId() != null) {
			boolean isPraised = mModel.checkStoreIsPraise(mModel.getStoreId());
			if (isPraised) {
				vCallback.setPraiseResource(R.drawable.live_store_praise_clicked);
			} 
		}
		
	}
	
	
	/**
	 * 直播间点赞
	 */
	public void liveStorePraise(){
		// The outcome arrives in praiseSuccessed or praiseFailed.
		mModel.liveStorePraise(getStoreId());
		
	}
	
	@Override
	public void getViewCallback() {}

	@Override
	public void getModel() {
		mModel = new LiveOperateNewModel(this);
	}
	
	public String getStoreId() {
		return mModel.getStoreId();
	}

	public void setStoreId(String mStoreId) {
		mModel.setStoreId(mStoreId);
	}
	

	@Override
	public void praiseSuccessed(boolean isPraise) {
		// When isPraise is true, the view gets the clicked icon and setPraiseNum(true); when
		// false, it gets the unclicked icon and setPraiseNum(false).
		if (isPraise) {
			vCallback.setPraiseResource(R.drawable.live_store_praise_clicked);
			vCallback.setPraiseNum(true);
			
		}else {
			vCallback.setPraiseResource(R.drawable.live_store_praise_click);
			vCallback.setPraiseNum(false);
		}
	}
	
	@Override
	public void praiseFailed(String msg, boolean isNoNetWork) {
		// Message priority: no network comes first. Otherwise, if the store is still recorded as
		// praised, the failed action is taken as an un-praise and the cancel message is shown. In
		// any other case the default praise-failed text is used.
		String praiseStr = "赞失败";
		if (isNoNetWork) {
			praiseStr = "无网络";
		}else if (mModel.checkStoreIsPraise(mModel.getStoreId())) {
			praiseStr = "取消赞失败";
		}
		BaseToastV.getInstance(mContext).showToastShort(praiseStr);
	}

	public void setReportInfo(String mReportInfo) {
		mModel.setReportInfo(mReportInfo);
	}

	public void setReportTel(String mReportTel) {
		mModel.setReportTel(mReportTel);
	}

	public String getReportInfo() {
		return mModel.getReportInfo();
	}

	public String getReportTel() {
		return mModel.getReportTel();
	}

	public String getStoreName() {
		return mModel.getStoreName();
	}

	public void setStoreName(String storeName) {
		mModel.setStoreName(storeName);
	}

	public void setLiveType(int mLiveType){
		mModel.setLiveType(mLiveType);
	}
	
	public void setPlayType(int playtype){
		mModel.setPlayType(playtype);
	}
	
	public int getLiveType(){
		return mModel.getLiveType();
	}
	
	public int getPlaytype(){
		return mModel.getPlaytype();
	}
}
