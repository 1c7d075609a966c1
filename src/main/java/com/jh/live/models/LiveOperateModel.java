/*
 * Toggles the current user's praise on one live and mirrors the result in a local praise table.
 * The live id must be set first. checkLiveIsPraise reads the local table, and livePraise then
 * sends a praise or un-praise request based on that state. The table changes only after the server
 * reports success, and the new state and count then go to the presenter callback.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.db.DBHelper;
import com.jh.live.personals.callbacks.ILivePraiseResultCallback;
import com.jh.live.tasks.LivePraiseTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLivePraiseDto;
import com.jh.live.tasks.dtos.requests.ReqLivePraiseSubDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

public class LiveOperateModel extends BaseModel {
	private ILivePraiseResultCallback mCallback;
	private String mLiveId;
	private DBHelper dbHelper;

	public LiveOperateModel(IBasePresenterCallback pCallback) {
		super(pCallback);
		dbHelper = new DBHelper(AppSystem.getInstance().getContext());
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ILivePraiseResultCallback) mBasePresenterCallback;
	}

	public String getLiveId() {
		return mLiveId;
	}

	public void setLiveId(String liveId) {
		this.mLiveId = liveId;
	}

	/**
	 * A null id counts as not praised, and the database is not touched.
	 */
	public boolean checkLiveIsPraise() {
		return mLiveId != null && dbHelper.checkStoreIsPraise(mLiveId);
	}

	/**
	 * 点赞，已赞过则取消赞；结果记入本地点赞表
	 */
	public void livePraise() {
		// The id and the current state are captured before the task is queued. A later setLiveId
		// or table change therefore cannot alter which live, or which operation, this request and
		// its callback act on.
		final String liveId = mLiveId;
		final boolean isPraised = checkLiveIsPraise();
		JHTaskExecutor.getInstance().addTask(new LivePraiseTask(AppSystem.getInstance().getContext(), new ICallBack<ResulLivePraiseDto>() {
			@Override
			public void success(ResulLivePraiseDto data) {
				if (isPraised) {
					dbHelper.deletePraise(liveId);
				} else {
					dbHelper.insertPraise(liveId);
				}
				// Reports the flipped state together with the praise count the server returned.
				mCallback.praiseSuccessed(!isPraised, data.getPraiseNum());
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				mCallback.praiseFailed(errMsg, isNoNetWork);
			}
		}) {
			@Override
			public ReqLivePraiseDto initRequest() {
				ReqLivePraiseSubDto sub = new ReqLivePraiseSubDto();
				sub.setAppId(AppSystem.getInstance().getAppId());
				sub.setLiveId(liveId);
				// -1 removes an existing praise and 1 adds one. Example: a live already praised
				// sends -1, and on success the row is deleted.
				sub.setOperateType(isPraised ? -1 : 1);
				sub.setUserId(ContextDTO.getCurrentUserId());
				ReqLivePraiseDto req = new ReqLivePraiseDto();
				req.setLivePraiseDTO(sub);
				return req;
			}
		});
	}
}
