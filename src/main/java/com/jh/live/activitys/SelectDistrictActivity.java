/*
 * Lets the user drill down through three levels of administrative regions in one list and returns
 * the chosen district code and name to the caller. The presenter holds the province, city and
 * district codes. Each tap fills the first empty code and asks the presenter for the next level.
 * That level comes back through successed or failed, and successed swaps it into the same list.
 * When a fetch fails, undoLastCode clears the code just set, so the stored step matches the list
 * still on screen.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.adapters.SelectDistrictAdapter;
import com.jh.live.fragments.callbacks.ISelectDistrictViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.SelectDistrictPresenter;
import com.jh.live.tasks.dtos.results.DistrictInfoDto;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;
import com.jh.live.views.StoreStateView;
import com.pelmedor.commonlib.R;

import java.util.List;

public class SelectDistrictActivity extends StroreApplyBaseActivity implements View.OnClickListener, ISelectDistrictViewCallback,IOnStateViewRefresh{

	/**
	 * Extra keys that finish fills on success; the caller started this screen with
	 * StoreExInfoActivity.REQUEST_CODE_DISTRICT.
	 */
	public static final String DISTRICT_CODE = "district_code";
	public static final String DISTRICT_NAME = "district_name";
	
	private TextView  tv_title;
	private ImageView iv_return;
	private ListView store_district_listview;
	
	private SelectDistrictAdapter mAdapter;
	private SelectDistrictPresenter mPresenter;
	private StoreStateView sv_state;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_selectdistrict);
		// Created before initProvinceData runs, because the presenter owns all the codes and
		// reports back through this activity as ISelectDistrictViewCallback.
		mPresenter = new SelectDistrictPresenter(this, this);
		initView();
		initListener();
		setViews();
		initProvinceData();
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_return = (ImageView) findViewById(R.id.iv_return);
		store_district_listview = (ListView) findViewById(R.id.store_district_listview);
		sv_state = (StoreStateView) findViewById(R.id.sv_state);
	}

	private void initListener() {
		sv_state.setOnStateViewRefresh(this);
		iv_return.setOnClickListener(this);
		store_district_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The level is inferred from which codes are still empty. With no province yet,
				// the item is a province and cities are fetched. With a province but no city, the
				// item is a city and districts are fetched. With both, the item is a district and
				// the screen closes. The name is overwritten on every tap, so after the third tap
				// it holds the district name.
				DistrictInfoDto data = (DistrictInfoDto) mAdapter.getItem(position);
				mPresenter.setDistrictName(data.getName());
				if( TextUtils.isEmpty(mPresenter.getProvinceCode()) ){
					mPresenter.setProvinceCode(data.getCode());
					showLoading();
					mPresenter.getCityInfo();
				}else if ( !TextUtils.isEmpty(mPresenter.getProvinceCode()) && TextUtils.isEmpty(mPresenter.getCityCode()) ){
					mPresenter.setCityCode(data.getCode());
					showLoading();
					mPresenter.getDistrictInfo();
				}else if (!TextUtils.isEmpty(mPresenter.getProvinceCode()) && !TextUtils.isEmpty(mPresenter.getCityCode())){
					// Setting the district code before finish is what makes finish return
					// RESULT_OK.
					mPresenter.setDistrictCode(data.getCode());
					finish();
				}
			}
			
		});
	}

	private void setViews() {
		tv_title.setText("选择行政区域");
	}
	
	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException.
	 */
	public static void startActivityForResult(Context context){
		Intent intent = new Intent(context, SelectDistrictActivity.class);
		Activity activity = (Activity)context;
		activity.startActivityForResult(intent, StoreExInfoActivity.REQUEST_CODE_DISTRICT);
	}

	@Override
	public void onClick(View v) {
		if(R.id.iv_return == v.getId()){
			finish();
		}
	}

	@Override
	public void failed(String msg, boolean isNoNetWork) {
		dismissLoading();
		// Only a failed province fetch (no province code yet) replaces the screen with the empty
		// or no-network state view. A failed city or district fetch just toasts and leaves the
		// previous list in place.
		if(TextUtils.isEmpty(mPresenter.getProvinceCode())){
			if(isNoNetWork){
				sv_state.setNoNetWorkShow();
			}else{
				sv_state.setNoDataShow();
			}
		}
		BaseToastV.getInstance(this).showToastShort(msg);
		undoLastCode();
	}

	@Override
	public void successed(ResDistrictInfoDto info) {
		dismissLoading();
		// An empty or null list is handled like a failure: the server message is toasted and the
		// last code is undone.
		if(info.isIsSuccess() && info.getInfos()!=null && info.getInfos().size()>0){
			initData(info.getInfos());
		}else{
			BaseToastV.getInstance(this).showToastShort(info.getMessage());
			undoLastCode();
		}
	}

	/**
	 * 下一级没有取到时撤回刚选的编码，使步骤与仍在显示的列表一致
	 */
	private void undoLastCode() {
		// Example: the user taps a city whose districts fail to load. The city code is cleared, so
		// the next tap on the still-shown city list is again treated as a city. Otherwise the
		// province code is cleared; on the first load it is already null.
		if(!TextUtils.isEmpty(mPresenter.getCityCode())){
			mPresenter.setCityCode(null);
		}else{
			mPresenter.setProvinceCode(null);
		}
	}
	
	/**
	 * 更新数据
	 */
	private void initData(List<DistrictInfoDto> list) {
		// The adapter is created once; later levels replace its data in place.
		if(mAdapter==null){
			mAdapter = new SelectDistrictAdapter(this, list);
			store_district_listview.setAdapter(mAdapter);
		}else{
			mAdapter.notifyDataChanged(list);
		}
		
	}
	
	public void finish() {
		// The result depends only on the district code, so leaving through the return button
		// before the third tap yields RESULT_CANCELED.
		if(!TextUtils.isEmpty(mPresenter.getDistrictCode())){
			Intent intent = new Intent();
			intent.putExtra(DISTRICT_CODE, mPresenter.getDistrictCode());
			intent.putExtra(DISTRICT_NAME, mPresenter.getDistrictName());
			setResult(RESULT_OK, intent);
		}else{
			setResult(RESULT_CANCELED);
		}
		super.finish();
	};

	/**
	 * 网络重试
	 */
	@Override
	public void refreshForNoData() {
		refreshData();
	}

	@Override
	public void refreshForNoNetWork() {
		refreshData();
	}
	
	/**
	 * Reached only from the state view, which is shown only when the province list failed, so
	 * retrying restarts at provinces.
	 */
	private void refreshData() {
		sv_state.hideAllView();
		initProvinceData();
	}

	/**
	 * 获取省信息
	 */
	private void initProvinceData(){
		showLoading();
		mPresenter.getProvinceInfo();
	}
}
