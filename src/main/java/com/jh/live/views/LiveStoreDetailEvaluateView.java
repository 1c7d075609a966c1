/*
 * Loads the first page of comments for a store and rebuilds its children from the adapter: one
 * view per comment, or a placeholder text when there are none. setData must come first, because
 * the request built in initRequest reads the stored app id and store id.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.adapters.LiveStoreCommentAdapter;
import com.jh.live.tasks.GetLiveCommentListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.RequestLiveCommentDto;
import com.jh.live.tasks.dtos.results.ResultLiveCommentDto;

/**
 * 门店详情的评价列表
 */
public class LiveStoreDetailEvaluateView extends LinearLayout {
	private static final int PAGE_SIZE = 10;
	private String mAppId;
	private String mStoreId;
	private LiveStoreCommentAdapter mAdapter;

	public LiveStoreDetailEvaluateView(Context context) {
		this(context, null);
	}

	public LiveStoreDetailEvaluateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mAdapter = new LiveStoreCommentAdapter(context);
	}

	public void setData(String appId, String storeId) {
		mAppId = appId;
		mStoreId = storeId;
	}

	/**
	 * 加载第一页评价
	 */
	public void initData() {
		// The task gets the application context from AppSystem rather than this view's context.
		JHTaskExecutor.getInstance().addTask(new GetLiveCommentListTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResultLiveCommentDto>() {
					@Override
					public void success(ResultLiveCommentDto data) {
						// A null result passes null to refreshData.
						mAdapter.refreshData(data == null ? null : data.getItems());
						showComments();
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// A failure still redraws, so the view shows whatever the adapter held
						// before, or the placeholder.
						showComments();
					}
				}) {
			@Override
			public RequestLiveCommentDto initRequest() {
				RequestLiveCommentDto req = new RequestLiveCommentDto();
				req.setAppId(mAppId);
				req.setObjectId(mStoreId);
				// The request is fixed: showType 1, page 1, ten items per page.
				req.setShowType(1);
				req.setPageIndex(1);
				req.setPageSize(PAGE_SIZE);
				return req;
			}
		});
	}

	private void showComments() {
		// Cleared first so that repeated loads never stack old rows.
		removeAllViews();
		if (mAdapter.getCount() == 0) {
			TextView empty = new TextView(getContext());
			empty.setText("暂无评价");
			empty.setGravity(Gravity.CENTER);
			addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// With no view to reuse, the adapter builds each row anew.
			addView(mAdapter.getView(i, null, this));
		}
	}
}
