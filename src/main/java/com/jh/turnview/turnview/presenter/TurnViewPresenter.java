/*
 * Connects a data model to the carousel VM. Construction registers on the event bus and requests
 * data with this presenter as the callback, and each delivery reaches the VM unless destroy has
 * run. A main-thread Handler runs mTurn every TURN_INTERVAL to advance one page, and click events
 * from the bus are forwarded only for items in this carousel's list. destroy stops the loop and
 * unregisters from the bus.
 */
package com.jh.turnview.turnview.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jh.eventControler.EventControler;
import com.jh.turnview.turnview.interfaces.ITurnViewDataChange;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnview.turnview.vm.TurnViewVM;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.event.TurnViewClickEvent;

import java.util.List;

/**
 * 轮播图：从 Model 取数据交给 VM，定时自动翻到下一页；本轮播图的图片被点击时通知回调。
 */
public class TurnViewPresenter implements ITurnViewDataChange {
	/** 自动翻页间隔，毫秒 */
	public static final long TURN_INTERVAL = 4000;

	private final ITurnViewModel mModel;
	private final TurnViewVM mVM;
	private final ITurnViewCallback mCallback;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mDestroyed;

	private final Runnable mTurn = new Runnable() {
		@Override
		public void run() {
			List<TurnViewsDTO> data = mVM.getDatas();
			// An empty or single-item list does not move, but the task reschedules anyway, so
			// paging resumes when more data arrives.
			if (data != null && data.size() > 1) {
				mVM.setCurrentItem(mVM.getCurPosition() + 1);
			}
			mHandler.postDelayed(this, TURN_INTERVAL);
		}
	};

	public TurnViewPresenter(Context context, ITurnViewModel model, TurnViewVM vm, ITurnViewCallback callback) {
		mModel = model;
		mVM = vm;
		mCallback = callback;
		EventControler.getDefault().register(this);
		mModel.getDatas(this);
	}

	@Override
	public void onChange(List<TurnViewsDTO> datas) {
		if (!mDestroyed) {
			mVM.onDataChange(datas);
		}
	}

	public void onEventMainThread(TurnViewClickEvent event) {
		List<TurnViewsDTO> data = mVM.getDatas();
		// TurnViewsDTO does not override equals, so contains matches the exact instance. This
		// filters out clicks that other carousels post with the same event type.
		if (mCallback != null && data != null && data.contains(event.getTurnView())) {
			mCallback.onTurnViewClick(event.getTurnView(), event.getIndex());
		}
	}

	public void stopTurnView() {
		mHandler.removeCallbacks(mTurn);
	}

	public void restartTurnView() {
		// Removing first keeps at most one pending tick, so repeated restarts do not speed up
		// paging.
		mHandler.removeCallbacks(mTurn);
		if (!mDestroyed) {
			mHandler.postDelayed(mTurn, TURN_INTERVAL);
		}
	}

	public void refresh() {
		mModel.onRefresh(this);
	}

	public void destroy() {
		mDestroyed = true;
		stopTurnView();
		EventControler.getDefault().unregister(this);
		mVM.onDestory();
	}

	public void setCurrentPoint(int position) {
		mVM.setCurrentPoint(position);
	}

	public void setData(List<TurnViewsDTO> data) {
		mModel.setDatas(data);
		mVM.onDataChange(data);
	}

	public List<TurnViewsDTO> getData() {
		return mVM.getDatas();
	}
}
