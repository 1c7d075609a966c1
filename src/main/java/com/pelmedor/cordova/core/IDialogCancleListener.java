/*
 * Called by ProgressDialogUtil when the user cancels its progress dialog.
 */
package com.pelmedor.cordova.core;

public interface IDialogCancleListener {
	void onCancle();
}
