/*
 * Fetches a version reply through a service as a foreground task and hands it, or an error
 * message, to one callback, which is cleared after its first notification.
 */
package com.pelmedor.cordova.task;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.pelmedor.cordova.core.IVersionCallBack;
import com.pelmedor.cordova.core.IVersionService;

public class VersionTask extends ForeGroundTask {
	private IVersionService versionService;
	private IVersionCallBack callBack;
	private String versionRep;
	public VersionTask(IVersionService versionService,
			IVersionCallBack callBack) {
		this.versionService = versionService;
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		try {
			if (null != versionService) {
				// With no service, versionRep stays null and success hands null to the callback.
				versionRep = versionService.doVersion();
			}

		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}

	}

	@Override
	public void success() {
		super.success();
		if (null != callBack) {
			callBack.success(versionRep);
			// Nulling it makes any later success or fail skip the callback.
			callBack = null;
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (null != callBack) {
			callBack.fail(errorMessage);
			callBack = null;
		}
	}

}
