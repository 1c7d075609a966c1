/*
 * Contract for an authority component: the int from getAuthority fits showToast's authorityResult
 * parameter, and both are keyed by business.
 */
package com.jh.authoritycomponentinterface;

import android.content.Context;

/**
 * 菜单权限组件接口
 */
public interface IGetAuthority {
	boolean showToast(Context context, String business, int authorityResult, String navigateNote);

	int getAuthority(String authority, String business, Object object);
}
