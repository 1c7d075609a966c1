/*
 * Sends a request to HttpUtils.deleteLive() and reports the parsed ResulLivePraiseDto through an
 * ICallBack. A subclass builds the request body in initRequest. doTask checks the network, posts
 * that body as JSON and stores the reply in mResult. success later hands mResult to the callback,
 * so doTask has to have run first.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqDeleteLive;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 删除直播
 */
public abstract class DeleteLiveTask extends JHBaseTask {
	private Context mContext;
	private ICallBack<ResulLivePraiseDto> mCallback;
	private ResulLivePraiseDto mResult;
	private static final String ERRMSG = "删除失败";
	/**
	 * Set to true only on the no-network path of doTask, so fail can tell the callback that a
	 * missing connection was the cause.
	 */
	private boolean mIsNoNetWork = false;

	public DeleteLiveTask(Context context, ICallBack<ResulLivePraiseDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		// With no network the task fails with the localized network-unavailable text before
		// initRequest is called or any request is built.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(HttpUtils.deleteLive(), GsonUtil.format(initRequest()));
			mResult = GsonUtil.parseMessage(result, ResulLivePraiseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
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
			// TextUtils.isEmpty covers both null and "", so the callback never gets an empty
			// message; super.fail above still receives the original value.
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = ERRMSG;
			}
			mCallback.fail(errorMessage, mIsNoNetWork);
		}
	}
	
	/**
	 * 初始化请求
	 */
	public abstract ReqDeleteLive initRequest();
}
