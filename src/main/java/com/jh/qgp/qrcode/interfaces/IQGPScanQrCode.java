/*
 * Callback that receives a scanned QR code's text together with the current activity.
 */
package com.jh.qgp.qrcode.interfaces;

import android.app.Activity;

public interface IQGPScanQrCode {
	void parseResult(Activity activity, String result);
}
