/*
 * Builds a fixed row of seven dot images inside the IDotsView container, placed by the alignment
 * rule the constructor receives. Callers mark a dot as selected, hide surplus dots and reset the
 * selection between pages.
 */
package com.jh.turnview.dots.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.turnview.dots.interfaces.IDotsView;
import com.pelmedor.commonlib.R;

/**
 * 居中的一排小圆点（最多 7 个）。
 */
public class DotsViewImpleAlignCenter extends IDotsView {
	private static final int DOT_COUNT = 7;
	private final ImageView[] mDots = new ImageView[DOT_COUNT];

	public DotsViewImpleAlignCenter(Context context) {
		this(context, RelativeLayout.CENTER_HORIZONTAL);
	}

	protected DotsViewImpleAlignCenter(Context context, int alignRule) {
		super(context);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Dot size is 6dp converted to pixels. For example, at density 2.0 each dot is 12px with
		// 6px margins on either side.
		int size = (int) (6 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < DOT_COUNT; i++) {
			mDots[i] = new ImageView(context);
			mDots[i].setImageResource(R.drawable.turnview_dot);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 2, 0, size / 2, 0);
			row.addView(mDots[i], lp);
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(alignRule);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(size, 0, size, 0);
		addView(row, params);
	}

	@Override
	public void selectDot(int selectIndex) {
		// Out-of-range indexes are ignored. The previous selection is not cleared here, so callers
		// reset it with initDotStatus before selecting a new dot.
		if (selectIndex >= 0 && selectIndex < DOT_COUNT) {
			mDots[selectIndex].setSelected(true);
		}
	}

	@Override
	public void showDotView(int showIndex, boolean isShow) {
		// showIndex must be 0 to 6, because the array access throws outside that range.
		mDots[showIndex].setVisibility(isShow ? VISIBLE : GONE);
	}

	@Override
	public void initDotStatus() {
		for (ImageView dot : mDots) {
			dot.setSelected(false);
		}
	}
}
