/*
 * The same seven-dot row as the centered version, pinned to the parent's right edge instead.
 */
package com.jh.turnview.dots.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 靠右的一排小圆点。
 */
public class DotsViewImpleAlignRight extends DotsViewImpleAlignCenter {

	public DotsViewImpleAlignRight(Context context) {
		super(context, RelativeLayout.ALIGN_PARENT_RIGHT);
	}
}
