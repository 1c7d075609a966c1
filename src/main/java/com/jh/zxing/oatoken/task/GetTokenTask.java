/*
 * Fetches an access token with the OAuth password grant for the PC login flow. doTask builds the
 * URL from the domain, the grant path and client values read from appId.xml. It sends the account
 * and password as a JSON body and keeps access_token from the parsed reply. success and fail
 * forward to the IResultCallBack, with success passing access_token.
 */
package com.jh.zxing.oatoken.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ImmediateTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.jh.zxing.oatoken.callback.IResultCallBack;
import com.jh.zxing.oatoken.dto.CPlusLoginTokenDto;

import java.util.HashMap;
import java.util.Map;

public class GetTokenTask extends ImmediateTask {
	private static final String ERRMSG = "请求失败";
	private Context mContext;
	private String mAccount;
	private String mPsw;
	private String mDomain;
	private String access_token;
	private String result;
	public static final String URL_TOKEN = "oauth/token?grant_type=password";
	/**
	 * Built once when the class loads, from the OAuthClientId and OAuthClientSecret entries in
	 * appId.xml.
	 */
	public static final String URL_REQ = "&client_id=" + AppSystem.getInstance().readXMLFromAssets("appId.xml", "OAuthClientId") + "&client_secret=" + AppSystem.getInstance().readXMLFromAssets("appId.xml", "OAuthClientSecret");
	
	private IResultCallBack callback;
	public GetTokenTask(Context mContext, String mAccount, String mPsw,
			String mDomain, IResultCallBack callback) {
		super();
		this.mContext = mContext;
		this.mAccount = mAccount;
		this.mPsw = mPsw;
		this.mDomain = mDomain;
		this.callback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络连接，请检查网络！");
		}
		JHHttpClient webClient;
		try {
			webClient = ContextDTO.getWebClient();
			webClient.setConnectTimeout(10000);
			webClient.setRetryTimes(1);
			// Only the case where both are null is rejected; a single null still reaches the
			// request.
			if (mAccount == null && mPsw == null) {
				throw new JHException(ERRMSG);
			}
			// With an empty domain no request is sent, result stays null, and the check below
			// fails the task.
			if(!TextUtils.isEmpty(mDomain)){
				// 账号和密码放在请求体中，不进地址
				Map<String, String> body = new HashMap<String, String>();
				body.put("username", mAccount);
				body.put("password", mPsw);
				String requestUrl = mDomain+URL_TOKEN+URL_REQ;
				result = webClient.request(requestUrl, GsonUtil.format(body));
			}
				if (result == null) {
					throw new JHException(ERRMSG);
				}
			CPlusLoginTokenDto cPlusLoginTokenDto = null;
			// A reply that does not parse leaves access_token null, and success then passes that
			// null on.
			cPlusLoginTokenDto = GsonUtil.parseMessage(result,
					CPlusLoginTokenDto.class);
			if (cPlusLoginTokenDto != null) {
				access_token = cPlusLoginTokenDto.getAccess_token();
				}
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			fail(ERRMSG);
		}
		
	}
	
	@Override
	public void success() {
		super.success();
		if(callback != null){
			callback.success(access_token);
		}
	}
	@Override
	public void fail(String errorMsg) {
		super.fail(errorMsg);
		if(callback != null){
			// An empty message is replaced with the generic request-failed text, so the callback
			// never gets an empty string.
			if(TextUtils.isEmpty(errorMsg)){
				errorMsg = ERRMSG;
			}
			callback.fail(errorMsg);
		}
	}

	}
