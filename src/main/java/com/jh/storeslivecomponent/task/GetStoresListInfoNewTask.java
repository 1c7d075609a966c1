/*
 * Background task that serializes a store-list request to JSON, sends it to the store search
 * endpoint, and parses the reply into GetLiveMapListResNew. doTask fills the response field and
 * success passes it to the callback; fail passes the error message instead. Every error in doTask
 * leaves as a JHException that carries the original message.
 */
package com.jh.storeslivecomponent.task;

import android.content.Context;

import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.storeslivecomponent.dto.GetLiveMapListReqNew;
import com.jh.storeslivecomponent.dto.GetLiveMapListResNew;
import com.jh.storeslivecomponent.interfaces.IStoreMapCallBack;
import com.jh.storeslivecomponent.utils.HttpUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 根据坐标或者关键字搜索门店
 *
 */
public class GetStoresListInfoNewTask extends DelayTask {
	private GetLiveMapListReqNew getLiveMapListReq;
	private GetLiveMapListResNew getLiveMapListRes;
	private IStoreMapCallBack callback;
	private Context applicationContext;

	public GetStoresListInfoNewTask(GetLiveMapListReqNew getLiveMapListReq, IStoreMapCallBack callback) {
		this.callback = callback;
		this.getLiveMapListReq = getLiveMapListReq;
		// The application context is taken once at construction and is used for the network check
		// and the error string.
		this.applicationContext = AppSystem.getInstance().getContext().getApplicationContext();
	}

	@Override
	public void doTask() throws JHException {
		// Fails before any request when there is no network.
		if (!NetStatus.hasNet(applicationContext)) {
			throw new JHException(applicationContext.getString(R.string.stores_error_no_network));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String response = client.request(HttpUtils.getStoreInfoBySeach(), GsonUtil.format(getLiveMapListReq));
			// A null reply leaves getLiveMapListRes unset, so success can pass null to the
			// callback.
			if (response != null) {
				getLiveMapListRes = GsonUtil.parseMessage(response, GetLiveMapListResNew.class);
			}
		} catch (ContextDTO.UnInitiateException pe) {
			pe.printStackTrace();
			throw new JHException(pe.getMessage());
		} catch (NullPointerException nullException) {
			nullException.printStackTrace();
			throw new JHException(nullException.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new JHException(e.getMessage());
		}

	}

	@Override
	protected long getTaskRunningTimeOut() {
		// 30 * 1000 ms, which is 30 seconds.
		return 30 * 1000;
	}

	@Override
	public void success() {
		super.success();
		if (callback != null) {
			callback.success(getLiveMapListRes);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (callback != null) {
			callback.fail(errorMessage);
		}
		// The callback is dropped after a failure, so any later success or fail call no longer
		// reaches it.
		callback = null;
	}
}
