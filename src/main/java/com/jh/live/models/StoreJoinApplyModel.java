/*
 * Fetches the current user's store application records and passes the raw result to the presenter
 * through mCallback. mCallback is set by getPresenterCallback; while it is null, results and
 * errors are dropped.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IStoreJoinApplyCallback;
import com.jh.live.tasks.GetBusinessReplyListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqBusinessReplyLists;
import com.jh.live.tasks.dtos.results.ResBusinessCategory;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;

import java.util.ArrayList;
import java.util.List;

/**<p>门店申请记录</p>
**/
public class StoreJoinApplyModel extends BaseModel{

	private IStoreJoinApplyCallback mCallback;
	private List<ResBusinessCategory> mCategoryTags = new ArrayList<ResBusinessCategory>();
	
	public StoreJoinApplyModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (IStoreJoinApplyCallback) mBasePresenterCallback;
	}
	
	
	/**
	 * The request carries only the app id and the current user id, with no store id. Success is
	 * forwarded without checking the server flag, so the presenter judges the result.
	 */
	public void getBusinessApplyList(){
		ICallBack<ResBusinessReplyLists> callback = new ICallBack<ResBusinessReplyLists>(){
			@Override
			public void success(ResBusinessReplyLists data) {
				if (mCallback != null) {
					mCallback.successed(data);
				}
			}
			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (mCallback != null) {
					mCallback.failed(errMsg, isNoNetWork);
				}
			}
		};
		GetBusinessReplyListTask task = new GetBusinessReplyListTask(
				AppSystem.getInstance().getContext(), callback) {
			@Override
			public ReqBusinessReplyLists initRequest() {
				ReqBusinessReplyLists replys = new ReqBusinessReplyLists();
				replys.setAppId(AppSystem.getInstance().getAppId());
				replys.setUserId(ContextDTO.getCurrentUserId());
				return replys;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

}
