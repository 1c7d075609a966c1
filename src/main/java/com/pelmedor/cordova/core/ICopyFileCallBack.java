/*
 * Per-component copy results plus an all-done signal, delivered by ComFilesCopyControl on the main
 * thread.
 */
package com.pelmedor.cordova.core;

public interface ICopyFileCallBack {
	void onCompleted(String componentName, boolean isFromUpdate);

	void onFaild(String componentName, String errorMsg, boolean isFromUpdate);

	void onAllCompleted();
}
