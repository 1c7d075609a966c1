/*
 * Shows a list of live sources loaded through `LiveResourcesPresenter`, which receives this view
 * as its `ILiveResourcesView` and calls back `refreshAdapter` for a fresh page or `loadMoreDatas`
 * to append rows. Every constructor funnels into `init`, which registers with `EventControler`,
 * builds the adapter and presenter, wires item clicks and requests the first load. A click opens
 * either the native detail activity or the H5 one, depending on the item's equipment type. The
 * event registration is undone in `onDetachedFromWindow` or by calling `unregister`.
 */
package com.jh.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.live.activitys.LiveDetailActivity;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.adapters.LiveItemAdapter;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.interfaces.ILiveResourcesView;
import com.jh.live.personals.LiveResourcesPresenter;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;
import com.jh.live.tasks.dtos.results.ResLiveSourcesSubDto;
import com.jh.view.IListView;
import com.pelmedor.commonlib.R;

public class LiveResourcesView extends ListView implements IListView,ILiveResourcesView {

	private LiveItemAdapter mAdapter;
	private View footerView;
	private LiveResourcesPresenter presenter;
	public LiveResourcesView(Context context) {
		super(context);
		// Without an explicit app id, the presenter is scoped to the current application's id from
		// `AppSystem`.
		init(context,AppSystem.getInstance().getAppId());
	}

	public LiveResourcesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,AppSystem.getInstance().getAppId());
	}

	public LiveResourcesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context,AppSystem.getInstance().getAppId());
	}
	
	public LiveResourcesView(Context context,String appId){
		super(context);
		init(context,appId);
	}
	
	/**
	 * The order matters: the adapter must be set before the presenter can deliver data, and
	 * `refreshList(0)` comes last because it dereferences the presenter.
	 */
	private void init(final Context context, String appId){
		footerView = View.inflate(context, R.layout.item_list_footer, null);
		EventControler.getDefault().register(this);
		mAdapter = new LiveItemAdapter(context);
		setAdapter(mAdapter);
		presenter = new LiveResourcesPresenter(context, this);
		presenter.setAppId(appId);
		setOnItemClickListener(new OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
	            LiveItemAdapter adapter = (LiveItemAdapter) parent.getAdapter();
	            ResLiveSourcesSubDto dto = (ResLiveSourcesSubDto)adapter.getItem(position);
	            // An item that carries its own non-empty app id overrides the current
	            // application's id when opening its detail page.
	            String detailAppId = AppSystem.getInstance().getAppId();
	            if(!TextUtils.isEmpty(dto.getAppId())){
	            	detailAppId = dto.getAppId();
	            }
	            // Equipment types that `LivePlayerFactory` can play natively go to
	            // `LiveDetailActivity` with the play keys and cover image. All others go to the H5
	            // detail page, which gets only name, ids and app id.
	            if(LivePlayerFactory.isIntegrateLiveComponent(dto.getEquipmentType())){
	            	LiveDetailActivity.startActivity(context, dto.getEquipmentType(), dto.getLiveId(), dto.getsCategoryId(), detailAppId, dto.getLiveName(),dto.getLiveKeys(),dto.getDefPicUrl());
	            }else{
	            	LiveDetailH5Activity.startActivity(context, dto.getLiveName(), dto.getLiveId(), dto.getsCategoryId(), detailAppId);
	            }
	        }
	    });
		// Starts the first load as soon as the view is built, with type 0.
		refreshList(0);
	}
	@Override
	public void changeData(String Business) {
		
		
	}

	@Override
	public void refreshList(int type) {
		// Only delegates to the presenter; the results arrive later through `refreshAdapter` or
		// `loadMoreDatas`.
		presenter.getLiveResources(type);
		
	}

	@Override
	public void setItemClick() {
		
		
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge height makes the list measure every row at full height, so it can
		// sit inside a scrolling parent.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	/**
	 * 与网络请求解绑事件
	 */
	public void unregister(){
		EventControler.getDefault().unregister(this);
	}

	@Override
	public void setListView(String location) {
		
		
	}
	
	@Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window also unregisters from the event bus, so callers need not remember to
        // call `unregister`.
        EventControler.getDefault().unregister(LiveResourcesView.this);
    }

	@Override
	public View getFooterView() {
		// The footer is hidden while the presenter holds no data and shown otherwise, re-evaluated
		// on each call.
		footerView.setVisibility(presenter.getDataSize() == 0?GONE:VISIBLE);
		return footerView;
	}

	@Override
	public void refreshAdapter(ResLiveSourcesDto datas) {
		if(mAdapter != null){
			// Replaces the adapter's rows with this result and passes along its source type.
			mAdapter.refreshData(datas.getLiveSources(), datas.getSourceType());
		}
		
	}

	@Override
	public void loadMoreDatas(ResLiveSourcesDto datas) {
		if(mAdapter != null){
			// Appends the result's rows to those already shown rather than replacing them.
			mAdapter.addData(datas.getLiveSources());
		}
		
	}
}
