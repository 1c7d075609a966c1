/*
 * Builds a bar of filter tabs from a `ResLiveStoreFilterDto`. There is one
 * `LiveStoreListFilterItemView` for category, one for area plus nearby, one for trade area plus
 * market and one for grade, each added only when its flags are set. Every tab receives groups of
 * `LiveStoreFilterGroupItemDto` whose entries are stamped with a filter type constant, shares the
 * supplied sub view, and reports back to this view as both tab and item listener. This view keeps
 * tab selection exclusive, pushes a picked name to every tab, then forwards the pick to an outside
 * listener.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.live.contants.LiveComContants;
import com.jh.live.interfaces.IOnFilterItemClickListener;
import com.jh.live.interfaces.IOnFilterTabItemClickListener;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterAreaData;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;
import com.jh.live.views.dtos.LiveStoreFilterGroupItemDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreListFilterView extends LinearLayout implements IOnFilterTabItemClickListener,IOnFilterItemClickListener{

	private View mView;
	private LinearLayout ll_store_list_filter;
	/**
	 * Tabs in display order; `setData` rebuilds the list, and the other methods iterate it.
	 */
	private List<LiveStoreListFilterItemView> mFilterView = new ArrayList<LiveStoreListFilterItemView>();
	private IOnFilterItemClickListener mItemClickListener;

	
	public LiveStoreListFilterView(Context context) {
		super(context);
		initView(context);
		
	}

	public LiveStoreListFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		
	}

	public LiveStoreListFilterView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		
	}
	
	private void initView(Context context){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.view_live_store_list_filter, this,true);
		ll_store_list_filter = (LinearLayout)mView.findViewById(R.id.ll_store_list_filter);
	}
	
	public void reload(){
		if(mFilterView != null && mFilterView.size() > 0){
			for(LiveStoreListFilterItemView v : mFilterView){
				v.reload();
			}
		}
	}
	
	public void clearSelected(){
		for(LiveStoreListFilterItemView item : mFilterView){
			item.setUnSelected();
		}
	}
	
	/**
	 * Nothing changes unless both the data and the sub view are non-null; otherwise the previously
	 * built tabs stay in place.
	 */
	public void setData(LiveStoreListFilterSubView liveStoreListFilterSubView, ResLiveStoreFilterDto data){
		if(data != null){
			if(liveStoreListFilterSubView != null){
				mFilterView.clear();//list清空一下，开始加数据
				// Weight 1 gives every tab an equal share of the bar along the layout's
				// orientation.
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
				if(data.isCategoryShow()){
					LiveStoreListFilterItemView v = new LiveStoreListFilterItemView(getContext());
					v.setLayoutParams(params);
					v.setOnFilterTabItemClickListener(this);
					v.setOnFilterItemClickListener(this);
					v.setLiveStoreListFilterSubView(liveStoreListFilterSubView);
					List<LiveStoreFilterGroupItemDto> groups = new ArrayList<LiveStoreFilterGroupItemDto>();
					LiveStoreFilterGroupItemDto groupItem = new LiveStoreFilterGroupItemDto();
					groupItem.setName(data.getCategoryName());
					groupItem.setIndex(data.getCategoryIndex());
					groupItem.setShow(data.isCategoryShow());
					groupItem.setType(LiveComContants.FILTER_ITEM_TYPE_CATEGORY);
					// Each entry is tagged with its group's filter type so it carries that type
					// with it. The category data is iterated directly, so it must not be null when
					// the category is shown.
					for(ResLiveStoreFilterKeyValue kv : data.getCategoryData()){
						kv.setType(LiveComContants.FILTER_ITEM_TYPE_CATEGORY);
					}
					groupItem.setDataKeyValue(data.getCategoryData());
					groups.add(groupItem);
					// Each tab builder passes its own fixed number to `setData`: 1 here, then 2, 3
					// and 4 for the later tabs.
					v.setData(groups, 1);
					mFilterView.add(v);
				}
				// Area and nearby share one tab, holding one or two groups. For example, if area
				// is shown and nearby is hidden, the tab gets only the area group.
				if(data.isAreaShow() || data.isNearbyShow()){
					LiveStoreListFilterItemView v = new LiveStoreListFilterItemView(getContext());
					v.setLayoutParams(params);
					v.setOnFilterTabItemClickListener(this);
					v.setOnFilterItemClickListener(this);
					v.setLiveStoreListFilterSubView(liveStoreListFilterSubView);
					List<LiveStoreFilterGroupItemDto> groups = new ArrayList<LiveStoreFilterGroupItemDto>();
					if(data.isAreaShow()){
						LiveStoreFilterGroupItemDto groupItem = new LiveStoreFilterGroupItemDto();
						groupItem.setName(data.getAreaName());
						groupItem.setIndex(data.getAreaIndex());
						groupItem.setShow(data.isAreaShow());
						groupItem.setType(LiveComContants.FILTER_ITEM_TYPE_AREA);
						// Area data is nested two levels deep, and both the outer list and each
						// area's inner list are null-checked before tagging.
						if(data.getAreaData() != null){
							for(ResLiveStoreFilterAreaData area : data.getAreaData()){
								if(area.getData() != null){
									for(ResLiveStoreFilterKeyValue kv : area.getData()){
										kv.setType(LiveComContants.FILTER_ITEM_TYPE_AREA);
									}
								}
							}
						}
						groupItem.setDataArea(data.getAreaData());
						groups.add(groupItem);
					}
					if(data.isNearbyShow()){
						LiveStoreFilterGroupItemDto groupItem = new LiveStoreFilterGroupItemDto();
						groupItem.setName(data.getNearbyName());
						groupItem.setIndex(data.getNearbyIndex());
						groupItem.setShow(data.isNearbyShow());
						groupItem.setType(LiveComContants.FILTER_ITEM_TYPE_NEARBY);
						// Unlike the area data, the nearby, trade area, market and grade lists are
						// iterated without a null check, so each must be non-null when its flag is
						// set.
						for(ResLiveStoreFilterKeyValue kv : data.getNearbyData()){
							kv.setType(LiveComContants.FILTER_ITEM_TYPE_NEARBY);
						}
						groupItem.setDataKeyValue(data.getNearbyData());
						groups.add(groupItem);
					}
					v.setData(groups, 2);
					mFilterView.add(v);
				
				}
				if(data.isTradeAreaShow() || data.isMarketShow()){
					LiveStoreListFilterItemView v = new LiveStoreListFilterItemView(getContext());
					v.setLayoutParams(params);
					v.setOnFilterTabItemClickListener(this);
					v.setOnFilterItemClickListener(this);
					v.setLiveStoreListFilterSubView(liveStoreListFilterSubView);
					List<LiveStoreFilterGroupItemDto> groups = new ArrayList<LiveStoreFilterGroupItemDto>();
					if(data.isTradeAreaShow()){
						LiveStoreFilterGroupItemDto groupItem = new LiveStoreFilterGroupItemDto();
						groupItem.setName(data.getTradeAreaName());
						groupItem.setIndex(data.getTradeAreaIndex());
						groupItem.setShow(data.isTradeAreaShow());
						groupItem.setType(LiveComContants.FILTER_ITEM_TYPE_TRADE);
						for(ResLiveStoreFilterKeyValue kv : data.getTradeAreaData()){
							kv.setType(LiveComContants.FILTER_ITEM_TYPE_TRADE);
						}
						groupItem.setDataKeyValue(data.getTradeAreaData());
						groups.add(groupItem);
					}
					if(data.isMarketShow()){
						LiveStoreFilterGroupItemDto groupItem = new LiveStoreFilterGroupItemDto();
						groupItem.setName(data.getMarketName());
						groupItem.setIndex(data.getMarketIndex());
						groupItem.setShow(data.isMarketShow());
						groupItem.setType(LiveComContants.FILTER_ITEM_TYPE_MARKET);
						for(ResLiveStoreFilterKeyValue kv : data.getMarketData()){
							kv.setType(LiveComContants.FILTER_ITEM_TYPE_MARKET);
						}
						groupItem.setDataKeyValue(data.getMarketData());
						groups.add(groupItem);
					}
					v.setData(groups, 3);
					mFilterView.add(v);
				
				}
				if(data.isGradeShow()){
					LiveStoreListFilterItemView v = new LiveStoreListFilterItemView(getContext());
					v.setLayoutParams(params);
					v.setOnFilterTabItemClickListener(this);
					v.setOnFilterItemClickListener(this);
					v.setLiveStoreListFilterSubView(liveStoreListFilterSubView);
					List<LiveStoreFilterGroupItemDto> groups = new ArrayList<LiveStoreFilterGroupItemDto>();
					LiveStoreFilterGroupItemDto groupItem = new LiveStoreFilterGroupItemDto();
					groupItem.setName(data.getGradeName());
					groupItem.setIndex(data.getGradeIndex());
					groupItem.setShow(data.isGradeShow());
					groupItem.setType(LiveComContants.FILTER_ITEM_TYPE_GRADE);
					for(ResLiveStoreFilterKeyValue kv : data.getGradeData()){
						kv.setType(LiveComContants.FILTER_ITEM_TYPE_GRADE);
					}
					groupItem.setDataKeyValue(data.getGradeData());
					groups.add(groupItem);
					v.setData(groups, 4);
					mFilterView.add(v);
				}
				// Children are swapped only when at least one tab was built. If every flag is
				// false, the old tab views stay on screen while `mFilterView` is already empty.
				if(mFilterView.size() > 0){
					ll_store_list_filter.removeAllViews();
					for(View v : mFilterView){
							ll_store_list_filter.addView(v);
					}
					
				}
			}
		}
	}

	@Override
	public void onFilterTabItemClick(LiveStoreListFilterItemView v) {
		// Selecting one tab deselects every other tab, so at most one stays selected.
		for(LiveStoreListFilterItemView item : mFilterView){
			if(item != v){
				item.setUnSelected();
			}
		}
	}

	@Override
	public void onFilterItemClick(String name, String value,int type) {
		for(LiveStoreListFilterItemView item : mFilterView){
			// The picked name goes to every tab, not only the one clicked, before the outside
			// listener is told.
			item.changeTabName(name);
		}
		if(mItemClickListener != null){
			// The name, value and type are forwarded unchanged; with no listener set, the pick
			// only updates the tabs.
			mItemClickListener.onFilterItemClick(name, value,type);
		}
	}
	
	public void setOnFilterItemClickListener(
			IOnFilterItemClickListener listener) {
		this.mItemClickListener = listener;
	}
}
