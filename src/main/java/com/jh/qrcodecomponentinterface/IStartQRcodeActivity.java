/*
 * Contract for opening the QR code screen, optionally with a request code so a result comes back.
 */
package com.jh.qrcodecomponentinterface;

import android.app.Activity;

public interface IStartQRcodeActivity {
	void startQRcodeActivity(Activity context);

	void startQRcodeActivityForResult(Activity context, int requestCode);
}
