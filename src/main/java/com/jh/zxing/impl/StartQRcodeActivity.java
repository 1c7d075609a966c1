/*
 * Implements the QR component interface by launching QRcodeActivity. It can simply start it, or
 * set PARAM_START_FOR_RESULT so the decoded text returns under requestCode as the result_qrcode
 * extra.
 */
package com.jh.zxing.impl;

import android.app.Activity;
import android.content.Intent;

import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.jh.zxing.activity.QRcodeActivity;

public class StartQRcodeActivity implements IStartQRcodeActivity {
	
	@Override
	public void startQRcodeActivity(Activity context) {
		Intent intent = new Intent(context, QRcodeActivity.class);  
    	context.startActivity(intent);
	}

	@Override
	public void startQRcodeActivityForResult(Activity context,
			int requestCode) {
		Intent intent = new Intent(context, QRcodeActivity.class);
		intent.putExtra(QRcodeActivity.PARAM_START_FOR_RESULT, true);
		context.startActivityForResult(intent, requestCode);
	}

}
