/*
 * Immutable event carrying all four values of an activity result, set once with no setters. A
 * receiver can match requestCode and resultCode, read the returned Intent and use tag to tell
 * senders apart.
 */
package com.jh.templateinterface.event;

import android.content.Intent;

/**
 * 宿主 Activity 收到的 onActivityResult，转给不在其中的组件；tag 说明来源。
 */
public class OnActivityResultEvent {
	private int tag;
	private int requestCode;
	private int resultCode;
	private Intent intent;

	public OnActivityResultEvent(int tag, int requestCode, int resultCode, Intent intent) {
		this.tag = tag;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.intent = intent;
	}

	public int getTag() {
		return tag;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public Intent getIntent() {
		return intent;
	}
}
