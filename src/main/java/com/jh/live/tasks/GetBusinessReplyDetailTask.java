/*
 * Requests a detail record from HttpUtils.BusinessDetailUrl() and reports the parsed
 * ResBusinessReplyDetail through an ICallBack. Unlike the sibling tasks, initRequest returns a
 * plain String, and doTask builds the JSON body by hand around it. The reply is kept in mResult
 * for success. fail sends a message and a no-network flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResBusinessReplyDetail;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 查看审请开店详情
 */
public abstract class GetBusinessReplyDetailTask extends JHBaseTask {
	private Context mContext;
	private ICallBack<ResBusinessReplyDetail> mCallback;
	private ResBusinessReplyDetail mResult;
	private static final String ERRMSG = "获取商家申请开店详情失败";
	/**
	 * Set to true only when doTask finds no network, and forwarded to the callback's fail.
	 */
	private boolean mIsNoNetWork = false;

	public GetBusinessReplyDetailTask(Context context, ICallBack<ResBusinessReplyDetail> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		// The connectivity check comes first, so initRequest is not called when offline.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// The body is a one-field JSON object: if initRequest returns "s1", the request sent
			// is {"storeId":"s1"}.
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("storeId", initRequest());
			String result = client.request(HttpUtils.BusinessDetailUrl(), jsonObject.toString());
			
			mResult = GsonUtil.parseMessage(result, ResBusinessReplyDetail.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// An uninitialized web context is reported as ERRMSG.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		if (null != mCallback) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (null != mCallback) {
			// A null or empty message becomes ERRMSG before the callback sees it.
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = ERRMSG;
			}
			mCallback.fail(errorMessage, mIsNoNetWork);
		}
	}

	/**
	 * 初始化请求
	 */
	public abstract String initRequest();
}
