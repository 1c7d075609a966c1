/*
 * Drives one ListView through showLevel, which rebuilds mRows and mNames for a parent so a clicked
 * position maps straight to its AreaDto. Clicking an area with children drills down into it.
 * Clicking the parent row, the all-country row or a leaf returns that area. Back climbs one level
 * at a time and closes at the province list.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.live.db.DBHelper;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域：省 → 市 → 区县逐级展开；每级首行选中上级本身，可选“全国”（isShowAllArea）。
 * 选中的 AreaDto 以 LiveContants.RESULT_CHANGE_AREA 返回。
 */
public class ChangeAreaActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** “全国”的区域编码 */
	public static final String ALL_AREA_CODE = "000000";

	private TextView tv_title;
	private TextView tv_current_area;
	private ListView lv_area;
	private DBHelper mDb;
	private boolean mIsShowAllArea;
	/** 当前展开的上级区域，null 为省级列表 */
	private AreaDto mParent;
	/**
	 * Rows and names stay index-aligned and the adapter shows mNames, so both lists must be
	 * rebuilt together.
	 */
	private final List<AreaDto> mRows = new ArrayList<AreaDto>();
	private final List<String> mNames = new ArrayList<String>();
	private ArrayAdapter<String> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_area);
		mDb = new DBHelper(this);
		mIsShowAllArea = getIntent().getBooleanExtra("isShowAllArea", false);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_current_area = (TextView) findViewById(R.id.tv_current_area);
		lv_area = (ListView) findViewById(R.id.lv_area);
		findViewById(R.id.iv_return).setOnClickListener(this);
		tv_title.setText("选择区域");

		// An unknown or missing code shows the all-country label.
		AreaDto current = mDb.getAreaByCode(getIntent().getStringExtra("currentAreaCode"));
		tv_current_area.setText("当前区域：" + (current != null ? current.getName() : "全国"));

		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mNames);
		lv_area.setAdapter(mAdapter);
		lv_area.setOnItemClickListener(this);
		showLevel(null);
	}

	/**
	 * 列出 parent 的下级区域；首行为 parent 本身（省级列表首行为“全国”，仅 isShowAllArea 时）
	 */
	private void showLevel(AreaDto parent) {
		mParent = parent;
		mRows.clear();
		mNames.clear();
		// When drilling down, row 0 is the parent. At province level, row 0 is the all-country row
		// only when enabled; otherwise it is the first province.
		if (parent != null) {
			mRows.add(parent);
			mNames.add(parent.getName() + "（全部）");
		} else if (mIsShowAllArea) {
			mRows.add(allArea());
			mNames.add("全国");
		}
		// An empty code asks DBHelper for provinces.
		for (AreaDto area : mDb.selectChildAreas(parent != null ? parent.getCode() : "")) {
			mRows.add(area);
			mNames.add(area.getName());
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * “全国”：范围为各省范围之和
	 */
	private AreaDto allArea() {
		AreaDto all = new AreaDto();
		all.setCode(ALL_AREA_CODE);
		all.setName("全国");
		// The extremes start inverted so the first province replaces them. E.g. provinces with
		// nelat 40 and 35 and swlat 30 and 20 give nelat 40, swlat 20 and a centre lat of 30. With
		// no provinces the centre is 0, 0.
		double nelat = -90, nelng = -180, swlat = 90, swlng = 180;
		for (AreaDto p : mDb.selectChildAreas("")) {
			nelat = Math.max(nelat, p.getNelat());
			nelng = Math.max(nelng, p.getNelng());
			swlat = Math.min(swlat, p.getSwlat());
			swlng = Math.min(swlng, p.getSwlng());
		}
		all.setNelat(nelat);
		all.setNelng(nelng);
		all.setSwlat(swlat);
		all.setSwlng(swlng);
		all.setLat((nelat + swlat) / 2);
		all.setLng((nelng + swlng) / 2);
		return all;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AreaDto area = mRows.get(position);
		// Only a sub-level has a parent row at position 0. At province level, position 0 may be
		// the all-country row, which the code check below catches.
		boolean isParentRow = mParent != null && position == 0;
		// Each click queries the children again; an empty result makes the area a leaf, and the
		// leaf is returned.
		if (!isParentRow && !ALL_AREA_CODE.equals(area.getCode()) && !mDb.selectChildAreas(area.getCode()).isEmpty()) {
			showLevel(area);
			return;
		}
		Intent data = new Intent();
		data.putExtra(LiveContants.RESULT_CHANGE_AREA, area);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		onBackPressed();
	}

	/**
	 * 在下级列表时返回上一级，省级列表时关闭
	 */
	@Override
	public void onBackPressed() {
		if (mParent != null) {
			// Whatever selectParentArea returns becomes the new parent; null shows the province
			// list.
			showLevel(mDb.selectParentArea(mParent.getCode()));
		} else {
			super.onBackPressed();
		}
	}
}
