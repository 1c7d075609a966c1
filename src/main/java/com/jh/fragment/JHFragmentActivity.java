/*
 * Base activity with a lazily built loading dialog that also forwards activity-level results to
 * its fragments.
 */
package com.jh.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jh.common.dialog.ProgressDialog;

/**
 * 平台基础 Activity。需要加载提示的子类（StroreApplyBaseActivity）覆写 showLoading。
 */
public class JHFragmentActivity extends FragmentActivity {
	private ProgressDialog mLoadingDialog;

	public void showLoading() {
	}

	public void showLoading(String msg) {
		// The dialog is built once with the first message. Later calls only change the text, so
		// one dialog is reused for the life of the activity.
		if (mLoadingDialog == null) {
			mLoadingDialog = new ProgressDialog(this, msg, true);
		}
		mLoadingDialog.setMessage(msg);
		mLoadingDialog.show();
	}

	public void hideLoading() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 片段用 getActivity().startActivityForResult 发起的请求，结果只到 Activity；
	 * 这里转给各个片段，由它们按请求码自己判断（如 StroeMapFragment 的选择区域）。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The support FragmentActivity marks requests a fragment starts itself with its index in
		// the upper 16 bits, and super already routes those. Only plain codes are forwarded here,
		// e.g. 5 but not 0x10005.
		if ((requestCode & 0xffff0000) == 0) {
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if (fragment != null) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}
}
