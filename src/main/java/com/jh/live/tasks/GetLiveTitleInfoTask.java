/*
 * Fetches the candidate live titles by posting an empty JSON object through the shared web client,
 * parses the reply as ResLiveTitleInfos, and reports to the ICallBack. A missing network, an
 * uninitialised client and a null parse result each end in fail.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取直播标题的候选值
 */
public class GetLiveTitleInfoTask extends JHBaseTask {
	private static final String ERRMSG = "获取直播标题失败";
	private Context mContext;
	private ICallBack<ResLiveTitleInfos> mCallback;
	private ResLiveTitleInfos mResult;
	private boolean mIsNoNetWork = false;

	public GetLiveTitleInfoTask(Context context, ICallBack<ResLiveTitleInfos> callback) {
		mContext = context;
		mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			// The request takes no parameters, so the body is always the literal {}.
			String jsonString = webClient.request(HttpUtils.getLiveTitleInfo(), "{}");
			mResult = GsonUtil.parseMessage(jsonString, ResLiveTitleInfos.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		// Checked after the try, so a null parse result ends as ERRMSG just as an uninitialised
		// client does.
		if (mResult == null) {
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String errCode) {
		super.fail(errCode);
		if (mCallback != null) {
			// An empty errCode is replaced with ERRMSG; isNoNetWork is true only after the network
			// check has failed.
			mCallback.fail(TextUtils.isEmpty(errCode) ? ERRMSG : errCode, mIsNoNetWork);
		}
	}
}
