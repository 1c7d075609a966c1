/*
 * Shows a pull-to-refresh list of live video sources for one category and opens a detail screen on
 * tap. The caller stores the category, default sources and optional equipment on the presenter
 * through setData and setEquipment. onViewCreated then wires views and listeners, and either shows
 * the default sources or asks the presenter to refresh. Refresh and load-more requests go to
 * LiveListItemPresenter, which reports back through the ILiveListItemViewCallback methods; these
 * end the pull animation and update the adapter or the StateView. Taps use LivePlayerFactory to
 * choose between a native player screen and an H5 page.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.live.activitys.LiveDetailActivity;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.adapters.LiveItemAdapter;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.fragments.callbacks.ILiveListItemViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.LiveListItemPresenter;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;
import com.jh.live.tasks.dtos.results.ResLiveSourcesSubDto;
import com.jh.live.views.StateView;
import com.pelmedor.commonlib.R;

/**
 * 视频资源列表Fragment
 */
public class LiveListItemFragment extends BaseCollectFragment implements ILiveListItemViewCallback, IOnStateViewRefresh,PullToRefreshViewH.OnHeaderRefreshListener,PullToRefreshViewH.OnFooterRefreshListener {

    private View rootView;
    private PullToRefreshViewH ptrv_live_list;
    private ListView lv_live;
    private StateView sv_state;
    private LiveItemAdapter mAdapter;
    // P层
    private LiveListItemPresenter mPresenter = new LiveListItemPresenter(getActivity(), this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =
                inflater.inflate(R.layout.fragment_live_list_item, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initListener needs the views found by initView, and initData needs
        // lv_live and may start a refresh that uses sv_state.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onFooterRefresh(PullToRefreshViewH view) {
        loadMoreList();
    }
    
    @Override
    public void onHeaderRefresh(PullToRefreshViewH view) {
        refreshList();
    }

    /**
     * The StateView retry for both the no-data and the no-network state runs the same full
     * refresh.
     */
    @Override
    public void refreshForNoData() {
        refreshList();
    }

    @Override
    public void refreshForNoNetWork() {
        refreshList();
    }

    @Override
    public void refreshListSuccessed(ResLiveSourcesDto datas) {
        onLoadFinished();
        // A null or empty result shows the no-data state but does not clear items the adapter
        // already holds.
        if(datas==null || datas.getLiveSources() == null || datas.getLiveSources().size() == 0){
            sv_state.setNoDataShow();
        }else{
            mAdapter.refreshData(datas.getLiveSources(), datas.getSourceType());
        }
    }

    @Override
    public void refreshListFailed(String msg, final boolean isNoNetWork) {
        // Skipped once the activity is gone, since getActivity is dereferenced below.
        if(!checkThisIsDestory()) {
            // View updates are posted to the UI thread, while the toast below is shown directly,
            // outside the Runnable.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished();
                    // The empty-state view appears only when nothing is listed, so a failed
                    // request keeps earlier items visible; isNoNetWork picks which state to show.
                    if (mAdapter.getCount() == 0) {
                        if (isNoNetWork) {
                            sv_state.setNoNetWorkShow();
                        } else {
                            sv_state.setNoDataShow();
                        }
                    }
                }
            });
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
        }
    }

    @Override
    public void loadMoreListSuccessed(ResLiveSourcesDto datas) {
        onLoadFinished();
        // A null list is ignored and an empty one appends nothing, so the list and the state view
        // stay as they were.
        if(datas!=null && datas.getLiveSources() != null){
            mAdapter.addData(datas.getLiveSources());
        }
    }

    @Override
    public void loadMoreListFailed(String msg, final boolean isNoNetWork) {
        if(!checkThisIsDestory()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished();
                    if (mAdapter.getCount() == 0) {
                        if (isNoNetWork) {
                            sv_state.setNoNetWorkShow();
                        } else {
                            sv_state.setNoDataShow();
                        }
                    }
                }
            });
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
        }
    }

    // 设置参数...
    public void setData(String mCategoryId, ResLiveSourcesDto mDefaultLiveSources, String mCategoryType) {
        // Call before onViewCreated: initData reads the default sources.
        mPresenter.setmCategoryId(mCategoryId);
        mPresenter.setmDefaultLiveSources(mDefaultLiveSources);
        mPresenter.setmCategoryType(mCategoryType);
    }

    // 设备自己的资源列表：后面的页与首页一样带上设备
    public void setEquipment(int equipmentType, String equipmentId) {
        // Like setData, this only stores values on the presenter.
        mPresenter.setEquipment(equipmentType, equipmentId);
    }

    /**
     * 初始化控件...
     */
    private void initView() {
        ptrv_live_list = (PullToRefreshViewH) rootView.findViewById(R.id.ptrv_live_list);
        lv_live = (ListView) rootView.findViewById(R.id.lv_live);
        sv_state = (StateView) rootView.findViewById(R.id.sv_state);
    }

    /**
     * 初始化控件监听事件
     */
    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        ptrv_live_list.setOnFooterRefreshListener(this);
        ptrv_live_list.setOnHeaderRefreshListener(this);
        lv_live.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveItemAdapter adapter = (LiveItemAdapter) parent.getAdapter();
                ResLiveSourcesSubDto dto = adapter.getItem(position);
                if(!checkThisIsDestory()) {
                    String appId = AppSystem.getInstance().getAppId();
                    // The app id defaults to the running app's id and is replaced by the item's
                    // own id when that is non-empty.
                    if(!TextUtils.isEmpty(dto.getAppId())) {
                        appId = dto.getAppId();
                    }
                    // Uses the one-argument check, so the play type is not considered here. A true
                    // result opens the native detail screen with equipment type, keys and default
                    // picture; otherwise the H5 page gets only the name, ids and app id.
                    boolean isIntegrate = LivePlayerFactory.isIntegrateLiveComponent(dto.getEquipmentType());
                    if(isIntegrate){
                        //原生...
                        LiveDetailActivity.startActivity(getActivity(), dto.getEquipmentType(), dto.getLiveId(),dto.getsCategoryId(), appId,dto.getLiveName(),dto.getLiveKeys(), dto.getDefPicUrl());
                    }else{
                        //H5的网页
                        LiveDetailH5Activity.startActivity(getActivity(), dto.getLiveName(), dto.getLiveId(),dto.getsCategoryId(), appId);
                    }
                }
            }
        });
    }

    /**
     * 初始化数据...
     */
    private void initData() {
        mAdapter = new LiveItemAdapter(getActivity());
        lv_live.setAdapter(mAdapter);

        // 先用默认数据，没有则刷新
        if(mPresenter.getmDefaultLiveSources() == null || mPresenter.getmDefaultLiveSources().getLiveSources() == null 
                || mPresenter.getmDefaultLiveSources().getLiveSources().size() <= 0) {
            refreshList();
        } else {
            mAdapter.refreshData(mPresenter.getmDefaultLiveSources().getLiveSources(),mPresenter.getmDefaultLiveSources().getSourceType());
        }
    }

    /**
     * 刷新数据...
     */
    private void refreshList() {
        // Hiding the state view first removes any no-data or no-network overlay while the request
        // runs.
        sv_state.hideAllView();
        mPresenter.refreshLiveList();
    }

    /**
     * 加载数据..
     */
    private void loadMoreList() {
        sv_state.hideAllView();
        mPresenter.loadMoreLiveList();
    }

    /**
     * 下拉刷新控件事件处理..
     */

    private void onLoadFinished() {
        // Both header and footer are completed whichever pull started the request; the null check
        // covers callbacks that arrive before initView.
        if (ptrv_live_list != null) {
            ptrv_live_list.onHeaderRefreshComplete();
            ptrv_live_list.onFooterRefreshComplete();
        }
    }

    /**
     * 判断所在Activity是否已结束或已销毁
     */
    @SuppressLint("NewApi")
    private boolean checkThisIsDestory() {
        boolean isDestory = false;
        // A null activity counts as destroyed, which also keeps the later getActivity call from
        // being reached.
        if(getActivity() == null || getActivity().isFinishing()) {
            isDestory = true;
        }
        // isDestroyed exists only from API 17, hence the version check and the lint suppression;
        // below that level only isFinishing is checked. The !isDestory test short-circuits, so a
        // null activity is never dereferenced.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 4.2
            if(!isDestory && getActivity().isDestroyed())
                isDestory = true;
        }
        return isDestory;
    }
   
}
