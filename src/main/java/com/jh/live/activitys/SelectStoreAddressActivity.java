/*
 * Lets the user pick a store location on an AMap map, either by tapping the map or by choosing a
 * keyword suggestion, and returns the location to the caller. Map taps and suggestion taps both go
 * to the presenter's getPointAddress. Presenter results come back through the
 * ISelectStoreAddViewCallback methods (locationSuccessed, addMaker, moveToPosition, canGoBack).
 * Confirm calls querySubDistrict, and only canGoBack clears isCancel, so finish attaches
 * "location_info" with RESULT_OK. The MapView is forwarded every lifecycle callback, and keyboard
 * open/close events toggle the selected-address bar.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.util.CommonUtils;
import com.jh.live.adapters.InputTipsAdapter;
import com.jh.live.fragments.callbacks.ISelectStoreAddViewCallback;
import com.jh.live.personals.SelectStoreAddressPresenter;
import com.jh.live.tasks.dtos.results.BusniessBaseInfoDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.MaxListView;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class SelectStoreAddressActivity extends StroreApplyBaseActivity implements View.OnClickListener, Inputtips.InputtipsListener,ISelectStoreAddViewCallback, AMap.OnMapClickListener,StroreApplyBaseActivity.SoftKeyboardStateListener{

	private static int REQUEST_CODE_LOGIN = 0X97;
	
	private MapView mapView;
	private TextView tv_title;
	private ImageView iv_return;
	private TextView store_select_address;
	private TextView store_add_confirm;
	private TextView store_add_cancel;
	private RelativeLayout store_select_address_rl;
	private RelativeLayout store_add_search_rl;
	private EditText store_add_search_et; 
	private MaxListView inputtip_list;
	private AMap aMap;
	
	/**
	 * Stays true unless canGoBack runs, so every other path to finish returns RESULT_CANCELED.
	 */
	private boolean isCancel = true;
	private SelectStoreAddressPresenter mPresenter;
	private InputTipsAdapter mIntipAdapter;
	/**
	 * Backs the suggestion adapter, and item clicks index into it, so it must hold exactly what
	 * the list shows.
	 */
	private List<Tip> mCurrentTipList = new ArrayList<Tip>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Inflated by hand so the same root view can be passed to setGlobalListener for keyboard
		// detection.
		View rootView = LayoutInflater.from(this).inflate(R.layout.activity_store_address, null);
		setContentView(rootView);
		
		mapView = (MapView) findViewById(R.id.map_store_address);
		// The MapView must get onCreate before getMap is called in initView.
		mapView.onCreate(savedInstanceState);
		
		mPresenter = new SelectStoreAddressPresenter(this, this);
		
		addSoftKeyboardStateListener(this);
		setGlobalListener(rootView);
		
		initView();
		initListener();
		setViews();
		
		getIntentData();
	}
	
	private void getIntentData(){
		BusniessBaseInfoDto busniess = (BusniessBaseInfoDto) getIntent().getSerializableExtra("busniessBaseInfo");
		// Both coordinates must be present. When they are, the presenter is seeded and the camera,
		// marker and address are shown without a location request. Otherwise the presenter looks
		// up the current location.
		if(busniess!=null 
				&& !TextUtils.isEmpty(busniess.getLatitude())
				&& !TextUtils.isEmpty(busniess.getLongitude())){
			mPresenter.setLocation(busniess);
			// moveToPosition ignores both arguments and targets the presenter's point, so nulls
			// are accepted.
			moveToPosition(null,null);
			addMakers(mPresenter.getPoint());
			locationSuccessed(busniess.getAddress());
		}else{
			mPresenter.getLocation();
		}
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_return = (ImageView) findViewById(R.id.iv_return);
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		store_add_search_rl = (RelativeLayout) findViewById(R.id.store_add_search_rl);
		store_add_search_rl.requestFocus();
		store_add_search_et = (EditText) findViewById(R.id.store_add_search_et);
		store_add_cancel = (TextView) findViewById(R.id.store_add_cancel);
		store_select_address_rl = (RelativeLayout) findViewById(R.id.store_select_address_rl);
		store_select_address = (TextView) findViewById(R.id.store_select_address);
		store_add_confirm = (TextView) findViewById(R.id.store_add_confirm);
		inputtip_list = (MaxListView) findViewById(R.id.inputtip_list);
		// The suggestion list height is capped at 248 dp, converted to pixels for this screen's
		// density.
		inputtip_list.setListViewHeight(DisplayUtils.dip2px(this, 248));
	}

	private void initListener() {
		iv_return.setOnClickListener(this);
		store_add_confirm.setOnClickListener(this);
		store_add_cancel.setOnClickListener(this);
		
		UiSettings uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setTiltGesturesEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		
        aMap.setOnMapClickListener(this);
		store_add_search_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				store_add_search_et.requestFocus();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit starts a new suggestion query; there is no debounce.
				searchData(s.toString());
			}
		});
		
		store_add_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(final TextView textView, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					hideSoftInputFromWindow();
					//软件盘关闭需要时间
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							searchData(textView.getText().toString());
						}
					}, 500);
				}
				// Returning false lets the editor's default action handling still run.
				return false;
			}
		});
		
		inputtip_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if(!NetStatus.hasNet(SelectStoreAddressActivity.this)){
					BaseToastV.getInstance(SelectStoreAddressActivity.this).showToastShort(getString(R.string.errcode_network_unavailable));
					return;
				}
				// The position indexes mCurrentTipList, whose entries were filtered in
				// onGetInputtips to have a non-null point.
				Tip tip = mCurrentTipList.get(position);
				LatLng latlng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
				mPresenter.getPointAddress(latlng,false);
			}
		});
	}
	
	/**
	 * 实时搜索数据
	 */
	private void searchData(String keyWord){
		// Suggestions are limited to the presenter's current city. A blank or whitespace-only
		// keyword clears the shown list instead of querying, but only once an adapter exists.
		if(!IsEmptyOrNullString(keyWord)){
			InputtipsQuery inputquery = new InputtipsQuery(keyWord, mPresenter.getCity());
			Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
			inputTips.setInputtipsListener(this);
			inputTips.requestInputtipsAsyn();
		}else{
			if(mIntipAdapter!=null && mCurrentTipList!=null){
				mCurrentTipList.clear();
				mIntipAdapter.notifyDataSetChanged();
			}
		}
        
	}
	
	/**
	 * Trims before checking, so "   " counts as empty.
	 */
	private boolean IsEmptyOrNullString(String s) {  
        return (s == null) || (s.trim().length() == 0);  
    }

	private void setViews() {
		tv_title.setText("填写门店信息");
	}
	
	public static void startActivityForResult(Context context,BusniessBaseInfoDto busniessBaseInfoDto){
		Intent intent = new Intent(context, SelectStoreAddressActivity.class);
		// Read back in getIntentData under the same key; the DTO travels as a Serializable extra.
		intent.putExtra("busniessBaseInfo", busniessBaseInfoDto);
		Activity activity = (Activity)context;
		activity.startActivityForResult(intent, StoreBaseInfoActivity.REQUEST_CODE_LOC);
	}

	@Override
	public void onClick(View v) {
		// Return and cancel only hide the keyboard here. Confirm needs a network connection, and
		// its outcome arrives later through canGoBack.
		if(R.id.iv_return == v.getId() || R.id.store_add_cancel == v.getId()){
			hideSoftInput();
		}else if(R.id.store_add_confirm == v.getId()){
			if(!NetStatus.hasNet(this)){
				BaseToastV.getInstance(SelectStoreAddressActivity.this).showToastShort(getString(R.string.errcode_network_unavailable));
				return;
			}
			mPresenter.querySubDistrict();
		}
	}

	@Override
	public void finish() {
		if(isCancel){
			setResult(RESULT_CANCELED);
		}
		else{
			Intent intent = new Intent();
			intent.putExtra("location_info", mPresenter.getLocationInfo());
			setResult(RESULT_OK, intent);
		}
		super.finish();
	}
	
	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) {
		mCurrentTipList.clear();
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			mCurrentTipList.addAll(tipList);
			for (Tip tip:tipList){
				if (tip.getPoint()==null || tip.getPoint().getLatitude() == 0.0){
					mCurrentTipList.remove(tip);
				}
			}
			// The application context is used for the adapter rather than the activity.
			mIntipAdapter = new InputTipsAdapter(getApplicationContext(), mCurrentTipList);
			inputtip_list.setAdapter(mIntipAdapter);
			mIntipAdapter.notifyDataSetChanged();
		} else {
			if (mIntipAdapter != null) {
				mIntipAdapter.notifyDataSetChanged();
			}
			Log.e("onGetInputtips", "onGetInputtips " + rCode);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// AMap requires the MapView to mirror the activity lifecycle; the same applies in onPause,
		// onSaveInstanceState and onDestroy below.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Also hides the keyboard so it is not left open when the screen returns.
		hideSoftInputFromWindow();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Unregisters the listener added in onCreate.
		removeSoftKeyboardStateListener(this);
	}
	
	/**
	 * 更新地址
	 * @param address
	 */
	@Override
	public void locationSuccessed(String address) {
		store_select_address.setText(address);
	}

	@Override
	public void locationFailed(String msg, boolean isNoNetWork) {
		
	}

	@Override
	public void addMaker(LatLng latlng) {
		addMakers(latlng);
		mPresenter.getPointAddress(latlng,true);
	}
	
	public void addMakers(LatLng latlng) {
		MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(0)).position(latlng).draggable(true);
		if (aMap != null) {
			// clear removes every overlay, so at most one marker is ever shown.
			aMap.clear();
			aMap.addMarker(markerOption);
		}
	}

	@Override
	public void onMapClick(LatLng point) {
		// The network check comes first, so offline taps neither move the marker nor close the
		// suggestions.
		if(!NetStatus.hasNet(this)){
			BaseToastV.getInstance(SelectStoreAddressActivity.this).showToastShort(getString(R.string.errcode_network_unavailable));
			return;
		}
		//有可能是隐藏列表
		if(mIntipAdapter!=null&&mCurrentTipList!=null&&mCurrentTipList.size()>0){
			mCurrentTipList.clear();
			mIntipAdapter.notifyDataSetChanged();
		}
		hideSoftInputFromWindow();
		addMaker(point);
	}

	@Override
	public void moveToPosition(LatLng northeast,LatLng southwest) {
		// The camera always centers on the presenter's stored point at zoom 14.6; the bounds
		// passed in are not used.
		CameraPosition cameraPosition = new CameraPosition.Builder().target(mPresenter.getPoint()).zoom(14.6f).build();
		aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}

	@Override
	public void canGoBack() {
		// Clearing isCancel first makes finish return the location with RESULT_OK.
		isCancel = false;
		finish();
	}
	
	public void hideSoftInputFromWindow(){
		// Focus moves to the container first so the search box loses focus before the keyboard is
		// hidden.
		store_add_search_rl.requestFocus();
        CommonUtils.hideSoftInputFromWindow(store_add_search_et);
	}

	@Override
	public void onSoftKeyboardOpened(int keyboardHeightInPx) {
		// The selected-address bar is hidden while typing so it does not cover the suggestion
		// list.
		store_select_address_rl.setVisibility(View.GONE);
	}

	/**
	 * Runs the delayed restore of the address bar on the thread that created the activity.
	 */
	Handler handler = new Handler();
	@Override
	public void onSoftKeyboardClosed() {
		//防止搜索时切换到软键盘隐藏的瞬间，软件盘打开隐藏topView，结果就又有一个隐藏的瞬间
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				store_select_address_rl.setVisibility(View.VISIBLE);
			}
		}, 200);
	}


}
