/*
 * Binds a list of menu items to grid cells that show each item's name and icon, with taps routed
 * through the given MenuBinder. setGridView replaces the items and the icon size together and
 * refreshes the grid. Until it is called, the grid is empty and icons use the default size of 50.
 */
package com.pelmedor.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.pelmedor.commonlib.R;
import com.pelmedor.discovery.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页宫格模式的适配器：图标和名称，点击交给MenuBinder
 */
public class GridViewAdapter extends BaseAdapter {
	private static final int ICON_SIZE = 50;
	private Context mContext;
	private MenuBinder mMenuBinder;
	private List<JHMenuItem> mItems = new ArrayList<JHMenuItem>();
	private int mIconWidth = ICON_SIZE;
	private int mIconHeight = ICON_SIZE;

	public GridViewAdapter(Context context, MenuBinder menuBinder) {
		mContext = context;
		mMenuBinder = menuBinder;
	}

	/** 宽高为0时用默认图标大小 */
	public void setGridView(List<JHMenuItem> items, int iconWidth, int iconHeight) {
		// The list is copied, so later changes to the caller's list do not show until setGridView
		// is called again; a null list throws here.
		mItems = new ArrayList<JHMenuItem>(items);
		// Any width or height of zero or less falls back to 50, so (0, 80) gives 50 by 80.
		mIconWidth = iconWidth > 0 ? iconWidth : ICON_SIZE;
		mIconHeight = iconHeight > 0 ? iconHeight : ICON_SIZE;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable across setGridView calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused, so title, icon and click listener are all rebound below to
		// avoid showing a previous item's data.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.discovery_grid_item, parent, false);
		}
		JHMenuItem item = mItems.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getName());
		ImageUtils.setImageIcon(item, (ImageView) convertView.findViewById(R.id.icon), mIconWidth, mIconHeight);
		mMenuBinder.setClickListener(convertView, item);
		return convertView;
	}
}
