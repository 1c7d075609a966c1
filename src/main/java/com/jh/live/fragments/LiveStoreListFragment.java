/*
 * Shows a filterable, paged list of live stores for one area and keeps that area and the user's
 * position up to date. On each resume, onResume chooses the current area and location from the
 * presenter's cached and current values. updateCurrentArea then resets the filters, asks the
 * presenter for the filter data and refreshes the list, and the presenter reports back through the
 * refresh, load-more and filter success or fail callbacks. A location fix is reverse-geocoded by
 * one GeocodeSearch to decide whether to offer an area switch. A second GeocodeSearch decides
 * whether to show a "refresh location" banner, and the pending LocationDto is kept as the tag of
 * the banner's refresh icon. The home-key receiver is registered only between onResume and
 * onPause, and it sets a flag that makes the next resume request a new fix.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.ChangeAreaActivity;
import com.jh.live.activitys.LiveStoreDetailActivity;
import com.jh.live.adapters.LiveStoreAdapter;
import com.jh.live.fragments.callbacks.ILiveStoreListViewCallback;
import com.jh.live.interfaces.IOnFilterItemClickListener;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.LiveStoreListPresenter;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreItemDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreListDto;
import com.jh.live.views.LiveStoreListFilterSubView;
import com.jh.live.views.LiveStoreListFilterView;
import com.jh.live.views.StoreStateView;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.LocationDto;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.net.NetStatus;
import com.jh.searchinterface.contants.SearchContants;
import com.jh.searchinterface.interfaces.ISearchInterface;
import com.pelmedor.commonlib.R;

/**
 * 直播门店分类列表页
 */
public class LiveStoreListFragment extends BaseCollectFragment implements ILiveStoreListViewCallback,
        View.OnClickListener, IOnStateViewRefresh, PullToRefreshViewH.OnHeaderRefreshListener,
        PullToRefreshViewH.OnFooterRefreshListener, JHLocationListener, GeocodeSearch.OnGeocodeSearchListener,
        IOnFilterItemClickListener {
    /**
     * 根布局
     */
    private View rootView;

    /**
     * 是否显示返回
     */
    private boolean mIsShowReturn = false;

    private ImageView iv_back;
    private LinearLayout ll_current_area;
    private TextView tv_current_area;

    private RelativeLayout rl_search_area;

    private LiveStoreListFilterView lslfv_filter;
    private LiveStoreListFilterSubView lslfsv_filter;

    /**
     * Banner that offers to move to a newer location; refreshList, updateCurrentArea, changeArea
     * and a filter click hide it.
     */
    private LinearLayout ll_refresh_alert;
    private TextView tv_alert_content;
    /**
     * Its tag holds the LocationDto waiting to be applied; clickRefreshLocation, changeArea and
     * onFilterItemClick read it, and onResume and onRegeocodeSearched set it before starting the
     * banner geocode.
     */
    private ImageView iv_alert_refresh;
    private ImageView iv_alert_close;

    private PullToRefreshViewH ptrv_live_store_list;
    private ListView lv_store;
    private StoreStateView sv_state;

    /**
     * Built in the constructor, so it exists before any lifecycle callback; onResume and every
     * list, filter and location path go through it.
     */
    private LiveStoreListPresenter mPresenter;
    private LiveStoreAdapter mAdapter;

    private ProgressDialog mProgressDialog;
    /**
     * Results go to this fragment's onRegeocodeSearched, which decides whether to offer an area
     * switch.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * A separate instance whose results go to mAlertGeoListener, so banner queries never reach the
     * area-switch logic above.
     */
    private GeocodeSearch geocoderSearchAlert;

    /**
     * Holds only the location timeout posted by requestLocation; clearStates removes every pending
     * callback on it.
     */
    private Handler mHandler = new Handler();
    /**
     * Location timeout in milliseconds.
     */
    private long timeoutTime = 1000 * 10;
    /**
     * Created in onViewCreated, registered in onResume and unregistered in onPause, so it listens
     * only while the fragment is resumed.
     */
    private HomeKeyReceiver mHomeKeyReceiver;
    /**
     * Set by HomeKeyReceiver when the user leaves with the home key; onResume clears it and asks
     * for a new fix on a later entry.
     */
    private boolean mIsHomeKey = false;

    /**
     * initView reads this once to set the back icon's visibility, so it takes effect only if
     * called before onViewCreated.
     */
    public void setIsShowReturn(boolean isShowReturn) {
        this.mIsShowReturn = isShowReturn;
    }

    public LiveStoreListFragment() {
        mPresenter = new LiveStoreListPresenter(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_store_list, null);
        return rootView;
    }

    /**
     * Both geocoders are created before initView because onResume may start a banner query.
     * initView must run before initData, which needs lv_store, and initListener needs the views
     * and mAdapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mHomeKeyReceiver = new HomeKeyReceiver();
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        geocoderSearchAlert = new GeocodeSearch(getActivity());
        geocoderSearchAlert.setOnGeocodeSearchListener(mAlertGeoListener);

        initView();
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        //这里需要动态注册BroadcastReceiver对象来监听HOME事件
        getActivity().registerReceiver(mHomeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        //初始化定位信息
        AreaDto cacheArea = mPresenter.getCacheArea();
        // currentArea is null on the first entry; on later entries it is compared with the cached
        // area.
        AreaDto currentArea = mPresenter.getCurrentArea();
        LocationDto cacheLocation = mPresenter.getCacheLocation();
        LocationDto currentLocation = mPresenter.getCurrentLocation();

        // First entry: adopt the cached location only if no current location exists, show the
        // cached area (which loads filters and list), then ask for a fresh fix.
        if (currentArea == null) {
            if (currentLocation == null) {
                mPresenter.setCurrentLocation(cacheLocation);
            }
            updateCurrentArea(cacheArea);
            requestLocation();
        } else {
            //第二次进入
            if (!currentArea.getCode().equals(cacheArea.getCode())) {
                //如果当前区域与缓存区域不一致，以缓存区域更新当前区域
                updateCurrentArea(cacheArea);
            } else {
                //比较当前位置和最新缓存坐标的位置
                if (currentLocation != null && cacheLocation != null) {
                    LatLng currentLatLng = new LatLng(currentLocation.getmCacheLat(), currentLocation.getmCacheLng());
                    LatLng cacheLatLng = new LatLng(cacheLocation.getmCacheLat(), cacheLocation.getmCacheLng());
                    // Straight-line distance in metres between the two points. Example: points
                    // 1200 m apart give 1200 >= 1000, so the banner query runs; 800 m apart does
                    // nothing.
                    float distance = AMapUtils.calculateLineDistance(currentLatLng, cacheLatLng);
                    if (distance >= 1000) {
                        // The tag is set before the query so that the banner's refresh button can
                        // apply this location once the banner is shown.
                        iv_alert_refresh.setTag(cacheLocation);
                        LatLonPoint latLonPoint = new LatLonPoint(cacheLocation.getmCacheLat(), cacheLocation.getmCacheLng());
                        // Reverse-geocodes within a 200 m radius using AMAP coordinates;
                        // mAlertGeoListener receives the result.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                                GeocodeSearch.AMAP);
                        geocoderSearchAlert.getFromLocationAsyn(query);
                    }
                }
            }

            // Only later entries check this; the first-entry branch already requests a location.
            if (mIsHomeKey) {
                mIsHomeKey = false;
                requestLocation();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registerReceiver in onResume; each resume registers again, so each pause
        // must unregister.
        getActivity().unregisterReceiver(mHomeKeyReceiver);
    }


    private void initView() {
        iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        ll_current_area = (LinearLayout) rootView.findViewById(R.id.ll_current_area);
        tv_current_area = (TextView) rootView.findViewById(R.id.tv_current_area);

        rl_search_area = (RelativeLayout) rootView.findViewById(R.id.rl_search_area);
        lslfv_filter = (LiveStoreListFilterView) rootView.findViewById(R.id.lslfv_filter);
        lslfsv_filter = (LiveStoreListFilterSubView) rootView.findViewById(R.id.lslfsv_filter);
        ll_refresh_alert = (LinearLayout) rootView.findViewById(R.id.ll_refresh_alert);
        tv_alert_content = (TextView) rootView.findViewById(R.id.tv_alert_content);
        iv_alert_refresh = (ImageView) rootView.findViewById(R.id.iv_alert_refresh);
        iv_alert_close = (ImageView) rootView.findViewById(R.id.iv_alert_close);
        ptrv_live_store_list = (PullToRefreshViewH) rootView.findViewById(R.id.ptrv_live_store_list);
        lv_store = (ListView) rootView.findViewById(R.id.lv_store);
        sv_state = (StoreStateView) rootView.findViewById(R.id.sv_state);

        iv_back.setVisibility(mIsShowReturn ? View.VISIBLE : View.GONE);
        // The dialog is created once here; refreshList shows it and onLoadFinished dismisses it.
        mProgressDialog = new ProgressDialog(getActivity(), getString(R.string.progress_is_loading), true);
    }

    private void initData() {
        mAdapter = new LiveStoreAdapter(getActivity());
        lv_store.setAdapter(mAdapter);
    }

    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        iv_back.setOnClickListener(this);
        ll_current_area.setOnClickListener(this);
        rl_search_area.setOnClickListener(this);
        lslfv_filter.setOnFilterItemClickListener(this);
        lslfsv_filter.setOnClickListener(this);
        iv_alert_refresh.setOnClickListener(this);
        iv_alert_close.setOnClickListener(this);

        ptrv_live_store_list.setOnFooterRefreshListener(this);
        ptrv_live_store_list.setOnHeaderRefreshListener(this);

        lv_store.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Without a network connection the tap only shows a toast and the detail screen is
                // not opened.
                if (!NetStatus.hasNet(AppSystem.getInstance().getContext())) {
                    if (getActivity() != null) {
                        BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.errcode_network_unavailable_store));
                    }
                    return;
                }
                LiveStoreAdapter adapter = (LiveStoreAdapter) parent.getAdapter();
                ResLiveStoreItemDto dto = adapter.getItem(position);
                // The detail screen gets the current location's latitude and longitude as strings,
                // so a current location must already be set.
                LocationDto location = mPresenter.getCurrentLocation();
                LiveStoreDetailActivity.startActivity(dto.getAppId(), dto.getStoreId(),
                        dto.getShopAppId(),
                        String.valueOf(location.getmCacheLat()), String.valueOf(location.getmCacheLng()),
                        dto.getStorePicUrl());
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Actions that leave this screen or open another one first collapse the filter sub-panel.
        int id = v.getId();
        if (id == R.id.iv_back) {
            hideFilterSub();
            getActivity().finish();
        } else if (id == R.id.ll_current_area) {
            hideFilterSub();
            gotoChangeArea();
        } else if (id == R.id.rl_search_area) {
            hideFilterSub();
            gotoSearch();
        } else if (id == R.id.iv_alert_refresh) {
            clickRefreshLocation();
        } else if (id == R.id.iv_alert_close) {
            hiddenAlertRefresh();
        } else if (id == R.id.lslfsv_filter) {
            //点击筛选子布局时收起
            hideFilterSub();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one gotoChangeArea uses; a non-null area from the result extra
        // goes through changeArea.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            AreaDto area = (AreaDto) data.getSerializableExtra(LiveContants.RESULT_CHANGE_AREA);
            if (area != null) {
                changeArea(area);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void gotoChangeArea() {
        Intent intent = new Intent(getActivity(), ChangeAreaActivity.class);
        //只显示当前城市
        intent.putExtra("isShowAllArea", false);
        // Needs a current area, which onResume sets before the user can tap the area label.
        intent.putExtra("currentAreaCode", mPresenter.getCurrentArea().getCode());
        getActivity().startActivityForResult(intent, 1);
    }

    private void gotoSearch() {
        // The search screen comes from a component looked up at run time; if none is registered, a
        // toast is shown instead.
        ISearchInterface iSearchInterface = (ISearchInterface)ImplerControl.getInstance().getImpl(SearchContants.SEARCHCOMPONENT, "ISearchInterface", null);
        if (iSearchInterface != null) {
            iSearchInterface.StartSearchActivity(getActivity());
        } else {
            BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.err_no_search));
        }
    }

    private void clickRefreshLocation() {
        hiddenAlertRefresh();
        // Does nothing beyond hiding the banner when no pending location was stored. Otherwise it
        // applies that location, resets the filter view and the presenter's filter, and reloads
        // the list.
        if (iv_alert_refresh.getTag() != null) {
            LocationDto location = (LocationDto) iv_alert_refresh.getTag();
            mPresenter.setCurrentLocation(location);
            lslfv_filter.reload();
            mPresenter.clearFilter();
            refreshList();
        }
    }

    private void hiddenAlertRefresh() {
        ll_refresh_alert.setVisibility(View.GONE);
    }

    private void changeArea(AreaDto area) {
        // Stamps the area with the current time before it becomes current.
        area.setTime(System.currentTimeMillis());
        hiddenAlertRefresh();
        //切换区域时将最新定位信息更新为当前位置
        if (iv_alert_refresh.getTag() != null) {
            LocationDto location = (LocationDto) iv_alert_refresh.getTag();
            mPresenter.setCurrentLocation(location);
        }
        updateCurrentArea(area);
    }

    private void updateCurrentArea(AreaDto current) {
        // setCurrentArea runs before the filter reset and the reloads because refreshList is given
        // no area and relies on the presenter's state.
        tv_current_area.setText(current.getName());
        ll_refresh_alert.setVisibility(View.GONE);

        mPresenter.setCurrentArea(current);
        mAdapter.clearData();
        lslfv_filter.reload();
        mPresenter.clearFilter();

        // Filter data comes back through getFilterSuccess or getFilterFail; the list refresh runs
        // alongside it.
        mPresenter.getFilter(current.getCode(), current.getLevel());
        refreshList();
    }

    @Override
    public void onFilterItemClick(String name, String id, int level) {
        //有刷新提示时，点击筛选项将最新定位信息更新
        if (ll_refresh_alert.getVisibility() == View.VISIBLE) {
            hiddenAlertRefresh();
            if (iv_alert_refresh.getTag() != null) {
                LocationDto location = (LocationDto) iv_alert_refresh.getTag();
                mPresenter.setCurrentLocation(location);
            }
        }
        // Reloads the list for the chosen filter id and level; the pending location, if adopted
        // above, is already set.
        mPresenter.refreshListByFilter(id, level);
    }

    /**
     * Only reverse geocoding is used, so forward results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    //地理位置信息
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        if (result != null && result.getRegeocodeAddress() != null) {
            String code = result.getRegeocodeAddress().getAdCode();
            // The presenter decides from the fix's area code whether to offer a switch. Otherwise
            // the else branch checks whether the banner is needed.
            if (mPresenter.checkIsAlertChangeArea(code)) {
                AreaDto current = mPresenter.getCurrentArea();
                AreaDto currentParent = mPresenter.getParentArea(current.getCode());
                AreaDto area = mPresenter.getAreaByCode(code);
                AreaDto areaParent = mPresenter.getParentArea(code);
                //比较同级地址，否则比较父级地址
                if (currentParent.getCode().equals(areaParent.getCode())) {
                    showChangeAreaDialog(area);
                } else {
                    showChangeAreaDialog(areaParent);
                }
            } else {
                //判断当前区域与刚更新的经纬度地址是否一致
                AreaDto currentArea = mPresenter.getCurrentArea();
                // The banner is considered only when the fix falls in the current area or in a
                // child of it, and only when the cached location is at least 1000 m from the
                // current one, as in onResume.
                if (currentArea != null) {
                    String regeoCode = result.getRegeocodeAddress().getAdCode();
                    AreaDto regeoParent = mPresenter.getParentArea(regeoCode);
                    if (currentArea.getCode().equals(regeoCode) || currentArea.getCode().equals(regeoParent.getCode())) {
                        LocationDto cacheLocation = mPresenter.getCacheLocation();
                        LocationDto currentLocation = mPresenter.getCurrentLocation();
                        LatLng currentLatLng = new LatLng(currentLocation.getmCacheLat(), currentLocation.getmCacheLng());
                        LatLng cacheLatLng = new LatLng(cacheLocation.getmCacheLat(), cacheLocation.getmCacheLng());
                        float distance = AMapUtils.calculateLineDistance(currentLatLng, cacheLatLng);
                        if (distance >= 1000) {
                            iv_alert_refresh.setTag(cacheLocation);
                            LatLonPoint latLonPoint = new LatLonPoint(cacheLocation.getmCacheLat(), cacheLocation.getmCacheLng());
                            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                                    GeocodeSearch.AMAP);
                            geocoderSearchAlert.getFromLocationAsyn(query);
                        }
                    }
                }
            }
        }
    }

    /**
     * 判定是否显示刷新位置提示
     */
    private GeocodeSearch.OnGeocodeSearchListener mAlertGeoListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            // The banner appears only if the geocoded place matches the current area's code or its
            // parent's code. Otherwise it is hidden.
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                String regeoCode = regeocodeResult.getRegeocodeAddress().getAdCode();
                AreaDto current = mPresenter.getCurrentArea();
                AreaDto regeoParent = mPresenter.getParentArea(regeoCode);
                if (current.getCode().equals(regeoCode)
                        || current.getCode().equals(regeoParent.getCode())) {
                    //显示提示
                    RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                    // The banner text joins district, township and neighbourhood with no
                    // separator.
                    StringBuffer sb = new StringBuffer();
                    sb.append(address.getDistrict());
                    sb.append(address.getTownship());
                    sb.append(address.getNeighborhood());
                    tv_alert_content.setText(sb.toString());
                    ll_refresh_alert.setVisibility(View.VISIBLE);
                } else {
                    //隐藏提示
                    ll_refresh_alert.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        }
    };

    @Override
    public void onLocationChanged(LocationInfo location, boolean uploadImmediately) {
        // Stops listening and cancels the timeout first, so a single fix is handled per request.
        clearStates();
        // Stores the fix in the presenter, then reverse-geocodes it; onRegeocodeSearched continues
        // the flow.
        mPresenter.updateLocation(location.getLatitude(), location.getLongitude());
        LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onError(String errorCode, String errorContent) {
        // A location error ends the request the same way a fix or the timeout does.
        clearStates();
    }

    @Override
    public void onComponentNotExisted() {
        // Without a location component there is nothing to wait for, so the listener and timeout
        // are cleared.
        clearStates();
    }

    @Override
    public void onFooterRefresh(PullToRefreshViewH refreshView) {
        // Pull-up pages further; pull-down starts again from the first page.
        loadMoreList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshViewH refreshView) {
        refreshList();
    }

    @Override
    public void refreshForNoData() {
        // Called by the state view's retry on the empty screen.
        refreshList();
    }

    @Override
    public void refreshForNoNetWork() {
        // A no-network retry also reloads the filters, because getFilterFail may have hidden the
        // filter bar.
        AreaDto current = mPresenter.getCurrentArea();
        mPresenter.getFilter(current.getCode(), current.getLevel());
        refreshList();
    }

    @Override
    public void refreshListSuccess(ResLiveStoreListDto datas) {
        onLoadFinished();
        // A null or empty page shows the no-data state instead of the rows.
        if (datas != null && datas.getDatas() != null && datas.getDatas().size() != 0) {
            sv_state.hideAllView();
            mAdapter.refreshData(datas.getDatas());
        } else {
            sv_state.setNoDataShow();
        }
    }

    @Override
    public void refreshListFail(final String msg, final boolean isNoNetWork) {
        // Skipped when the activity is null, finishing or destroyed. The UI work is posted to the
        // main thread.
        if (!checkThisIsDestory()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished();
                    // With no network, rows already shown are kept and the no-network state
                    // appears only on an empty list; any other failure shows no-data.
                    if (isNoNetWork) {
                        if (mAdapter.getCount() == 0) {
                            sv_state.setNoNetWorkShow();
                        }
                    } else {
                        sv_state.setNoDataShow();
                    }
                }
            });

            BaseToastV.getInstance(getActivity()).showToastShort(msg);
        }
    }

    @Override
    public void loadMoreListSuccess(ResLiveStoreListDto datas) {
        onLoadFinished();
        // A non-empty page is appended; an empty or null one means the end, and a "no more data"
        // toast is shown.
        if (datas != null && datas.getDatas() != null && datas.getDatas().size() > 0) {
            mAdapter.addData(datas.getDatas());
        } else {
            BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.err_no_more_data));
        }
    }

    @Override
    public void loadMoreListFail(final String msg, final boolean isNoNetWork) {
        if (!checkThisIsDestory()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished();
                    // The state view is shown only when nothing is listed, so a failed page load
                    // keeps existing rows.
                    if (mAdapter.getCount() == 0) {
                        if (isNoNetWork) {
                            sv_state.setNoNetWorkShow();
                        } else {
                            sv_state.setNoDataShow();
                        }
                    }
                }
            });

            BaseToastV.getInstance(getActivity()).showToastShort(msg);
        }
    }

    @Override
    public void getFilterSuccess(ResLiveStoreFilterDto datas) {
        lslfv_filter.setVisibility(View.VISIBLE);
        // The filter bar is given the sub-panel view it opens for second-level choices.
        lslfv_filter.setData(lslfsv_filter, datas);
    }

    @Override
    public void getFilterFail(final String msg, final boolean isNoNetWork) {
        if (!checkThisIsDestory()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no filter data the filter bar is hidden; refreshForNoNetwork reloads
                    // it.
                    lslfv_filter.setVisibility(View.GONE);
                }
            });

            BaseToastV.getInstance(getActivity()).showToastShort(msg);
        }
    }

    private void refreshList() {
        // The progress dialog is skipped while the fragment is hidden, but the refresh still runs.
        if(!isHidden()) {
            mProgressDialog.show();
        }
        sv_state.hideAllView();
        hiddenAlertRefresh();
        mPresenter.refreshList();
    }

    private void loadMoreList() {
        // No progress dialog here; the footer's own indicator shows progress.
        sv_state.hideAllView();
        mPresenter.loadMoreList();
    }

    private void onLoadFinished() {
        // Both header and footer completion are called because this path does not know which pull,
        // if any, started the load.
        mProgressDialog.dismiss();
        if (ptrv_live_store_list != null) {
            ptrv_live_store_list.onHeaderRefreshComplete();
            ptrv_live_store_list.onFooterRefreshComplete();
        }
    }

    //定位
    private void requestLocation() {
        // Registers this fragment for fixes and posts the timeout that unregisters it after
        // timeoutTime (10 s) if no fix, error or missing-component callback arrives first.
        LocationService.getInstance().registerListener(getActivity(),
                0, this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearStates();
            }
        }, timeoutTime);
    }

    @SuppressLint("NewApi")
    private boolean checkThisIsDestory() {
        // True when the activity is null, finishing or destroyed. isDestroyed is asked only on API
        // 17+ and only when isFinishing is false, which also means the activity is non-null there.
        boolean isDestroyed = false;
        boolean isFinishing = false;
        if (getActivity() == null) {
            isFinishing = true;
        } else if (getActivity().isFinishing()) {
            isFinishing = true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isFinishing && getActivity().isDestroyed()) {
                isDestroyed = true;
            }
        }
        return isFinishing || isDestroyed;
    }

    private void clearStates() {
        LocationService.getInstance().unregisterListener(this);
        // A null token removes every pending callback on mHandler, here the location timeout.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 监听Home键
     */
    private class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //点击HOME键
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    mIsHomeKey = true;
                }
            }
        }
    }

    /**
     * 隐藏分类栏子布局
     */
    private void hideFilterSub() {
        // Clears the filter bar's selection and hides the second-level panel.
        lslfv_filter.clearSelected();
        lslfsv_filter.setVisibility(View.GONE);
    }

    private void showChangeAreaDialog(final AreaDto area) {
        // No dialog is built once the activity is gone, because the builder needs a live activity.
        if (!checkThisIsDestory()) {
            final AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
            normalDialog.setMessage("定位到您在" + area.getName() + "，是否切换？");
            normalDialog.setPositiveButton("切换",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepting stores the offered area through updateArea, then switches
                            // to it, which also adopts any pending banner location.
                            mPresenter.updateArea(area);
                            changeArea(area);
                        }
                    });
            normalDialog.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining keeps the current area and stores the cached area again
                            // with a new time.
                            AreaDto area = mPresenter.getCacheArea();
                            area.setTime(System.currentTimeMillis());
                            mPresenter.updateArea(area);
                        }
                    });
            // 显示
            normalDialog.show();
        }
    }
}
