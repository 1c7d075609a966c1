/*
 * Sets cancelability, and optionally the message, on the platform progress dialog in a single
 * constructor call.
 */
package com.jh.common.dialog;

import android.content.Context;

/**
 * 加载中对话框。
 */
public class ProgressDialog extends android.app.ProgressDialog {

	public ProgressDialog(Context context, boolean cancelable) {
		super(context);
		setCancelable(cancelable);
	}

	public ProgressDialog(Context context, String msg, boolean cancelable) {
		this(context, cancelable);
		setMessage(msg);
	}
}
