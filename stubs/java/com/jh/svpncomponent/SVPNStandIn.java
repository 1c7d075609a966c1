// 替身：SSL-VPN 组件（"SVPNComponent"/SVPNInterface，封装厂商 VPN SDK）；保存 VPN 账号，给出账号和密码时即“连接”，并像该组件一样以 SVPNConnectEvent 回报结果。
package com.jh.svpncomponent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jh.eventControler.EventControler;
import com.jh.svpncomponentinterface.SVPNConnectEvent;
import com.jh.svpncomponentinterface.interfaces.SVPNInterface;

public class SVPNStandIn implements SVPNInterface {
	private static final String PREFS = "svpn";
	private static boolean connected;

	@Override
	public boolean SVPNisConnect() {
		return connected;
	}

	@Override
	public String getSVPNAccount(Activity activity) {
		return prefs(activity).getString("account", null);
	}

	@Override
	public String getSVPNPsd(Activity activity) {
		return prefs(activity).getString("password", null);
	}

	@Override
	public void SVPNGotoLogin(String userName, String password, Activity activity) {
		final boolean success = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
		if (success) {
			prefs(activity).edit().putString("account", userName).putString("password", password).commit();
		}
		connected = success;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				EventControler.getDefault().post(new SVPNConnectEvent(success));
			}
		});
	}

	@Override
	public void SVPNLoginDialogShow(final Activity activity) {
		final EditText account = new EditText(activity);
		final EditText password = new EditText(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(account);
		layout.addView(password);
		new AlertDialog.Builder(activity).setTitle("VPN登录").setView(layout)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SVPNGotoLogin(account.getText().toString(), password.getText().toString(), activity);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						EventControler.getDefault().post(new SVPNConnectEvent(false));
					}
				}).show();
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
