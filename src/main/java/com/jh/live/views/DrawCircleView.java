/*
 * Draws a filled circle with a fixed anti-aliased paint, centred in the view and as large as the
 * shorter side allows.
 */
package com.jh.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jh.live.utils.DisplayUtils;

/**
 * 圆形的联系按钮
 */
public class DrawCircleView extends View {
	private static final int ICON_DP = 24;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DrawCircleView(Context context) {
		this(context, null);
	}

	public DrawCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.parseColor("#FF6600"));
	}

	/**
	 * 图标宽度（像素）
	 */
	public float getDefult() {
		// 24dp converted to whole pixels by dip2px and returned as a float.
		return DisplayUtils.dip2px(getContext(), ICON_DP);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The radius is half the shorter side: a 100 by 60 view gets r = 30, centred at 50, 30.
		float r = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
	}
}
