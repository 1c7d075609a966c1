/*
 * Runs a store map screen by hosting a child StoreForLiveFragment and relaying between it and a
 * StroeMapPresenterNew. The map child reports its viewport through setReqParams, which makes the
 * presenter fetch data. The presenter answers through setLiveMapInfo, setErrorMsg or showMsg: each
 * shows a banner and, where data applies, forwards it to the map child. The search box, the area
 * picker (started for a result) and the paging calls all route through the presenter. The banner
 * is hidden by handler message 1, sent three seconds later. onCreate must create the presenter
 * before onCreateView, because initViews reads the cached area name from it.
 */
package com.jh.storeslivecomponent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.util.CommonUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.publicInterfaces.IWebViewGoBack;
import com.jh.storeslivecomponent.activity.StroresLiveListActivity;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponent.interfaces.IMapFragment;
import com.jh.storeslivecomponent.presenter.StroeMapPresenterNew;
import com.jh.storeslivecomponent.utils.StoresLiveUtils;
import com.jh.storeslivecomponentinterface.interfaces.ICameraChangeFinish;
import com.jh.storeslivecomponentinterface.interfaces.IReqParamsPointCallBack;
import com.pelmedor.commonlib.R;

import java.util.List;

public class StroeMapFragment extends Fragment implements IReqParamsPointCallBack,IMapFragment,OnClickListener,IWebViewGoBack {
	/**
	 * onActivityResult acts only on this request code together with RESULT_OK.
	 */
	private static final int REQ_CODE = 0x805;
	private RelativeLayout search_rl;
	private ImageButton store_info_search,store_info_search_clear;
	private EditText store_info_search_et;
	private RelativeLayout rl_back,rl_area;
	private TextView areaname_tv;//区域名字
	private Context mContext;
	private StoreForLiveFragment mapFragment;
	private View shores_view_nodata;
	private TextView tv_no_data_refresh,store_info_messageview;
	private StroeMapPresenterNew mapPresenter;
	/**
	 * Decides whether rl_back is shown. onCreate re-reads it from the arguments, so both
	 * constructors end up with the same value.
	 */
	private boolean isShowBack;
	/**
	 * When the system recreates this fragment it uses this constructor; isShowBack then comes back
	 * from the arguments that StroeMapFragment(boolean) set.
	 */
	public StroeMapFragment(){
	}
	
	public StroeMapFragment(boolean isShowBack){
		this.isShowBack = isShowBack;
		// The flag is stored in the arguments as well as the field, so an instance rebuilt through
		// the no-arg constructor still gets it.
		Bundle args = new Bundle();
		args.putBoolean("isShowBack", isShowBack);
		setArguments(args);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		hideSoftInputFromWindow();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// mContext is taken before super.onCreate. The presenter created below needs it.
		mContext = this.getActivity();
		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);
		// With no arguments, the flag falls back to false.
		isShowBack = getArguments() != null && getArguments().getBoolean("isShowBack");
		mapPresenter = new StroeMapPresenterNew(mContext, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view_fragment= inflater.inflate(R.layout.background_layout, null);
		// initViews must run first: initMapFragment uses shores_view_nodata, and the listeners use
		// the views it finds.
		initViews(view_fragment);
		initMapFragment();
		setListeners();
		return view_fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Reuses the map child that the child fragment manager already holds (after a recreation or a
	 * rebuilt view) and adds one only when there is none.
	 */
	private void initMapFragment() {
		StoreForLiveFragment kept = (StoreForLiveFragment) getChildFragmentManager().findFragmentById(R.id.stores_info_container_map);
		mapFragment = kept != null ? kept : new StoreForLiveFragment();
		// The map is only attached while the host activity exists and is not finishing. Otherwise
		// the no-data view with its retry control is shown, and retry calls this method again.
		if(mapFragment != null && getActivity() != null && !getActivity().isFinishing()){
	        shores_view_nodata.setVisibility(View.GONE);
			FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
			if (kept == null) {
				beginTransaction.add(R.id.stores_info_container_map, mapFragment);
			}
			// The commit runs even when a kept child made the transaction empty. Allowing state
			// loss lets it go through after the state is saved.
			beginTransaction.commitAllowingStateLoss();
			// The callback is set on every call, so a kept child from an earlier instance reports
			// to this fragment.
			mapFragment.setReqParamsCallBack(StroeMapFragment.this);
		} else {
			shores_view_nodata.setVisibility(View.VISIBLE);
			BaseToastV.getInstance(mContext).showToastShort(getString(R.string.stores_no_component));
		}
	}
	
	private void initData() {
		showMessageView("加载中...");
		mapPresenter.getNetData();
	}
	
	private void showMessageView(String msg){
        store_info_messageview.setText(msg);
        store_info_messageview.setVisibility(View.VISIBLE);
        // Pending hide messages are cancelled, so an earlier three-second timer cannot hide a
        // newly shown message early.
        handler.removeMessages(1);
    }
    
    private void hideMessageView(){
    	store_info_messageview.setVisibility(View.GONE);
    }
	
	/**
	 * Any message hides the banner; this class only ever sends what 1. The handler uses the looper
	 * of the thread that builds the fragment.
	 */
	private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideMessageView();
        };
    };
    
	private void setListeners() {
		store_info_search.setOnClickListener(this);
		store_info_search_clear.setOnClickListener(this);
		rl_area.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		tv_no_data_refresh.setOnClickListener(this);
		store_info_search_et.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mapFragment.hiddeStoreInfo();
			}
		});
		store_info_search_et.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a search, and only when the presenter allows
                // it. Returning false leaves the editor's own handling of the action in place.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){  
                    if(mapPresenter.isCanSearch()){
						searchData();
					}
                }
            	return false;
            }
        });
		store_info_search_et.addTextChangedListener(new TextWatcher() {
			private int length;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				store_info_search.requestFocus();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Both branches show the search button and hide the clear button; only the enabled
				// state differs. Empty text disables searching. Every edit resets the presenter's
				// search data to "", so typed text only takes effect through searchData.
				length = s.length();
				if (length == 0) {
					store_info_search.setEnabled(false);
					store_info_search.setVisibility(View.VISIBLE);
					store_info_search_clear.setVisibility(View.GONE);
				} else {
					store_info_search.setEnabled(true);
					store_info_search.setVisibility(View.VISIBLE);
					store_info_search_clear.setVisibility(View.GONE);
				}
				mapPresenter.setSearchData("");
			}
		});
        store_info_search_et.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// When the search box gains focus, the store info panel on the map is hidden.
				if (hasFocus) {
					mapFragment.hiddeStoreInfo();
				}
			}
		});
	}

	private void initViews(View view_fragment) {
		store_info_search = (ImageButton) view_fragment.findViewById(R.id.store_info_search);
		// The search button starts disabled; the text watcher enables it once there is text.
		store_info_search.setEnabled(false);
		store_info_search_clear = (ImageButton) view_fragment.findViewById(R.id.store_info_clear);
		store_info_search_et = (EditText) view_fragment.findViewById(R.id.store_info_search_et);
		rl_back = (RelativeLayout) view_fragment.findViewById(R.id.rl_back);
		rl_area = (RelativeLayout) view_fragment.findViewById(R.id.rl_area);
		areaname_tv = (TextView) view_fragment.findViewById(R.id.areaname_tv);
		search_rl =(RelativeLayout) view_fragment.findViewById(R.id.search_rl);
		shores_view_nodata=view_fragment.findViewById(R.id.shores_view_nodata);
		tv_no_data_refresh=(TextView)view_fragment.findViewById(R.id.tv_no_data_refresh);
		store_info_messageview = (TextView) view_fragment.findViewById(R.id.store_info_messageview);
		if(isShowBack){
			rl_back.setVisibility(View.VISIBLE);
		} else {
			rl_back.setVisibility(View.GONE);
		}
		// This reads from mapPresenter, which onCreate has already built.
		areaname_tv.setText(mapPresenter.getCacheAreaName());
	}
	
	public int dip2Px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
		// density 1.5 gives 15.5, which becomes 15.
		return (int) (dpValue * scale + 0.5f);
	}
	
	@Override
	public void setLiveMapInfo(List<GetLiveMapListChildResNew> getLiveMapListRes,
			boolean isShowPrevious, boolean isShowNext, int totalCounts, int pageCounts, int pageNum) {
		// This is the number of items on the earlier pages. On page 3 it is 2*BASECOUNT, so the
		// banner reads 2*BASECOUNT+1 to 2*BASECOUNT+pageCounts, followed by the total.
		int itemsBefore = StoresLiveUtils.BASECOUNT*(pageNum-1);
		// More than one page's worth shows a range plus the formatted total. Otherwise the plain
		// total is shown, but only for a non-null list, and totalCounts is replaced by the list
		// size before it is forwarded.
		if(totalCounts>StoresLiveUtils.BASECOUNT){
			String changeNum = StoresLiveUtils.changeNum(totalCounts);
			String cues = String.format(getString(R.string.stores_cuewords),changeNum,mapPresenter.getCueWords());
			showMessageView((itemsBefore+1)+"-"+(itemsBefore+pageCounts)+"/"+cues);
		} else {
			String cues = String.format(getString(R.string.stores_cuewords),""+totalCounts,mapPresenter.getCueWords());
			if(getLiveMapListRes != null){
				showMessageView(cues);
				totalCounts = getLiveMapListRes.size();
			}
		}
		// The hide is scheduled even when the short branch showed nothing.
		handler.sendEmptyMessageDelayed(1, 3000);
		if(mapFragment != null && getActivity() != null && !getActivity().isFinishing()){
			mapFragment.setLiveMapInfo(getLiveMapListRes, isShowPrevious, isShowNext, totalCounts, pageCounts, pageNum);
		}
	}
	
	private void searchData() {
		String searchContent = store_info_search_et.getText().toString().trim();
		showMessageView("加载中...");
		mapPresenter.getSeachData(searchContent);
		// After a search, the search button is swapped for the clear button until the text changes
		// or is cleared.
		store_info_search.setVisibility(View.GONE);
		store_info_search_clear.setVisibility(View.VISIBLE);
		hideSoftInputFromWindow();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// This requires the host activity to be a StroresLiveListActivity, because the cast is
		// needed to call hideSoftInput.
		if(R.id.rl_back == id){
			((StroresLiveListActivity)getActivity()).hideSoftInput();
		} else if(R.id.store_info_search == id){
			if(mapPresenter.isCanSearch()){
				searchData();
			}
		} else if(R.id.store_info_clear == id){
			store_info_search.setVisibility(View.VISIBLE);
			store_info_search_clear.setVisibility(View.GONE);
			// Setting empty text fires the text watcher, which disables the search button and
			// already resets the search data. The explicit reset below repeats that.
			store_info_search_et.setText("");
			mapPresenter.setSearchData("");
			store_info_search_et.requestFocus();
			StoresLiveUtils.showInputMethod(mContext, store_info_search_et);
		} else if(R.id.tv_no_data_refresh == id){//重试
			initMapFragment();
		} else if(R.id.rl_area == id){//选择区域
			// The area picker comes from ImplerControl. When no implementation is returned,
			// tapping the area does nothing.
			IStartChangeAreaInterface iStartChangeArea = (IStartChangeAreaInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IStartChangeAreaInterface", null);
			if(iStartChangeArea != null){
				// The picked area comes back through onActivityResult under REQ_CODE.
				iStartChangeArea.startChangeAreaActivity(getActivity(), REQ_CODE, mapPresenter.getCacheCode(), true);
			}
		}
	}
	
	@Override
	public void setReqParams(Location areaCenter, Location sreenCenter, Location northEast, Location southWest, boolean isChangeArea) {
		// An area change reloads all data without storing the points. Otherwise the four points
		// are saved first, so the fetch started by initData uses them.
		if(isChangeArea){
			showMessageView("加载中...");
			mapPresenter.getAllData();
		} else {
			mapPresenter.saveParamPoints(areaCenter, sreenCenter, northEast, southWest);
			initData();
		}
	}
	
	@Override
	public void goAnotherPage(int flipOverType) {
		// The loading banner is shown before the type is checked. A value other than 0 or 1
		// fetches nothing.
		showMessageView("加载中...");
		// 0 means the previous page and 1 the next page.
		if(flipOverType == 0){
			mapPresenter.getPreviousData();			
		} else if(1 == flipOverType){
			mapPresenter.getNextData();
		}
	}
	
	@Override
	public void setSearchArea(Location northEast, Location southWest,ICameraChangeFinish chageFinish) {
		mapFragment.setSearchArea(northEast,southWest,chageFinish);
	}
	
	@Override
	public void setErrorMsg(String errorMsg) {
		showMessageView(errorMsg);
		handler.sendEmptyMessageDelayed(1, 3000);
		if(mapFragment != null && getActivity() != null && !getActivity().isFinishing()){
			// On error, the map is cleared by sending it an empty first page.
			mapFragment.setLiveMapInfo(null,false,false,0,0,1);
		}
	}
	
	@Override
	public void setSearchAreaCenter(Location northEast, Location southWest,String longitude,String latitude,ICameraChangeFinish chageFinish) {
		mapFragment.setSearchAreaCenter(northEast,southWest,longitude,latitude,chageFinish);
	}
	
	@Override
	public void hideSoftInputFromWindow() {
		// Focus is moved to the search bar container so the edit text gives it up before the
		// keyboard is hidden.
		search_rl.requestFocus();
		CommonUtils.hideSoftInputFromWindow(store_info_search_et);
	}
	
	@Override
	public boolean isWebViewGoBack() {
		// The answer comes straight from whether the map child is showing its store info panel.
		return mapFragment.isShowStroeInfo();
	}

	@Override
	public void showMsg(String msg) {
		showMessageView(msg);
		handler.sendEmptyMessageDelayed(1, 3000);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQ_CODE && resultCode == Activity.RESULT_OK){
			// With RESULT_OK, data is read without a null check.
			AreaDto areaDto = (AreaDto) data.getSerializableExtra(LiveContants.RESULT_CHANGE_AREA);
			if(areaDto != null){
				// The code "000000" caches the area locally, resets the search and opens the
				// keyboard for typing, without fetching anything. Any other code caches the area
				// and fetches all data for that area.
				if(areaDto.getCode().equals("000000")){
					setAreaName(areaDto.getName());
					mapPresenter.setLocalCacheArea(areaDto);
					mapPresenter.setSearchData("");
					store_info_search_et.requestFocus();
					StoresLiveUtils.showInputMethod(mContext, store_info_search_et);
				} else {
					setAreaName(areaDto.getName());
					mapPresenter.setCacheArea(areaDto);
					// The fetch is posted, so it runs after this method returns. By then the
					// setText("") below has already run the text watcher.
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							mapPresenter.getAllAreaData();							
						}
					});
				}
				// Both branches leave the search controls reset: search button visible, clear
				// button hidden, text empty.
				store_info_search.setVisibility(View.VISIBLE);
				store_info_search_clear.setVisibility(View.GONE);
				store_info_search_et.setText("");
			}
		}
	}
	
	@Override
	public void setRangeArea(AreaDto area) {
		// The map is moved to the area's latitude and longitude.
		mapFragment.setRangeArea(area.getLat(),area.getLng());
	}
	
	@Override
	public void setLocationPoint(double lat, double lng) {
		mapFragment.setLocationPoint(lat, lng);
	}
	
	@Override
	public void setAllRegion(AreaDto area) {
	}
	
	@Override
	public void setAreaName(String areaName) {
		areaname_tv.setText(areaName);
	}

	@Override
	public void setAllArea(Location northEast, Location southWest,ICameraChangeFinish chageFinish) {
		mapFragment.setAllArea(northEast,southWest,chageFinish);
	}

	@Override
	public void setAreaCenter(String longitude, String latitude, ICameraChangeFinish chageFinish) {
		mapFragment.setAreaCenter(longitude,latitude,chageFinish);
	}
}
