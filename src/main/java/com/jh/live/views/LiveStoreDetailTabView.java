/*
 * Shows a single row of store tabs in a `GridView` inflated into this layout. Each constructor
 * runs the same sequence: inflate and attach the adapter, build four tab items from the
 * `store_tab_name` string array, push them to the adapter, stretch the grid to screen width with
 * one column per tab, and select the first tab. Callers attach their own click listener to the
 * grid and may change the selection later.
 */
package com.jh.live.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.live.adapters.LiveStoreDetailTabAdapter;
import com.jh.live.views.dtos.TabItemDto;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreDetailTabView extends RelativeLayout {

	private View mView;
	private GridView gv_tab;
	private List<TabItemDto> datas;
	private LiveStoreDetailTabAdapter mTabAdapter;
	
	
	
	public LiveStoreDetailTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		getData();
		setData(datas);
		setSelected(0);
	}

	public LiveStoreDetailTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		getData();
		setData(datas);
		setSelected(0);
	}

	public LiveStoreDetailTabView(Context context) {
		super(context);
		initView(context);
		getData();
		setData(datas);
		setSelected(0);
	}
	
	private void getData(){
		datas = new ArrayList<TabItemDto>();
		String[] tabNameArray =  getResources().getStringArray(R.array.store_tab_name);
		// Exactly the first four names are read, so the string array must hold at least four
		// entries or this throws `ArrayIndexOutOfBoundsException`.
		for(int i = 0; i < 4; i++){
			TabItemDto tabItem = new TabItemDto();
			tabItem.setTabName(tabNameArray[i]);
			datas.add(tabItem);
		}
	}
	
	public List<TabItemDto> getTabItemDtos(){
		return datas;
	}
	
	public void setSelected(int position){
		// The null guard only matters if `setSelected` runs before `initView`; in each constructor
		// the adapter already exists by then.
		if(mTabAdapter != null){
			mTabAdapter.setSelected(position);
		}
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemListener){
		gv_tab.setOnItemClickListener(itemListener);
	}
	
	@SuppressLint("NewApi")
	private void setData(List<TabItemDto> datas){
		// An empty or null tab list hides the whole view instead of showing an empty grid.
		if(datas == null || datas.size() == 0){
			this.setVisibility(View.GONE);
		}else{
			mTabAdapter.refreshData(datas);
			// This cast requires the grid's parent in `view_live_store_detail_tab` to be a
			// `LinearLayout`; any other parent throws `ClassCastException`.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)gv_tab.getLayoutParams();
			params.width = ViewUtils.getScreenWidth(getContext());
			gv_tab.setLayoutParams(params);
			// One column per tab keeps all tabs in one row; with four tabs and a 1080 px screen,
			// each column gets about 270 px.
			gv_tab.setNumColumns(datas.size());
		}
	}
	
	private void initView(Context context){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the inflated layout its child, so `findViewById` on the
		// result finds the grid.
		mView = inflater.inflate(R.layout.view_live_store_detail_tab, LiveStoreDetailTabView.this, true);
		gv_tab = (GridView)mView.findViewById(R.id.store_gv_tab);
		mTabAdapter = new LiveStoreDetailTabAdapter(getContext());
		gv_tab.setAdapter(mTabAdapter);
	}

}
