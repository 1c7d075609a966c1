/*
 * Shows text cut to three lines or in full, and a click anywhere on the layout switches between
 * the two. The state for each item lives in a caller-supplied SparseBooleanArray keyed by
 * position. A view rebound to another position therefore picks up that position's state instead of
 * keeping its own last one.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * 可展开的文字：默认显示几行，点击展开或收起
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
	private static final int COLLAPSED_LINES = 3;
	private TextView mTextView;
	private SparseBooleanArray mCollapsedStatus;
	private int mPosition;
	private boolean mCollapsed = true;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setOnClickListener(this);
	}

	private TextView getTextView() {
		if (mTextView == null) {
			// Found lazily by id, so the layout must contain a TextView with lsd_expand_text
			// before setText or a click happens.
			mTextView = (TextView) findViewById(R.id.lsd_expand_text);
		}
		return mTextView;
	}

	public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
		mCollapsedStatus = collapsedStatus;
		mPosition = position;
		// Positions not yet stored default to collapsed.
		mCollapsed = collapsedStatus.get(position, true);
		getTextView().setText(text);
		getTextView().setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
	}

	@Override
	public void onClick(View v) {
		mCollapsed = !mCollapsed;
		if (mCollapsedStatus != null) {
			// Written back so the new state outlives this view's binding to the position.
			mCollapsedStatus.put(mPosition, mCollapsed);
		}
		getTextView().setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
	}
}
