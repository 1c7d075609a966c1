/*
 * Gives access to the copy-status preferences of CopyStatusSharPreference, bound to the
 * application context; getInstance constructs a new object on every call.
 */
package com.pelmedor.cordova.cache;

import com.jh.common.app.application.AppSystem;

/**
 * 拷贝状态的单例，状态保存在CopyStatusSharPreference中
 */
public class CopyStatusManager extends CopyStatusSharPreference {
	private CopyStatusManager() {
		super(AppSystem.getInstance().getContext());
	}

	/** 偏好由应用上下文缓存，每次取用当前应用的 */
	public static CopyStatusManager getInstance() {
		return new CopyStatusManager();
	}
}
