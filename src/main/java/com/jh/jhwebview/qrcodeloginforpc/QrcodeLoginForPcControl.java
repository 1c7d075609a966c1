/*
 * Answers a PC QR-code login request from an H5 page by opening the scanner screen supplied by the
 * qrcode component. onStart only checks that the request JSON is non-empty and does not read its
 * content. startActivity looks up the IStartQRcodeActivity implementation at runtime through
 * ImplerControl and shows a short toast when none is registered.
 */
package com.jh.jhwebview.qrcodeloginforpc;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;

public class QrcodeLoginForPcControl implements IBusinessDeal {
	private Activity context;

	private WVBusinessDTO req;
	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		this.context = context;
		if (!TextUtils.isEmpty(strJson)) {
			startActivity();
		}
	}

	private void startActivity() {
		IStartQRcodeActivity iStartQRcodeActivity = (IStartQRcodeActivity) ImplerControl
				.getInstance().getImpl("qrcode",
						"IStartQRcodeActivity", null);
		if (iStartQRcodeActivity != null) {
			iStartQRcodeActivity.startQRcodeActivity(context);
		} else {
			Toast.makeText(context, "请打二维码组件",
					Toast.LENGTH_SHORT).show();
		}

	}
	

	@Override
	public void onBack() {
		
	}

	@Override
	public void onDestory() {

	}

}
