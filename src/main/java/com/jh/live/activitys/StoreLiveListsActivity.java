/*
 * Shows a store's list of live streams and lets the user add or delete them. onCreate passes the
 * store id and state from the launching intent to the presenter, shows the loading dialog and asks
 * the presenter for the list, and the answer comes back through the callback methods below. The
 * presenter holds the list, the store state and the tip flag that every step reads, and this
 * activity only renders what it is given. A delete click records the item and sends its id, and
 * deleteSuccessed then rebuilds the adapter from the presenter's list. On finish the caller
 * receives the current list size.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.adapters.StoreLiveListAdapter;
import com.jh.live.fragments.callbacks.IStoreLiveListsViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.models.RecruitmentModel;
import com.jh.live.personals.StoreLiveListsPresenter;
import com.jh.live.tasks.dtos.results.ResBusniessLiveInfo;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.views.StoreStateView;
import com.pelmedor.commonlib.R;

import java.util.List;

/** 后厨直播列表 */
public class StoreLiveListsActivity extends StroreApplyBaseActivity implements View.OnClickListener,
        IStoreLiveListsViewCallback, IOnStateViewRefresh {
    private TextView tv_title;                          // 标题
    private ImageView iv_return;                        // 返回
    private TextView store_livelist_help;               // 帮助
    private TextView store_livelist_add;                // 添加
    private ListView store_livelist_listview;           // 列表
    private TextView defult_tv;                         // 说明文字
    private StoreLiveListAdapter mAdapter;              // 列表适配器
    private StoreLiveListsPresenter mPresenter;         // 列表Presenter
    private RelativeLayout store_livelist_rl;           // 列表界面
    private RelativeLayout store_liveinfo_tip;          // 提示界面
    private StoreStateView sv_state;                    // 状态界面

    /**
     * Extra key under which finish returns the number of lives to the caller.
     */
    public static final String LIVE_SIZE = "live_size";         // 直播个数
    /**
     * Passed to AddLiveCameraActivity. onActivityResult reloads the list only when this code comes
     * back with RESULT_OK.
     */
    public static final int REQUEST_CODE_ADD = 2321;            // 请求添加的请求码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_liveinfo);
        // Must be created before getIntentData, which writes the store state and id into the
        // presenter and starts the first load.
        mPresenter = new StoreLiveListsPresenter(this, this);
        initView();
        // Must follow initView, because forbidAllView touches store_livelist_add, which initView
        // looks up.
        getIntentData();
        initListener();
        setViews();
    }

    /** 获取意图传递的内容 */
    private void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            // Stores -1 when the extra is missing.
            int storeState = intent.getIntExtra("store_state", -1);
            String storeId = intent.getStringExtra("store_id");
            mPresenter.setStoreState(storeState);
            mPresenter.setStoreId(storeId);
            initData();
            // While the store is under audit the list still loads, but the add button is disabled.
            if (storeState == RecruitmentModel.AuditState.AUDITING.getState())
                forbidAllView();
        }
    }

    /** 设置View显示或者隐藏 */
    private void setViewVisible() {
        // Runs on every response that reaches successed, including one with isIsSuccess false, so
        // the list container replaces any no-network or no-data view.
        sv_state.setVisibility(View.GONE);
        store_livelist_rl.setVisibility(View.VISIBLE);
    }

    /** 获取直播列表 */
    private void initData() {
        showLoading();
        mPresenter.getLiveList();
    }

    /** 禁止添加列表 */
    private void forbidAllView() {
        store_livelist_add.setEnabled(false);
    }

    /** 初始化View */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        store_livelist_help = (TextView) findViewById(R.id.store_livelist_help);
        store_livelist_add = (TextView) findViewById(R.id.store_livelist_add);
        store_livelist_listview = (ListView) findViewById(R.id.store_livelist_listview);
        defult_tv = (TextView) findViewById(R.id.defult_tv);
        store_livelist_rl = (RelativeLayout) findViewById(R.id.store_livelist_rl);
        store_liveinfo_tip = (RelativeLayout) findViewById(R.id.store_liveinfo_tip);
        sv_state = (StoreStateView) findViewById(R.id.sv_state);
    }

    /** 初始化事件 */
    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        iv_return.setOnClickListener(this);
        store_livelist_add.setOnClickListener(this);
        store_liveinfo_tip.setOnClickListener(this);
        store_livelist_help.setOnClickListener(this);
    }

    /** 显示View的数据信息 */
    private void setViews() {
        tv_title.setText("添加后厨直播");
    }

    /** 设置适配器 */
    private void setAdapter(List<ResBusniessLiveInfo> liveList) {
        // The first result creates the adapter with the store state at that moment and makes this
        // activity the listener for its delete buttons. Later results only pass the new list to
        // notifyDataChanged, so the adapter keeps the first store state.
        if (null == mAdapter) {
            mAdapter = new StoreLiveListAdapter(this, liveList, mPresenter.getStoreState());
            store_livelist_listview.setAdapter(mAdapter);
            mAdapter.setOnClickListener(this);
        } else {
            mAdapter.notifyDataChanged(liveList);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_return == v.getId()) {                      // 返回
            finish();
        } else if (R.id.livelist_item_delete == v.getId()) {    // 删除
            // The delete button's tag holds the item id. If getInfoById finds nothing, the click
            // does nothing.
            String id = (String) v.getTag();
            ResBusniessLiveInfo info = mAdapter.getInfoById(id);
            if (null != info) {
                showLoading();
                // The item is recorded before the request is sent. The local list changes only in
                // deleteSuccessed.
                mPresenter.setDeleteLive(info);
                mPresenter.deleteLive(id);
                mAdapter.closeAllItems();
            }
        }else if (R.id.store_livelist_help == v.getId()) {      // 帮助
            StoreApplyHelpActivity.startActiviy(this, StoreApplyHelpActivity.PAGE_INSTALL);
        }else if (R.id.store_livelist_add == v.getId()) {       // 添加直播
            AddLiveCameraActivity.StartActivity(this,
                    mPresenter.getStoreId(), mPresenter.getStoreState(), REQUEST_CODE_ADD);
        } else if (R.id.store_liveinfo_tip == v.getId()) {      // 提示
            // Dismissing the tip sets the presenter flag, and successed checks that flag so the
            // tip is not shown again on later loads.
            store_liveinfo_tip.setVisibility(View.GONE);
            mPresenter.setShowTip(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload started here shows no loading dialog, unlike initData.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_ADD)
                mPresenter.getLiveList();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Every exit through finish, including the return icon and the back key handled in the
        // base class, reports RESULT_OK with the current size.
        intent.putExtra(LIVE_SIZE, mPresenter.getLiveInfos().size());
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /** 启动列表界面 */
    public static void startActiviy(Context context, String id, int state) {
        // The context is cast to Activity, so a non-Activity context fails. The result comes back
        // under RecruitmentDetailActivity.REQUEST_CODE_LIVE.
        Intent intent = new Intent(context, StoreLiveListsActivity.class);
        intent.putExtra("store_state", state);
        intent.putExtra("store_id", id);
        ((Activity) context).startActivityForResult(intent, RecruitmentDetailActivity.REQUEST_CODE_LIVE);
    }

    @Override
    public void successed(ResBusniessLiveListInfo data) {
        dismissLoading();
        setViewVisible();
        // When isIsSuccess is false, the server message is shown in a toast and the adapter is
        // left unchanged.
        if (data.isIsSuccess()) {
            setAdapter(data.getInfos());
            // The tip is shown only when the list is non-empty, the tip has not been dismissed,
            // and the store is not auditing. For example, three items, no dismissal and a
            // non-auditing state make it visible. An empty list does not hide a tip that is
            // already showing.
            if (null != data.getInfos()
                && data.getInfos().size() > 0
                && !mPresenter.isShowTip()
                && mPresenter.getStoreState() != RecruitmentModel.AuditState.AUDITING.getState()) {
                store_liveinfo_tip.setVisibility(View.VISIBLE);
            }
        } else {
            BaseToastV.getInstance(this).showToastShort(data.getMessage());
        }
    }

    @Override
    public void failed(String msg, boolean isNoNetWork) {
        dismissLoading();
        // Either state view stays up until the user triggers refreshForNoData or
        // refreshForNoNetWork, which both lead to refreshData.
        if (isNoNetWork)
            sv_state.setNoNetWorkShow();
        else
            sv_state.setNoDataShow();
    }

    @Override
    public void deleteSuccessed(ResulLivePraiseDto data, String id) {
        dismissLoading();
        // The returned id is looked up in the adapter again. The presenter's deleteLive overload
        // that takes the info object is called, and setAdapter then hands the presenter's list
        // back to the adapter.
        ResBusniessLiveInfo info = mAdapter.getInfoById(id);
        if (null != info) {
            mPresenter.deleteLive(info);
            setAdapter(mPresenter.getLiveInfos());
        }
    }

    @Override
    public void deleteFailed(String msg, boolean isNoNetWork) {
        dismissLoading();
        BaseToastV.getInstance(this).showToastShort(msg);
    }

    @Override
    public void refreshForNoData() {
        refreshData();
    }

    @Override
    public void refreshForNoNetWork() {
        refreshData();
    }
    
    private void refreshData() {
    	// The state views are hidden first so that initData's loading dialog and the next result
    	// replace them.
    	sv_state.hideAllView();
        initData();
    }
}
