/*
 * Sends a registration request and reports the outcome through a callback. doTask checks
 * connectivity, serializes the request DTO with GsonUtil, posts it through the shared web client
 * and parses the reply into returnInfo. success then reads that stored reply, so it depends on
 * doTask having finished without throwing, while fail only forwards a message. Each failure inside
 * doTask surfaces as a JHException carrying a localized string.
 */
package com.jh.common.regisiter.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.common.regisiter.bean.RegReturnInfoDTO;
import com.jh.common.regisiter.bean.RegisterReqestDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.jh.utils.PublicUrls;
import com.pelmedor.commonlib.R;

/**
 * 注册
 * 
 */
public class RegisterNewTask extends BaseTask {
	private String requestUrl = PublicUrls.RegisterWithAuthCode();
	private RegisterReqestDTO req;
	private resultCallBack<String> callback;
	private Context mContext;
	/**
	 * Filled only by a doTask that returns normally; success dereferences it without a null check.
	 */
	private RegReturnInfoDTO returnInfo = null;

	public RegisterNewTask(Context context,RegisterReqestDTO requsetDto,
			resultCallBack<String> callback) {
		this.req = requsetDto;
		this.callback = callback;
		mContext = context;
	}

	protected String noNetHint() {
		return mContext.getString(R.string.no_work_no_regist);
	}

	protected String failMessage() {
		return mContext.getString(R.string.regist_fail);
	}

	@Override
	public void doTask() throws JHException {
		
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(noNetHint());
		}

		try {
			/* 发起请求 */
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(requestUrl, GsonUtil.format(req));
			if (result == null) {
				throw new JHException(failMessage());
			} else {
				returnInfo = GsonUtil.parseMessage(result,RegReturnInfoDTO.class);
				if (returnInfo == null) {
					throw new JHException(failMessage());
				}				
			}
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(failMessage());
		}

	}

	/**
	 * 处理成功请求回调函数
	 */
	public void success() {
		super.success();
		if (callback != null) {
			// A server-side rejection still arrives as a parsed reply, so it is routed to failed
			// with the server's message instead of the user id.
			if (returnInfo.isIsSuccess()) {
				callback.success(returnInfo.getUserId());
			} else {
				callback.failed(returnInfo.getMessage());
			}
		}
	}

	/**
	 * 处理请求失败回调函数
	 * 
	 * @param errorMessage
	 *            错误提示信息
	 */
	public void fail(String errorMessage) {
		if (callback != null) {
			callback.failed(errorMessage);
		}
	}
}
