/*
 * Keeps at most one progress dialog: a request for a different activity dismisses and replaces the
 * old dialog, while a repeat request for the same activity only updates its message.
 */
package com.pelmedor.cordova.common;

import android.app.Activity;
import android.content.DialogInterface;

import com.jh.common.dialog.ProgressDialog;
import com.pelmedor.cordova.core.IDialogCancleListener;

/**
 * 等待框
 */
public class ProgressDialogUtil {
	private ProgressDialog dialog;

	public ProgressDialog getProgressDialog(Activity activity, String message, final IDialogCancleListener listener) {
		// A cancel listener is attached only when a dialog is created, so a reused dialog keeps
		// the listener from its first request.
		if (dialog == null || dialog.getOwnerActivity() != activity) {
			dialogDestory();
			dialog = new ProgressDialog(activity, message, true);
			dialog.setOwnerActivity(activity);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					if (listener != null) {
						listener.onCancle();
					}
				}
			});
		} else {
			dialog.setMessage(message);
		}
		return dialog;
	}

	public void dialogDismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void dialogDestory() {
		dialogDismiss();
		dialog = null;
	}
}
