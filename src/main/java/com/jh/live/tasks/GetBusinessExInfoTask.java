/*
 * Posts a ReqBusniessBaseInfo, the same request type the base-info task uses, to
 * HttpUtils.BusinessExInfo() and reports the parsed ResBusniessExInfo through an ICallBack. The
 * subclass supplies the request in initRequest. doTask checks the network first, then stores the
 * reply in mResult for success to deliver. fail passes a message and a no-network flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqBusniessBaseInfo;
import com.jh.live.tasks.dtos.results.ResBusniessExInfo;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取商家的归类信息
 */
public abstract class GetBusinessExInfoTask extends JHBaseTask {
	private Context mContext;
	private ICallBack<ResBusniessExInfo> mCallback;
	private ResBusniessExInfo mResult;
	/**
	 * This is public, so code outside this class can refer to it. Here it is both the fallback for
	 * an empty failure message and the text used when the web context is uninitialized.
	 */
	public static final String ERRMSG = "获取归类信息失败";
	private boolean mIsNoNetWork = false;

	public GetBusinessExInfoTask(Context context, ICallBack<ResBusniessExInfo> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		// With no connection the task fails at once and sets the flag, and initRequest is not
		// called.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(HttpUtils.BusinessExInfo(), GsonUtil.format(initRequest()));
			mResult = GsonUtil.parseMessage(result, ResBusniessExInfo.class);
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
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = ERRMSG;
			}
			// Along with the message, the callback gets mIsNoNetWork so it can tell a connectivity
			// failure apart from other errors.
			mCallback.fail(errorMessage, mIsNoNetWork);
		}
	}

	/**
	 * 初始化请求
	 */
	public abstract ReqBusniessBaseInfo initRequest();
}
