/*
 * Fetches an equipment list for an app id and delivers it to a DeviceListTaskCallBack. Callers set
 * the callback and app id before the task runs. doTask wraps the app id in a Req inside a
 * DeviceListReq, posts it as JSON to HttpUtils.getFirstPageSourcesNewUrl() and keeps the parsed
 * DeviceListRep for success. It does no network check and has no fallback failure text.
 */
package com.jh.live.tasks;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.dtos.DeviceListRep;
import com.jh.live.tasks.dtos.DeviceListReq;
import com.jh.live.tasks.dtos.EquipmentDetailDTO;
import com.jh.live.tasks.dtos.Req;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;

import java.util.List;

public class DeviceListTask extends ForeGroundTask {

	private DeviceListTaskCallBack callBack;
	private String mAppId;
	private DeviceListRep rep;

	public DeviceListTask () {
		super();
	}

	public void setCallBack(DeviceListTaskCallBack back) {
		this.callBack = back;
	}

	/**
	 * If this is not called before doTask, the Req is built with a null app id.
	 */
	public void setAPPId(String appId) {
		this.mAppId = appId;
	}

	@Override
	public void doTask() throws JHException {
		DeviceListReq reqdto = new DeviceListReq();
		Req req = new Req();
		req.setAppId(mAppId);
		reqdto.setArg(req);

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(HttpUtils.getFirstPageSourcesNewUrl(), GsonUtil.format(reqdto));
			rep = GsonUtil.parseMessage(result, DeviceListRep.class);
		} catch (ContextDTO.UnInitiateException e) { 
			e.printStackTrace();
			// The exception's own message is passed on unchanged as the failure text.
			throw new JHException(e.getMessage());
		}
	}

	@Override
	public void success() {
		super.success();
		// If rep is null, the callback is skipped, so the caller hears neither success nor fail.
		if(callBack != null && rep != null) {
			callBack.success(rep.getData().getList());
			
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(callBack != null) {
			callBack.fail(errorMessage);
		}
	}

	/**
	 * success receives the list taken from rep.getData().
	 */
	public interface DeviceListTaskCallBack {
		void success(List<EquipmentDetailDTO> sources);

		void fail(String errorMessage);
	}

}
