/*
 * Runs the copy and unpack of the bundled H5 package under a class-level lock, with a static flag
 * recording that this process has started it.
 */
package com.pelmedor.cordova.task;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.exception.JHException;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.serviceImpl.ResourcesServiceImpl;

/**
 * 拷贝并解压assets中的H5包
 */
public class ResourcesTask extends JHBaseTask {
	/** 本进程是否已开始拷贝 */
	private static boolean started;

	public static ResourcesTask newInstance() {
		return new ResourcesTask();
	}

	@Override
	public void doTask() throws JHException {
		// 已在拷贝中时不再重复拷贝
		synchronized (ResourcesTask.class) {
			// Only an earlier start together with a status of 1 skips the run; any other status
			// lets execute run again.
			if (started && CopyStatusManager.getInstance().getAllComCopyStatus() == 1) {
				return;
			}
			started = true;
			// execute在返回前把状态置为拷贝中
			new ResourcesServiceImpl().execute();
		}
	}
}
