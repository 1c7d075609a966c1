/*
 * Loads the store list through StoreEditListPresenter and, depending on the count, embeds either a
 * picker or the single store's edit screen in a child container. Once the view exists, a load
 * starts behind a progress dialog, and the presenter reports back through successed or failed.
 * More than one store embeds a StoreEditListFragment. Exactly one embeds a StoreEditFragment for
 * that store and names it in the title. No stores or an unsuccessful response shows the no-data
 * layout. A failure shows the no-network or no-data state view, whose retry buttons hide it and
 * reload.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.live.adapters.StoreEditListAdapter;
import com.jh.live.fragments.callbacks.IStoreEditListViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.StoreEditListPresenter;
import com.jh.live.tasks.dtos.results.ResStoreListsDto;
import com.jh.live.tasks.dtos.results.StoreListDto;
import com.jh.live.views.StoreStateView;
import com.pelmedor.commonlib.R;

import java.util.List;

public class StoreEditListParentFragment extends BaseCollectFragment implements IStoreEditListViewCallback, View.OnClickListener, IOnStateViewRefresh {

    private View rootView;
    private ImageView iv_return;
    private ProgressDialog mProgressDialog;
    private StoreEditListPresenter mPresenter;
    private StoreEditListAdapter mAdapter;

    private TextView tv_title;
    private StoreStateView sv_state;
    /**
     * Assigned only in initStoreDetailData, then swapped into the child container by
     * initListFragment.
     */
    private Fragment innerFragment;
    private RelativeLayout rl_nodata;
    /**
     * False unless set through the constructor; when false the return arrow is hidden.
     */
    private boolean isShowBack;

    public StoreEditListParentFragment() {
        mPresenter = new StoreEditListPresenter(getActivity(), this);
    }

    public StoreEditListParentFragment(boolean isShowBack) {
        this.isShowBack = isShowBack;
        mPresenter = new StoreEditListPresenter(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_store_edit_parent_list, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        initData();
    }

    /**
     * replace swaps out any previous child on reload. commitAllowingStateLoss lets a result that
     * arrives after state was saved still commit without an IllegalStateException.
     */
    private void initListFragment() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_live_store_list_edit, innerFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void initView() {
        tv_title = rootView.findViewById(R.id.tv_title);
        iv_return = rootView.findViewById(R.id.iv_return);
        if (!isShowBack)
            iv_return.setVisibility(View.GONE);
        sv_state = rootView.findViewById(R.id.sv_state);
        // Created here because the activity is available once the view exists; successed and
        // failed dismiss it.
        mProgressDialog = new ProgressDialog(getActivity(), getString(R.string.progress_is_loading), true);
        rl_nodata = rootView.findViewById(R.id.rl_nodata);
        tv_title.setText("选择门店");
    }

    private void initData() {
        // Shows the dialog before asking the presenter; initNetData below reloads without it.
        mProgressDialog.show();
        mPresenter.getStoreList();
    }

    public void initNetData() {
        mPresenter.getStoreList();
    }

    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        iv_return.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    private boolean checkThisIsDestory() {
        boolean isFinish = getActivity() == null || getActivity().isFinishing();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isFinish = isFinish || getActivity().isDestroyed();
        }
        return isFinish;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            // Closes the host activity; it is only reachable when isShowBack made the arrow
            // visible.
            getActivity().finish();
        }
    }

    @Override
    public void refreshForNoData() {
        refreshData();
    }

    @Override
    public void refreshForNoNetWork() {
        refreshData();
    }

    /**
     * Hides the failure view, then repeats the dialog-backed load.
     */
    private void refreshData() {
        sv_state.hideAllView();
        initData();
    }

    /**
     * Hands the app id to the presenter ahead of its store-list loads.
     */
    public void setParams(String appId) {
        mPresenter.setAppId(appId);
    }

    @Override
    public void successed(final ResStoreListsDto data) {
        // The dialog is dismissed before the destroy check, so it is closed even when the result
        // is dropped.
        mProgressDialog.dismiss();
        if (!checkThisIsDestory()) {
            initStoreDetailData(data);
        }
    }

    private void initStoreDetailData(ResStoreListsDto data) {
        // Example: three stores give the picker and the selection title. One store with a
        // non-empty name gives the maintenance title followed by that name in full-width
        // parentheses. Zero stores show rl_nodata.
        if (data.isIsSuccess()) {
            List<StoreListDto> datas = data.getDatas();
            if (null != datas && datas.size() > 0) {
                if (datas.size() > 1) {
                    innerFragment = new StoreEditListFragment(datas);
                    tv_title.setText("选择门店");
                } else {
                    innerFragment = new StoreEditFragment();
                    ((StoreEditFragment)innerFragment).setParam(datas.get(0).getStoreId());
                    String storeName = datas.get(0).getStoreName();
                    String title = "门店信息维护";
                    if (!TextUtils.isEmpty(storeName)) {
                        title = "门店信息维护（" + storeName + "）";
                    }
                    tv_title.setText(title);
                }
                initListFragment();
            } else {
                rl_nodata.setVisibility(View.VISIBLE);
            }
        } else {
            rl_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void failed(String msg, boolean isNoNetWork) {
        // With the activity gone, only the dialog is closed and the state view is left alone.
        if (checkThisIsDestory()) {
            mProgressDialog.dismiss();
            return;
        }
        // State-view changes are posted through runOnUiThread, so they run on the main thread
        // whichever thread delivers the failure.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                if (isNoNetWork) {
                    sv_state.setNoNetWorkShow();
                } else {
                    sv_state.setNoDataShow();
                }
            }
        });
    }
}
