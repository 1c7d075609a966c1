/*
 * Runs one store search request and reports it to an IMapListResultCallBack. doTask checks for a
 * network connection, serializes the GetLiveMapListReq to JSON with GsonUtil, sends it through the
 * shared web client to the address from HttpUtils.getStoreBySeach(), and parses the reply into a
 * field. success() then hands that stored result to the callback, and fail() hands over the
 * message. The application context is captured once, in the constructor, and used for both the
 * network check and the error string.
 */
package com.jh.storeslivecomponent.task;

import android.content.Context;

import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.storeslivecomponent.interfaces.IMapListResultCallBack;
import com.jh.storeslivecomponent.utils.HttpUtils;
import com.jh.storeslivecomponentinterface.dto.GetLiveMapListReq;
import com.jh.storeslivecomponentinterface.dto.GetLiveMapListRes;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public class GetStoresListInfoTask extends DelayTask {

	/**
	 * Written only by doTask, and passed to the callback by success() as is, which may be null.
	 */
	private GetLiveMapListRes getLiveMapListRes;
	private IMapListResultCallBack callback;
	private GetLiveMapListReq getLiveMapListReq;
	private Context applicationContext;

	public GetStoresListInfoTask(GetLiveMapListReq getLiveMapListReq,
			IMapListResultCallBack callback) {
		this.callback = callback;
		this.getLiveMapListReq = getLiveMapListReq;
		applicationContext = AppSystem.getInstance().getContext()
				.getApplicationContext();
	}

	@Override
	public void doTask() throws JHException {
		// With no connection, the task fails before any request is built, using a localized
		// message.
		if (!NetStatus.hasNet(applicationContext)) {
			throw new JHException(applicationContext
					.getString(R.string.stores_error_no_network));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String resultContent = client.request(
					HttpUtils.getStoreBySeach(),GsonUtil.format(getLiveMapListReq));
			// A null body leaves the result null. Caught exceptions are printed and rethrown as a
			// JHException, so fail() reports them.
			if(resultContent != null){
				getLiveMapListRes = GsonUtil.parseMessage(resultContent, GetLiveMapListRes.class);	
			}
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(e.getMessage());
		} catch (NullPointerException e) {
			e.printStackTrace();
			throw new JHException(e.getMessage());
		} catch (Exception e) {

			e.printStackTrace();
			throw new JHException(e.getMessage());
		}
	}
	@Override
	protected long getTaskRunningTimeOut() {
		return 30000;
	}

	@Override
	public void success() {
		super.success();
		if (callback != null) {
			callback.success(getLiveMapListRes);
		}
	}

	@Override
	public void fail(String s) {
		super.fail(s);
		if (callback != null) {
			callback.fail(s);
		}
		// The callback is dropped after a failure is reported, so a later fail call can't reach
		// the caller again. success() keeps it.
		callback = null;
	}

}
