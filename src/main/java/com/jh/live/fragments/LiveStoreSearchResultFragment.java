/*
 * Shows live-store search results in a pull-to-refresh list and hands refresh gestures back to the
 * search host. Pull-down, pull-up and the state view's retry actions become pullRefresh or
 * pullUpLoading calls on the ISearchControlInterface. The host then pushes results in through
 * setData, clearData or noMoreData, and each of these first ends any running header or footer
 * animation. The adapter is built lazily on the first of these calls, so they must come after
 * onViewCreated has found the list. Tapping a row checks connectivity, resolves a location from
 * the presenter and opens the store detail screen.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.live.activitys.LiveStoreDetailActivity;
import com.jh.live.adapters.LiveStoreSearchAdapter;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.LiveStoreListPresenter;
import com.jh.live.views.StoreStateView;
import com.jh.liveinterface.dto.LocationDto;
import com.jh.net.NetStatus;
import com.jh.searchinterface.dto.SearchResultLiveStoreContentDTO;
import com.jh.searchinterface.dto.SearchResultLiveStoreDTO;
import com.jh.searchinterface.interfaces.ISearchControlInterface;
import com.pelmedor.commonlib.R;

import java.util.List;

public class LiveStoreSearchResultFragment extends BaseCollectFragment
        implements IOnStateViewRefresh, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private PullToRefreshView ptrv_live_list;
    private ListView          lv_live;
    private StoreStateView    sv_state;
    private ISearchControlInterface mControlInterface;
    private View rootView;
    private LiveStoreSearchAdapter mAdapter;
    private LiveStoreListPresenter mPresenter;

    /** 旋转屏幕或进程恢复时由框架重建（没有搜索控制，直到搜索页换上新的结果页） */
    public LiveStoreSearchResultFragment() {
        this(null);
    }

    /**
     * Keeps the search control that receives refresh and load-more requests; with a null control
     * those gestures do nothing.
     */
    public LiveStoreSearchResultFragment(ISearchControlInterface inter) {
        mControlInterface = inter;
        mPresenter = new LiveStoreListPresenter(getActivity(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_store_search_result, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    /**
     * Builds a new fragment bound to the given control instead of rebinding this instance.
     */
    public Fragment getFragment(ISearchControlInterface control) {
        return new LiveStoreSearchResultFragment(control);
    }

    /**
     * Replaces the shown rows with this batch. A null or empty batch shows the no-data state only
     * if the adapter had no rows before this call. A non-empty batch hides every state view.
     */
    public void setData(List<SearchResultLiveStoreDTO> datas) {
        loadFinished();
        // initData attaches the adapter to lv_live, so this needs initView to have run.
        if (null == mAdapter) {
            initData();
        }
        if (null == datas || 0 == datas.size()) {
            if (0 == mAdapter.getCount()) {
                sv_state.setNoDataShow();
            }
        } else {
            sv_state.hideAllView();
        }
        // Clearing before adding makes each call replace the list rather than extend it.
        mAdapter.clearData();
        mAdapter.addData(datas);
    }

    /**
     * Either branch ends with an empty list: an existing adapter is emptied, and a missing one is
     * created empty.
     */
    public void clearData() {
        loadFinished();
        if (null != mAdapter) {
            mAdapter.clearData();
        } else {
            initData();
        }
    }

    /**
     * Only stops the pull animations; the rows and the state view stay as they are.
     */
    public void noMoreData() {
        loadFinished();
    }

    /**
     * Reads from rootView set in onCreateView; must run before initListener, which uses these
     * fields.
     */
    private void initView() {
        ptrv_live_list = rootView.findViewById(R.id.ptrv_live_list);
        lv_live = rootView.findViewById(R.id.lv_live);
        sv_state = rootView.findViewById(R.id.sv_state);
    }

    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        ptrv_live_list.setOnFooterRefreshListener(this);
        ptrv_live_list.setOnHeaderRefreshListener(this);
        lv_live.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When offline, a toast is shown if the fragment is still attached, and no screen
                // opens.
                if (!NetStatus.hasNet(AppSystem.getInstance().getContext())) {
                    if (getActivity() != null) {
                        BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.errcode_network_unavailable_store));
                    }
                    return;
                }
                LiveStoreSearchAdapter adapter = (LiveStoreSearchAdapter)parent.getAdapter();
                SearchResultLiveStoreDTO item = adapter.getItem(position);
                SearchResultLiveStoreContentDTO content = item.getContent();
                LocationDto locationDto = mPresenter.getCurrentLocation();
                // With no current location, the cached one is stored as current, so later taps
                // reuse it without the fallback.
                if (locationDto == null) {
                    mPresenter.setCurrentLocation(mPresenter.getCacheLocation());
                    locationDto = mPresenter.getCurrentLocation();
                }
                // The store id fills both id arguments, and the coordinates are passed as strings.
                LiveStoreDetailActivity.startActivity(content.getAppid(), content.getId(), content.getId(),
                        String.valueOf(locationDto.getmCacheLat()), String.valueOf(locationDto.getmCacheLng()), content.getStorepicurl());
            }
        });
    }

    private void initData() {
        // The adapter uses the application context rather than the activity.
        mAdapter = new LiveStoreSearchAdapter(AppSystem.getInstance().getContext());
        lv_live.setAdapter(mAdapter);
    }

    /**
     * True when detached, finishing or, on API 17 and later, destroyed. isDestroyed exists only
     * from JELLY_BEAN_MR1, which is why there is a version check and a NewApi suppression.
     */
    @SuppressLint("NewApi")
    private boolean checkThisIsDestory() {
        boolean isFinish = getActivity() == null || getActivity().isFinishing();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isFinish = isFinish || getActivity().isDestroyed();
        }
        return isFinish;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadingMore();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshData();
    }

    /**
     * Both retry actions on the state view run the same host refresh as a pull-down.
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
     * Guarded so a call that arrives before initView has found the refresh view does nothing.
     */
    private void loadFinished() {
        if (null != ptrv_live_list) {
            ptrv_live_list.onHeaderRefreshComplete();
            ptrv_live_list.onFooterRefreshComplete();
        }
    }

    private void refreshData() {
        if (null != mControlInterface) {
            mControlInterface.pullRefresh();
        }
    }

    private void loadingMore() {
        if (null != mControlInterface) {
            mControlInterface.pullUpLoading();
        }
    }
}
