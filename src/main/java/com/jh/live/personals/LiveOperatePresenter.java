/*
 * Drives the like button of a live player. initData sets the icon from mModel.checkLiveIsPraise,
 * and livePraise sends the like request through LiveOperateModel. praiseSuccessed then updates the
 * icon and state on the view and forwards the new total to an optional listener. The live id is
 * kept in the model, so setLiveId is what ties these calls to one live.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BasePresenter;
import com.jh.live.models.LiveOperateModel;
import com.jh.live.personals.callbacks.ILiveOperateCallback;
import com.jh.live.personals.callbacks.ILivePraiseCallback;
import com.jh.live.personals.callbacks.ILivePraiseResultCallback;
import com.pelmedor.commonlib.R;

/**
 * 直播点赞
 */
public class LiveOperatePresenter extends BasePresenter implements ILivePraiseResultCallback {
	private LiveOperateModel mModel;
	private ILiveOperateCallback mViewCallback;
	private ILivePraiseCallback mPraiseCallBack;

	public LiveOperatePresenter(Context context, ILiveOperateCallback viewCallback) {
		super(context, viewCallback);
	}

	@Override
	public void getViewCallback() {
		mViewCallback = (ILiveOperateCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new LiveOperateModel(this);
	}

	/**
	 * 按本地记录显示点赞图标
	 */
	public void initData() {
		mViewCallback.setPraiseResource(mModel.checkLiveIsPraise() ? R.drawable.live_store_praise_clicked
				: R.drawable.live_store_praise_click);
	}

	public void setLiveId(String liveId) {
		mModel.setLiveId(liveId);
	}

	public String getLiveId() {
		return mModel.getLiveId();
	}

	public void setPraiseCallBack(ILivePraiseCallback praiseCallBack) {
		mPraiseCallBack = praiseCallBack;
	}

	public void livePraise() {
		mModel.livePraise();
	}

	@Override
	public void praiseSuccessed(boolean isPraise, int praiseNum) {
		// The view gets only the boolean state; the server's count goes only to mPraiseCallBack.
		mViewCallback.setPraiseResource(isPraise ? R.drawable.live_store_praise_clicked : R.drawable.live_store_praise_click);
		mViewCallback.setPraiseNum(isPraise);
		// mPraiseCallBack stays null until setPraiseCallBack is called, so a missing listener is
		// skipped.
		if (mPraiseCallBack != null) {
			mPraiseCallBack.livePraiseNumNofity(praiseNum);
		}
	}

	@Override
	public void praiseFailed(String msg, boolean isNoNetWork) {
		// The failure is shown as a toast through the AppSystem application context; the view
		// callback is not told, and isNoNetWork is ignored.
		BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
	}
}
