/*
 * Offers a list of phone numbers in a dialog and opens the dialler for the number tapped.
 */
package com.jh.live.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * 选择电话号码并拨打
 */
public class PhoneDialog {
	private final AlertDialog.Builder mBuilder;

	/**
	 * @param isCancelable 点击外部是否可取消
	 */
	public PhoneDialog(final Context context, final List<String> phones, boolean isCancelable) {
		mBuilder = new AlertDialog.Builder(context);
		mBuilder.setCancelable(isCancelable);
		mBuilder.setItems(phones.toArray(new String[0]), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which indexes phones, so the list must not change between construction and the
				// tap.
				callMethods(context, phones.get(which));
			}
		});
		mBuilder.setNegativeButton("取消", null);
	}

	public void show() {
		mBuilder.show();
	}

	/**
	 * 打开拨号界面
	 */
	public static void callMethods(Context context, String tel) {
		// ACTION_DIAL only fills in the number; the user still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		if (!(context instanceof android.app.Activity)) {
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
