/*
 * Shows one page of stores as markers on an AMap map, with a swipeable strip of store cards along
 * the bottom that is a pull-to-refresh ViewPager. The host passes each page to setLiveMapInfo,
 * which rebuilds the store markers and any offset 360 markers, grows only the markers that are
 * new, refills the adapter and picks a card. Tapping a marker selects its card and swiping a card
 * selects its marker; both sides use the marker snippet as the index into storeDatas. When the
 * camera stops after a user move, the visible bounds are reported through IReqParamsPointCallBack;
 * after a search or center move, ICameraChangeFinish is notified instead. Pulling past either end
 * of the strip asks the callback for the previous or next page.
 */
package com.jh.storeslivecomponent.fragment;

import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.storeslivecomponent.adapter.StorePagerAdapter;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponent.interfaces.IShowMsg;
import com.jh.storeslivecomponent.refresh.PullToRefreshBase;
import com.jh.storeslivecomponent.refresh.PullToRefreshViewPager;
import com.jh.storeslivecomponent.utils.StoresLiveUtils;
import com.jh.storeslivecomponentinterface.interfaces.ICameraChangeFinish;
import com.jh.storeslivecomponentinterface.interfaces.IReqParamsPointCallBack;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店地图实时情况显示
 */
public class StoreForLiveFragment extends Fragment implements  AMap.OnMarkerClickListener,
        AMap.OnMapClickListener, AMap.OnCameraChangeListener,AMap.OnMapTouchListener,IShowMsg,
		PullToRefreshBase.OnRefreshListener<ViewPager>{

	/**
	 * 地图逻辑处理类
	 */
	private AMap aMap;
	/**
	 * 地图显示
	 */
	private MapView mapView;
	/**
	 * 指定显示在屏幕中的Marker
	 */
	private Map<String,Marker> mapMarkers = new HashMap<String,Marker>();
	/**
	 * 底部门店情况显示信息
	 */
	private PullToRefreshViewPager pullToRefreshViewPager;
	/**
	 * Inner pager of the pull-to-refresh wrapper; its page positions match storeDatas indexes and
	 * normal marker snippets.
	 */
	private ViewPager storesViewPager;
	/**
	 * Parent of the pager; initViewPager forwards touches on it to the pager, so swipes on the
	 * side cards also move it.
	 */
	private RelativeLayout storesViewPagerContainer;
	/**
	 * 门店信息显示；
	 */
	private StorePagerAdapter storePagerAdapter;
	/**
	 * Stores of the current page. It is cleared and refilled in setAdapterData, and setMarkerIcon
	 * reads it by the index parsed from a marker snippet.
	 */
	private List<GetLiveMapListChildResNew> storeDatas = new ArrayList<GetLiveMapListChildResNew>();
	/**
	 * 是否有直播的图标
	 */
	
	private int has_camera = R.drawable.store_info_has_camera;
	/**
	 * 设置请求查询条件回调
	 */
	private IReqParamsPointCallBack setReqParamsCallBack;
	 /**
     * 设置坐标
     *
     * @param setReqParamsCallBack
     *            设置坐标回调
     */
	public void setReqParamsCallBack(IReqParamsPointCallBack setReqParamsCallBack) {
		this.setReqParamsCallBack = setReqParamsCallBack;
	}
	
	/**
	 * Normal store markers of the current page, replaced in setAnimation; onPageSelected and
	 * selectStore read it by card position.
	 */
	List<Marker> mapScreenMarkers = new ArrayList<Marker>();
	//360店
	List<Marker> mapScreenMarkers720 = new ArrayList<Marker>();
	
	private ZoomOutPageTransformer ptrans;
	/**
	 * True while a camera move started by setSearchArea, setSearchAreaCenter or setAreaCenter is
	 * running; onCameraChangeFinish resets it so that move is not reported as a user pan.
	 */
	private boolean isSearchMoveCamera = false;
	
	/**
	 * 底部要素
	 */
	private View mapLayout;
	/**
	 * The translucent pixel format is set on the whole host activity window before the fragment
	 * itself is created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//背景透明
		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);
	}
	
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // The layout is inflated once and kept, so mapView.onCreate runs only on the first
		 // inflation.
		 if(mapLayout == null){
			 mapLayout = inflater.inflate(R.layout.fragment_store_info, null);
			 mapView = (MapView) mapLayout.findViewById(R.id.map_store);
			 mapView.onCreate(savedInstanceState);
			 if (aMap == null) {
		        aMap = mapView.getMap();
			 }else{
				 if(mapLayout.getParent() != null ){
					 ((ViewGroup)(mapLayout.getParent())).removeView(mapLayout);
				 }
			 }
			 
		 }
		 // The map cache is cleared and the map reloaded on every onCreateView call, including
		 // when the kept layout is reused.
		 aMap.removecache();
		 aMap.reloadMap();
		 /**
		  * 设置重新加载地图
		  */
		 aMap.runOnDrawFrame();
		 // A new adapter is made on every call, so no cards show until setAdapterData hands it
		 // storeDatas again.
		 pullToRefreshViewPager = (PullToRefreshViewPager) mapLayout.findViewById(R.id.stores_info_viewpager);
		 storesViewPager = pullToRefreshViewPager.getRefreshableView();
		 storesViewPagerContainer = (RelativeLayout) mapLayout.findViewById(R.id.viewpager_container);
	     storePagerAdapter = new StorePagerAdapter(getActivity());
	     storesViewPager.setAdapter(storePagerAdapter);
	     // Messages from the adapter go through showMessage to the callback.
	     storePagerAdapter.setIShowMsg(this);
  		 // Both setup calls need the views and aMap assigned above.
  		 initViewPager();
		 setMapConfig();
		return mapLayout;
	}
	 /**
	  * 地图基本设置
	  */
	private void setMapConfig(){
		 /** 初始化地图 **/
        UiSettings uiSettings = aMap.getUiSettings();
        // Only pan and pinch zoom stay enabled, and onTouch switches those two on and off for each
        // touch.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        // A pull at either end of the strip goes to onRefresh.
        pullToRefreshViewPager.setOnRefreshListener(this);
	}
   
  

	/**
	 * AMap's MapView needs the fragment lifecycle, so these four overrides forward resume, pause,
	 * state saving and destroy to it.
	 */
	@Override
    public void onResume() {
        super.onResume();
        /** 高德地图 **/
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
        mapView.onDestroy();
    }
    
    /**
     * 设置中心点
     * @param latitude
     * @param longitude
     */
    public void setRangeArea(double latitude,double longitude){
    	// Unlike setAreaCenter, this does not set isSearchMoveCamera, so when the move ends it is
    	// reported through setReqParams.
    	LatLng latlng = new LatLng(latitude, longitude);
    	/** 设置视角变化 **/
        reqNearData(latlng);
    }
    /**
     * 设置定位点的坐标
     */
    public void setLocationPoint( double latitude,double longitude){
    	// The location marker is kept in no field and sits in neither marker list, so the page
    	// cleanup in setAnimation does not remove it.
    	LatLng latlng = new LatLng(latitude, longitude);
    	MarkerOptions optLoc = new MarkerOptions().position(latlng);
    	optLoc.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_location));
    	aMap.addMarker(optLoc);
    }
    /**
     * 展现附近
     *
     * @param latlng 中心点坐标
     */
    private void reqNearData(LatLng latlng) {
        // Zoom 14.6 is also the value setSearchAreaCenter compares against to decide whether the
        // camera must move.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latlng).zoom(14.6f).build();
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
    
    /**
     * @see 门店信息的进入动画
     * @return
     */
	public Animation getInAnimation() {
		// onMarkerClick plays this when it brings a hidden card strip back into view.
		return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
	}
	/**
	 * @see 门店信息向下滑动的动画
	 * @return
	 */
	public Animation getOutAnimation() {
		return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
	}
	/**
	 * 设置点的具体点击信息
	 */
	private Marker current_marker;
	@Override
	public boolean onMarkerClick(Marker marker) {
		   // When a different marker is tapped, the old selection is cleared first. For a 360
		   // marker, hiddeStoreInfo also hides the strip. For a normal marker, onMapClick(null)
		   // only restores the previous marker's icon and keeps the strip open.
		   if(marker != current_marker){
			   if(marker.getSnippet() != null && marker.getSnippet().contains("StoreForLive")){//360店铺
				   hiddeStoreInfo();
			   }else{
				   onMapClick(null);
			   }
		   }
		   // current_marker is set before its icon changes so that a later onMapClick restores
		   // this marker.
		   current_marker = marker;
		   marker.setToTop();
		   if(marker.getSnippet() != null){
			   if(marker.getSnippet().contains("StoreForLive")){//360店铺
				   // A 360 snippet is index + "StoreForLive" + 720 URL, so split[1] is the URL.
				   String[] split = marker.getSnippet().split("StoreForLive");
				   // This draws the selected 360 icon and opens the URL in a web view.
				   set720MarkerIcon(marker,true, split[1]);
			   }else{//正常店铺
				   // currentPos is set before setCurrentItem, so the onPageSelected that
				   // setCurrentItem fires sees the same position and does not call onMarkerClick
				   // again.
				   int position = Integer.parseInt(marker.getSnippet());
				   currentPos = position;
				   storesViewPager.setCurrentItem(position,false);
				   if(pullToRefreshViewPager != null){
					   pullToRefreshViewPager.controlLoadLayout();
				   }
				   // The selected card is given the same 1.1 height scale that
				   // ZoomOutPageTransformer gives a centered page.
				   View selectedView = storePagerAdapter.getCurrentSelectedView();
				   if(selectedView != null){
					   selectedView.setScaleY(1.1f);
				   }
				   // The strip slides in only when it was hidden; if it is already shown, only the
				   // card changes.
				   if(pullToRefreshViewPager.getVisibility() != View.VISIBLE){
					    pullToRefreshViewPager.setVisibility(View.VISIBLE);
					    storesViewPager.setVisibility(View.VISIBLE);
					    pullToRefreshViewPager.startAnimation(getInAnimation());
				   }
				   setMarkerIcon(marker,true);
			   }
		   }
		// Returning true consumes the tap, so AMap skips its default marker handling.
		return true;
	}
	
	/**
	 * 设置 360店铺的marker点
	 * @param marker
	 */
	private void set720MarkerIcon(Marker marker, boolean isSelect, String url720) {
		//设置选中的marker的图标
		if(aMap.getCameraPosition().zoom > 11){
			if(isSelect){
				marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_has_720_select));
			}else{
				marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_has_720));
			}
		}else{
			if(isSelect){
				marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_has_720_select_small));
			}else{
				marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_has_720_small));
			}
		}
		// onMapClick passes null for the URL, which only restores the icon and opens nothing.
		if(!TextUtils.isEmpty(url720)){
			JHWebViewData data = new JHWebViewData();
			data.setUrl(url720);
			JHWebReflection.startJHWebview(getActivity(), data);
		}
		// This asks the map to redraw so the new icon shows.
		aMap.runOnDrawFrame();
		
	}

	/**
	 * 设置marker点的图标
	 * 是否选中
	 * @param marker
	 */
	private void setMarkerIcon(Marker marker,boolean isSelect){
		// The snippet must be an index into the current storeDatas; this is why setLiveMapInfo
		// clears the selection before storeDatas is replaced.
		GetLiveMapListChildResNew clickStore = storeDatas.get(Integer.parseInt(marker.getSnippet()));
		//设置选中的marker的图标
		if(TextUtils.isEmpty(clickStore.getLiveId())
				||"00000000-0000-0000-0000-000000000000".equals(clickStore.getLiveId())
				||(clickStore.getEquipmentStatus()!=1&&clickStore.getEquipmentStatus()!=2)){
			
			// A store counts as having no camera when its liveId is empty or equals the literal
			// above, or when its equipment status is neither 1 nor 2. For example, status 3 with a
			// valid liveId counts as no camera. Such stores get small icons at any zoom.
			if(isSelect){
				marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_has_select_small1));
			}else{
				marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_no_camera_small1));
			}
		}else{
			if(aMap.getCameraPosition().zoom > 11){
				if(isSelect){
					marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_has_select));
				}else{
					marker.setIcon(BitmapDescriptorFactory.fromResource(has_camera));
				}
			}else{
				if(isSelect){
					marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_has_select_small1));
				}else{
					marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_has_camera_small1));
				}
			}
		}
		aMap.runOnDrawFrame();
	}
	/**
	 * Zoom recorded after a search or area move ends; setSearchArea compares it with the current
	 * zoom.
	 */
	private float currZoom;
	/**
	 * Set by setAllArea so that the next reported camera stop passes true to setReqParams; it is
	 * cleared after that one use.
	 */
	private boolean isChangeArea;
	/**
	 * Callback that is notified when a programmatic camera move finishes.
	 */
	private ICameraChangeFinish chageFinish;
	/**
	 * 将经纬度转化为屏幕上的点
	 *
	 * @param mLatlng
	 * @return
	 */
	private Point toScreenLocation(LatLng mLatlng) {
		// A null position gives null, and setViewPagerState then leaves the strip as it is.
		if (mLatlng == null) {
			return null;
		}
		return aMap.getProjection().toScreenLocation(mLatlng);
	}
	
	/**
	 * 地图上非marker点击事件
	 */
	@Override
	public void onMapClick(LatLng latLng) {
		// Internal callers pass null to reset only the marker icon and leave the strip alone.
		if(latLng != null){
			setViewPagerState(latLng);
		}
		// The marker gets its unselected icon, but current_marker still points to it.
		if(current_marker != null && current_marker.getSnippet() != null){
			if(current_marker.getSnippet().contains("StoreForLive")){//360店铺
				set720MarkerIcon(current_marker,false,null);
			}else{//正常店铺
				
				setMarkerIcon(current_marker,false);
			}
		}
	}
	
	/**
	 * 设置门店信息显示状态
	 * @param latLng
	 */
	public void setViewPagerState(LatLng latLng){
		Point screenLocation = toScreenLocation(latLng);
		if(screenLocation != null){
			// The strip is hidden, with no animation, only when the tapped point is above its top
			// edge. For example, a tap at y=300 with the strip top at 1500 hides it; a tap inside
			// the strip does not.
			if(screenLocation.y < pullToRefreshViewPager.getTop() && pullToRefreshViewPager.getVisibility() == View.VISIBLE){
				pullToRefreshViewPager.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Page shown before the latest load; it starts at 1 and selectStore uses it to tell the
	 * direction of paging.
	 */
	private int currPage = 1;
	/**
	 * 可以看见的门店实时情况回过来填充
	 * @param datas
	 * @param isShowPrevious
	 * @param isShowNext
	 * @param pageCounts
	 */
	public void setLiveMapInfo(List<GetLiveMapListChildResNew> datas,
			boolean isShowPrevious, boolean isShowNext,int totalCounts,int pageCounts,
			int pageNum) {
		// The selection is cleared before storeDatas is replaced, because setMarkerIcon inside
		// onMapClick looks up the old marker's snippet index in storeDatas.
		pullToRefreshViewPager.onRefreshComplete();
		setFootView(totalCounts,pageNum);
		setCurrentMarker();
		setAdapterData(datas,totalCounts,pageNum);
		ArrayList<Marker> addMarkers = new ArrayList<Marker>();
		ArrayList<Marker> addMarkersD = new ArrayList<Marker>();
		//360
		ArrayList<Marker> addMarkers720 = new ArrayList<Marker>();
		ArrayList<Marker> addMarkersD720 = new ArrayList<Marker>();
		// With null or empty data, no markers are added, and the setAnimation calls below remove
		// every marker of the previous page.
		if (datas != null && datas.size() > 0) {
			// If a coordinate string does not parse, the exception is thrown before addMarkers
			// runs and is caught here, so this page adds no markers while the old ones are still
			// removed below.
			try{
				ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
				ArrayList<MarkerOptions> markers720 = new ArrayList<MarkerOptions>();
				//清除屏幕上marker之前的缓存点
				mapMarkers.clear();
				for (int i = 0; i < datas.size(); i++) {
					GetLiveMapListChildResNew storeInfo = datas.get(i);
					double ordinateLat = Double.parseDouble(storeInfo.getOrdinateLat());
					double ordinateLon = Double.parseDouble(storeInfo.getOrdinateLon());
					LatLng latLng = new LatLng(ordinateLat, ordinateLon);
					if(!TextUtils.isEmpty(storeInfo.getEvelyn720Url())){//360店铺
						// The 360 marker is moved 0.002 degrees east of its store so the two
						// markers do not overlap; for example, longitude 116.400 becomes 116.402.
						LatLng latLng720 = new LatLng(ordinateLat, ordinateLon + 0.002);
						MarkerOptions options720 = set720MarKerOptions(storeInfo,latLng720,i);
						markers720.add(options720);
					}
					MarkerOptions options = setMarKerOptions(storeInfo,latLng,i);
					markers.add(options);
				}
				// The second argument false keeps AMap from moving the camera to fit the new
				// markers.
				addMarkers.addAll(aMap.addMarkers(markers,false));
				// setAnimation prunes this copy down to the markers that are new, while addMarkers
				// stays the full list of the page.
				addMarkersD.addAll(addMarkers);
				
				addMarkers720.addAll(aMap.addMarkers(markers720,false));
				addMarkersD720.addAll(addMarkers720);
			}catch(Throwable e){
				e.printStackTrace();
			}
		}
		//获取相同的点，而后删除
		setAnimation(addMarkers,addMarkersD,mapScreenMarkers);
		setAnimation(addMarkers720, addMarkersD720, mapScreenMarkers720);
		
		// selectStore reads storeDatas and mapScreenMarkers, so it must run after both are
		// refilled.
		selectStore(pageNum);
	}
	/**
	 *  处理marker点的动画
	 * @param addMarkers 新数据
	 * @param addMarkersD 新数据的拷贝数
	 * @param mapScreenMarkers 之前的mark点
	 */
	public void setAnimation(ArrayList<Marker> addMarkers,
			ArrayList<Marker> addMarkersD, List<Marker> mapScreenMarkers) {
		//删除相同元素
		ArrayList<Marker> addMarkers1 = new ArrayList<Marker>();
		// Markers are matched by title, which holds the store id.
		for (Marker marker : addMarkersD) {
			// The loop compares every new marker with every old one. For example, old {A,B} and
			// new {B,C}: only C grows, both old markers are removed, and the new B appears without
			// animation.
			for (Marker marker1 : mapScreenMarkers) {
				if (marker.getTitle().equals(marker1.getTitle())) {
					addMarkers1.add(marker);
					break;
				}
			}
		}
		addMarkersD.removeAll(addMarkers1);
		//放大效果
		for (Marker marker : addMarkersD) {
			startGrowAnimation(marker);
		}
		//删除之前的marK点
		for (Marker marker : mapScreenMarkers) {
			// Old markers are removed even when the same store comes back, because new marker
			// objects were already added for it.
			marker.remove();
		}
		mapScreenMarkers.clear();
		mapScreenMarkers.addAll(addMarkers);
	}
	
	/**
	 * 设置门店360点的信息
	 * @param storeInfo
	 * @param latLng
	 * @param positon
	 * @return
	 */
	private MarkerOptions set720MarKerOptions(GetLiveMapListChildResNew storeInfo,
			LatLng latLng, int positon) {
		// The snippet keeps the index, the separator and the URL; the title holds the store id
		// used for matching in setAnimation.
		MarkerOptions options = new MarkerOptions().position(latLng)
				.snippet(positon + "StoreForLive" + storeInfo.getEvelyn720Url())
				.title(storeInfo.getStoreId());
		//设置选中的marker的图标
		if(aMap.getCameraPosition().zoom > 11){
			options.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_has_720));
		}else{
			options.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_has_720_small));
		}
		return options;
	}

	/*****************************************ViewPager*****************************************************/
	
	/**
	 * 设置底部信息栏数据
	 * @param datas
	 * @param totalCounts
	 * @param pageNum
	 */
	private void setAdapterData(List<GetLiveMapListChildResNew> datas,
			int totalCounts, int pageNum) {
		if(storeDatas != null){
			storeDatas.clear();
		}
		if(datas != null){
			storeDatas.addAll(datas);
		}
		// Setting the adapter again makes the pager rebuild its pages from the refilled data.
		storePagerAdapter.setParams(storeDatas, totalCounts, pageNum);
		storesViewPager.setAdapter(storePagerAdapter);
	}

	/**
	 * 当发生转页或者关键字搜索的时候将当前的maker选择状态清空
	 */
	private void setCurrentMarker(){
		//清楚当前的选中的maker
		onMapClick(null);
		// The selected marker is removed from the map and forgotten, so the next tap on any marker
		// counts as a new selection.
		if(current_marker != null){
			current_marker.remove();
		}
		current_marker = null;
	}
	/**
	 * 选中门店对象
	 * @param pageNum
	 */
	private void selectStore(int pageNum){
		// Cards are reselected only when the strip was already shown; otherwise it stays hidden
		// until a marker is tapped.
		if(pullToRefreshViewPager.getVisibility() == View.VISIBLE&&storeDatas.size()>0) {
			storesViewPager.setVisibility(View.VISIBLE);
			// currPage still holds the previous page here.
			if(currPage < pageNum){
				storesViewPager.setCurrentItem(0,false);
				if(mapScreenMarkers.size() > 0){
					Marker marker = mapScreenMarkers.get(0);
					onMarkerClick(marker);
				}
			}else if(currPage > pageNum){
				storesViewPager.setCurrentItem(storeDatas.size() - 1, false);
			}
			View selectedView = storePagerAdapter.getCurrentSelectedView();
			if(selectedView != null){
				selectedView.setScaleY(1.1f);
			}
		}else{
			pullToRefreshViewPager.setVisibility(View.GONE);
		}
		currPage = pageNum;
	}
	
	/**
	 * 设置是否显示底部按钮
	 *
	 */
	private void setFootView(int totalCounts,int pageNum){
		// The page count is rounded up and has a floor of 1. For example, totalCounts 0 gives 0,
		// which is raised to 1 so the only page counts as the last one.
		double pages = Math.ceil((double)totalCounts/StoresLiveUtils.BASECOUNT);
		if(pages == 0){
			pages = 1;
		}
		int pageNums = (int)pages;
		// With the header hidden on page 1, onRefresh refuses a pull from the start.
		if(pageNum == 1){//第一页的情况下
			pullToRefreshViewPager.setShowHeadeView(false);
		}else{
			pullToRefreshViewPager.setShowHeadeView(true);
		}
		// With the footer hidden on the last page, onRefresh refuses a pull from the end.
		if(pageNum == pageNums){
			pullToRefreshViewPager.setShowFootView(false);
		}else{
			pullToRefreshViewPager.setShowFootView(true);
		}
	}
	
	/**
	 * marker点放大动画效果
	 * @param marker
	 */
	 private void startGrowAnimation(Marker marker) {
	        if (marker != null) {
	        	// The marker scales from 0 to full size on both axes, linearly, over 1000 ms.
	        	com.amap.api.maps.model.animation.Animation animation = new ScaleAnimation(0, 1, 0, 1);
	            animation.setInterpolator(new LinearInterpolator());
	            //整个移动所需要的时间
	            
	            animation.setDuration(1000);
	            //设置动画
	            marker.setAnimation(animation);
	            marker.startAnimation();
	        }
	    }
	
	/**
	 * 设置门店信息
	 * @param storeInfo 门店信息
	 * @param latLng 点的坐标
	 * @param positon 点的位置
	 * @return 返回options
	 */
	private MarkerOptions setMarKerOptions(GetLiveMapListChildResNew storeInfo,LatLng latLng,int positon){
		// The snippet is just the index; onMarkerClick and setMarkerIcon read it back with
		// Integer.parseInt.
		MarkerOptions options = new MarkerOptions().position(latLng)
				.snippet(positon + "")
				.title(storeInfo.getStoreId());
		//设置选中的marker的图标
		if(TextUtils.isEmpty(storeInfo.getLiveId())
				||"00000000-0000-0000-0000-000000000000".equals(storeInfo.getLiveId())
				||(storeInfo.getEquipmentStatus()!=1&&storeInfo.getEquipmentStatus()!=2)){
			// A store with no camera gets the small icon at any zoom, using the same rule as
			// setMarkerIcon.
			options.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_no_camera_small1));
		}else{
			if(aMap.getCameraPosition().zoom > 11){
				options.icon(BitmapDescriptorFactory.fromResource(has_camera));
			}else{
				options.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_has_camera_small1));
			}
		}
		return  options;
	}

	
	
    /**
     * 旧的相机可视区域
     */
    LatLngBounds latLngBound;
	//地图经纬度
    String longitude;
    /**
     * Center strings from the last setSearchAreaCenter call; latLngBound holds the visible bounds
     * captured during that call.
     */
    String latitude;
    /**
     * 地图缩放等级变化
     */
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}
	
	/**
	 * After a user move, the center and visible corners are sent to setReqParams, with true only
	 * once after setAllArea. After a move flagged by isSearchMoveCamera, the zoom is recorded and
	 * chageFinish is notified instead of reporting. setAllArea does not set that flag, so its move
	 * is reported rather than notified.
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// isSearchMoveCamera marks a camera move started by a search or center call.
		if(!isSearchMoveCamera){
			if(setReqParamsCallBack != null){
				// Location takes longitude first, the reverse of LatLng.
				Location sreenCenter = new Location(cameraPosition.target.longitude,cameraPosition.target.latitude);
				LatLngBounds visibleBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
				Location northEast = new Location(visibleBounds.northeast.longitude,visibleBounds.northeast.latitude);
				Location southWest = new Location(visibleBounds.southwest.longitude,visibleBounds.southwest.latitude);
				if(isChangeArea){
					setReqParamsCallBack.setReqParams(null, sreenCenter, northEast, southWest, true);
					currZoom = aMap.getCameraPosition().zoom;
					isChangeArea = false;
				}else{
					setReqParamsCallBack.setReqParams(null, sreenCenter, northEast, southWest,false);
				}
			}
			
		}else{
			// Clearing the flag here lets the next user pan be reported again.
			isSearchMoveCamera = false;
			currZoom = aMap.getCameraPosition().zoom;
			if(chageFinish != null){
				chageFinish.cameraChangeFinish();
			}
		}
	}

	/**
	 * 设置搜索区域
	 * @param northEast
	 * @param southWest
	 * @param chageFinish
	 */
	public void setSearchArea(Location northEast, Location southWest, ICameraChangeFinish chageFinish) {
		LatLng lsouthWest = new LatLng(southWest.getLatitude(), southWest.getLongitude());
		LatLng lnorthEast = new LatLng(northEast.getLatitude(), northEast.getLongitude());
		// If both corners are already visible and the zoom equals the last recorded one, the
		// callback runs at once. Otherwise the camera fits the bounds with 50 px padding, and
		// onCameraChangeFinish notifies the callback when it stops.
		if(aMap.getProjection().getVisibleRegion().latLngBounds.contains(lsouthWest) && 
				aMap.getProjection().getVisibleRegion().latLngBounds.contains(lnorthEast)&&currZoom == aMap.getCameraPosition().zoom){
			chageFinish.cameraChangeFinish();
		}else{
			isSearchMoveCamera = true;
			this.chageFinish = chageFinish;
			LatLngBounds bounds = new LatLngBounds(lsouthWest,lnorthEast);
			aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
		}
	}
	/*******************************************viewpager拖动效果**************************************/
	/**
	 * 初始化viewpager
	 */
	private void initViewPager(){
		// With clipping off, the neighbouring cards and scaled pages can draw outside the pager's
		// bounds.
		storesViewPager.setClipChildren(false);
		storesViewPagerContainer.setClipChildren(false);
		ptrans = new ZoomOutPageTransformer();
		storesViewPager.setPageTransformer(true, ptrans); 
	    // Two pages on each side stay built, so the side cards stay visible during swipes.
	    storesViewPager.setOffscreenPageLimit(2);
	    storesViewPager
		        .setPageMargin(10); 
	   storesViewPagerContainer.setOnTouchListener(new View.OnTouchListener() {

           @Override
           public boolean onTouch(View v, MotionEvent event) {
                   return storesViewPager.dispatchTouchEvent(event);
           }
      });
	   storesViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	/**
	 *  可视viewPager 切换动画效果
	 */
	class ZoomOutPageTransformer implements ViewPager.PageTransformer {
	    private static final float MIN_SCALE = 1f;
	    private static final float MAX_SCALE = 1.1f;
	    @Override
	    public void transformPage(View view, float position) {
	        if (position < -1) { 
	            view.setScaleY(MIN_SCALE);
	        } else if (position <= 1) { 
	            // Scale falls linearly with distance from the center. Position 0 gives 1.1;
	            // position 0.5 gives 1.05 and translationX -0.105; position ±1 gives 1.0. Beyond
	            // ±1 only the scale is reset.
	            float a = 1 - Math.abs(position);
	            float scale = (MAX_SCALE-MIN_SCALE)*a;
	            float scaleFactor = MIN_SCALE + scale;
	            if(position > 0){
	                view.setTranslationX(-scaleFactor*0.1f);
	            }else if(position < 0){
	            	view.setTranslationX(scaleFactor*0.1f);
	            }
	            view.setScaleY(scaleFactor);
	        } else {
	            view.setScaleY(MIN_SCALE);
	        }
	    }
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// The index check skips cards that have no marker, and the currentPos check stops the
			// loop with onMarkerClick.
			if(position <= mapScreenMarkers.size() - 1 && currentPos != position){
				Marker marker = mapScreenMarkers.get(position);
				onMarkerClick(marker);
			}
			
		}
		
	}
	/**
	 * 当前选中的门店
	 */
	private int currentPos;
	/**
	 * Gestures and listeners are switched back on at the start of every touch. They are then
	 * switched off again when the strip is shown and the touch is below its top, and the no-op
	 * markerClickListener swallows marker taps there.
	 */
	@Override
	public void onTouch(MotionEvent event) {
		UiSettings uiSettings = aMap.getUiSettings();
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setZoomGesturesEnabled(true);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnMapClickListener(this);
		if(pullToRefreshViewPager.getVisibility() == View.VISIBLE){
			float touchY = event.getY();
			float pagerTop = pullToRefreshViewPager.getTop();
			// Touches below the top of the card strip must not pan or zoom the map or select
			// markers.
			if(touchY > pagerTop){
				uiSettings.setScrollGesturesEnabled(false);
				uiSettings.setZoomGesturesEnabled(false);
				aMap.setOnMarkerClickListener(markerClickListener);
				aMap.setOnMapClickListener(null);
			}
		}
		if(setReqParamsCallBack != null){
			// The host is asked to hide the soft keyboard on every map touch.
			setReqParamsCallBack.hideSoftInputFromWindow();
		}
		//判断当前移动
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			// A touch that moves more than 1 px on either axis between down and up counts as a map
			// click at the up point. For example, down at (100,200) and up at (100,400) calls
			// onMapClick at (100,400), which can hide the strip.
			x = event.getX();
			y = event.getY();
		}else if(event.getAction() == MotionEvent.ACTION_UP && (Math.abs(event.getX() - x) > 1f || Math.abs(event.getY() - y) > 1f)){ 
			LatLng geoLocation = toGeoLocation((int)event.getX(),(int)event.getY());
			onMapClick(geoLocation);
		}
		
	}
	private float x,y;
	/**
	 * Consumes marker taps so that tapping through the card strip does not select markers.
	 */
	private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
		
		@Override
		public boolean onMarkerClick(Marker marker) {
			
			return true;
		}

	};
	
	/**
	 * 将屏幕的坐标转换为经纬度
	 *
	 * @param x
	 * @param y
	 * @return
	 */
	private LatLng toGeoLocation(int x, int y) {
		Point mPoint = new Point(x, y);
		// This uses the current projection, so the result depends on where the camera is at that
		// moment.
		return aMap.getProjection().fromScreenLocation(mPoint);
	}
	
	/**
	 * onRefresh passes 0 for the previous page and 1 for the next page.
	 */
	private void onClickMoreData(int flipOverType){
		if(setReqParamsCallBack != null){
			setReqParamsCallBack.goAnotherPage(flipOverType);
		}
	}

	/**
	 * The call returns at once when the current view contains the previously saved bounds at zoom
	 * exactly 14.6. Otherwise it flags a search move and recenters at zoom 14.6. If the new center
	 * strings equal the last ones, it clears the stored callback and calls it directly, skipping
	 * the bookkeeping below.
	 */
	public void setSearchAreaCenter(Location northEast, Location southWest,String longitude,String latitude , ICameraChangeFinish chageFinish) {
		LatLng lsouthWest = new LatLng(southWest.getLatitude(), southWest.getLongitude());
		LatLng lnorthEast = new LatLng(northEast.getLatitude(), northEast.getLongitude());
		LatLngBounds latLngBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
		if(latLngBounds.contains(latLngBound) && 14.6f == aMap.getCameraPosition().zoom){
			chageFinish.cameraChangeFinish();
		}else{
			isSearchMoveCamera = true;
			this.chageFinish = chageFinish;
			LatLng latlng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
	    	/** 设置视角变化 **/
	        reqNearData(latlng);
	        if(!TextUtils.isEmpty(this.latitude) && !TextUtils.isEmpty(this.longitude)){
	        	if(this.latitude.equals(latitude) && this.longitude.equals(longitude)){
	        		this.chageFinish = null;
	        		chageFinish.cameraChangeFinish();
		        	return;
	        	}
	        }
		}
		// The center strings and the bounds seen before the move are saved for the next
		// comparison.
		this.longitude = longitude;
		this.latitude = latitude;
        latLngBound = latLngBounds;
	}
	
	
	/*************************************PULL***********************************************/
	@Override
	public void onRefresh(PullToRefreshBase<ViewPager> refreshView) {
		// A pull from the start loads the previous page only when the header is shown; otherwise
		// the refresh is just ended so the spinner stops.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {//上翻页
			if (refreshView.isShowHeadeView()) {
				onClickMoreData(0);
			} else {
				pullToRefreshViewPager.onRefreshComplete();
			}
		} else if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {//下翻页
			if (refreshView.isShowFootView()) {
				onClickMoreData(1);
			} else {
				pullToRefreshViewPager.onRefreshComplete();
			}
		}
	}
	/**
	 * 隐藏详情
	 */
	public void hiddeStoreInfo() {
		// The top-left screen point lies above the strip unless the strip reaches the top of the
		// screen, so onMapClick hides the strip and restores the selected marker's icon.
		LatLng geoLocation = toGeoLocation(0,0);
		onMapClick(geoLocation);
	}

	/**
	 * 
	 * @return 如果返回true则表明宅信息显示否则未显示
	 */
	public boolean isShowStroeInfo() {
		// Besides reporting whether the strip was shown, this hides it when it was.
		boolean isShow = false;
		if(pullToRefreshViewPager.getVisibility() == View.VISIBLE){
			isShow = true;
			hiddeStoreInfo();
		}
		return isShow;
	}
	
	/*****************************************接口实现********************************************/
	@Override
	public void showMessage(String msg) {
		// Messages are dropped when no callback has been set.
		if(setReqParamsCallBack != null){
			setReqParamsCallBack.showMsg(msg);
		}
	}

	/**
	 * This sets isChangeArea rather than isSearchMoveCamera, so the move is reported through
	 * setReqParams with true, and the stored callback is not called on that path.
	 */
	public void setAllArea(Location northEast, Location southWest,
			ICameraChangeFinish cameraChangeFinish) {
		LatLng lsouthWest = new LatLng(southWest.getLatitude(), southWest.getLongitude());
		LatLng lnorthEast = new LatLng(northEast.getLatitude(), northEast.getLongitude());
		isChangeArea = true;
		this.chageFinish = cameraChangeFinish;
		LatLngBounds bounds = new LatLngBounds(lsouthWest,lnorthEast);
		aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
	}

	public void setAreaCenter(String longitude, String latitude,
			ICameraChangeFinish cameraChangeFinish) {
		// Both strings must parse as numbers, or parseDouble throws before the camera moves.
		isSearchMoveCamera = true;
		this.chageFinish = cameraChangeFinish;
		LatLng latlng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    	/** 设置视角变化 **/
        reqNearData(latlng);
	}

	
}
