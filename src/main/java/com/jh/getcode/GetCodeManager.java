/*
 * getCode queues one JHBaseTask that posts appId, the current user id and the callback's URL as
 * JSON to the authorisation address. The task keeps the parsed GetCodeResponseDTO and reports it
 * through the ReplaceCallBack, and every failure path uses the same message.
 */
package com.jh.getcode;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.ReplaceInitWebParameters;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 为当前用户向授权服务取授权码（appId.xml的c+ipaddress + oauth/code）
 */
public class GetCodeManager {
	public static final String URL_CODE = "oauth/code";
	private static final String ERRMSG = "获取授权码失败";

	public static void getCode(final ReplaceInitWebParameters.ReplaceCallBack callBack) {
		JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
			private GetCodeResponseDTO dto;

			@Override
			public void doTask() throws JHException {
				String domain = AppSystem.getInstance().readXMLFromAssets("appId.xml", "c+ipaddress");
				// The address comes straight from the asset file and is joined to oauth/code
				// without a separator, so it must end with a slash; e.g. base/ gives
				// base/oauth/code.
				if (TextUtils.isEmpty(domain)) {
					throw new JHException(ERRMSG);
				}
				Map<String, String> req = new HashMap<String, String>();
				req.put("appId", AppSystem.getInstance().getAppId());
				req.put("userId", ContextDTO.getCurrentUserId());
				req.put("redirectUrl", callBack.getUrl());
				try {
					String result = ContextDTO.getWebClient().request(domain + URL_CODE, GsonUtil.format(req));
					dto = GsonUtil.parseMessage(result, GetCodeResponseDTO.class);
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException(ERRMSG);
				} catch (RuntimeException e) {
					throw new JHException(ERRMSG);
				}
				// A reply without a code counts as failure, so success only receives a non-empty
				// code.
				if (dto == null || TextUtils.isEmpty(dto.getCode())) {
					throw new JHException(ERRMSG);
				}
			}

			@Override
			public void success() {
				super.success();
				callBack.success(dto);
			}

			@Override
			public void fail(String msg) {
				super.fail(msg);
				callBack.fail(msg);
			}
		});
	}
}
