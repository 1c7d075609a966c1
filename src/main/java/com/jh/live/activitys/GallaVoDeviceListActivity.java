/*
 * Shows a paged list of GallaVo devices and submits a chosen device, together with a picked live
 * title, through AddLiveCameraPresenter. initData copies the launch extras into the presenter,
 * then starts the first list load and the title fetch. The presenter reports back through the
 * IAddLiveCameraViewCallback methods below. Tapping an add button stores that TextView in
 * mCurrentAddButton, and the title dialog sets mCurrentLiveTitle. submitGallaVoCamera then reads
 * the device DTO from the button's tag, and a successful submit marks that DTO as added and sets
 * mIsSaveSuccessed, which finish turns into the result code.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.live.adapters.GallaVoDeviceAdapter;
import com.jh.live.fragments.callbacks.IAddLiveCameraViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.AddLiveCameraPresenter;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResGallaVoDeviceDataDto;
import com.jh.live.tasks.dtos.results.ResGallaVoDeviceDto;
import com.jh.live.tasks.dtos.results.ResGallaVoTokenDto;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.views.SelectorDialog;
import com.jh.live.views.StoreStateView;
import com.jh.live.views.dtos.DataModel;
import com.pelmedor.commonlib.R;

/**
 * Lists GallaVo devices for a store and lets the user add one as a live camera under a chosen title.
 * The result is RESULT_OK once any add has succeeded during this visit.
 */
public class GallaVoDeviceListActivity extends StroreApplyBaseActivity implements View.OnClickListener,
        IAddLiveCameraViewCallback, PullToRefreshViewH.OnFooterRefreshListener, IOnStateViewRefresh,
        GallaVoDeviceAdapter.IOnAddButtonClickListener{

    private LinearLayout ll_gallavo_device_list;
    private PullToRefreshViewH ptrv_device;
    private ListView lv_device;
    private StoreStateView sv_state;

    private GallaVoDeviceAdapter mAdapter;

    private AddLiveCameraPresenter mPresenter;

    private SelectorDialog titleDialog;//选择标题dialog

    /**
     * Its tag holds the row's ResGallaVoDeviceDataDto, which is read on submit and again on
     * success. Cancelling the title dialog clears it, and a new tap overwrites it.
     */
    private TextView mCurrentAddButton;//点击添加按钮
    /**
     * Name taken from the dialog's first wheel and sent with the device DTO in
     * submitGallaVoCamera.
     */
    private String mCurrentLiveTitle;
    private TextView tv_title;

    /**
     * Set on the first successful submit and never cleared, so a later failed submit still leaves
     * the result as RESULT_OK.
     */
    private boolean mIsSaveSuccessed = false;

    /**
     * Stores the five values under the same keys initData reads back. The code set in finish
     * reaches the caller's onActivityResult under requestCode.
     */
    public static void StartActivity(Activity activity,String storeId, int storeStatus, String appKey, String appSecret, String token, int requestCode) {
        Intent intent = new Intent(activity,GallaVoDeviceListActivity.class);
        intent.putExtra("storeId",storeId);
        intent.putExtra("storeStatus",storeStatus);
        intent.putExtra("appKey",appKey);
        intent.putExtra("appSecret",appSecret);
        intent.putExtra("token",token);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Created in the constructor so it already exists when onCreate calls into it. This activity
     * is passed for both arguments and, as the IAddLiveCameraViewCallback, receives the
     * presenter's results.
     */
    public GallaVoDeviceListActivity(){
        mPresenter = new AddLiveCameraPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallavo_device_list);
        // The views must exist before listeners are attached. initData runs last because it starts
        // loading, which fills mAdapter and sv_state.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.lbl_title_gallavo_device_list);

        ll_gallavo_device_list = (LinearLayout) findViewById(R.id.ll_gallavo_device_list);

        ptrv_device = (PullToRefreshViewH) findViewById(R.id.ptrv_device);
        // Only the footer listener is registered below, so further pages arrive through
        // onFooterRefresh.
        ptrv_device.setNoRefresh(true);

        lv_device = (ListView) findViewById(R.id.lv_device);
        // This activity is also the adapter's add-button listener, so taps on a row arrive at
        // onAddButtonClick.
        mAdapter = new GallaVoDeviceAdapter(this,this);
        lv_device.setAdapter(mAdapter);

        sv_state = (StoreStateView) findViewById(R.id.sv_state);
    }

    private void initListener() {
        findViewById(R.id.iv_return).setOnClickListener(this);
        sv_state.setOnStateViewRefresh(this);
        ptrv_device.setOnFooterRefreshListener(this);
    }

    private void initData() {
        // getExtras assumes the launch came through StartActivity; a missing storeStatus reads as
        // 0.
        String storeId = getIntent().getExtras().getString("storeId");
        int storeStatus = getIntent().getExtras().getInt("storeStatus");
        String appKey = getIntent().getExtras().getString("appKey");
        String appSecret = getIntent().getExtras().getString("appSecret");
        String token = getIntent().getExtras().getString("token");

        mPresenter.setmStoreId(storeId);
        mPresenter.setmStoreStatus(storeStatus);
        mPresenter.setmAppKey(appKey);
        mPresenter.setmAppSecret(appSecret);
        mPresenter.setmGallavoToken(token);
        //加载一次数据
        initNetData();
        //获取一次直播标题
        mPresenter.getLiveTitleInfo();
    }

    @Override
    public void finish() {
        setResult(mIsSaveSuccessed ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        }
    }


    @Override
    public void onAddButtonClick(TextView v) {
        // Remembers the tapped row so the title chosen in the dialog is paired with that row's
        // device.
        mCurrentAddButton = v;
        showDialog();
    }

    /**
     * 提交添加萤石设备
     */
    private void submitGallaVoCamera() {
        if (mCurrentAddButton != null) {
            // The cast relies on the adapter having set the row's device DTO as the button's tag.
            mPresenter.setmInfo((ResGallaVoDeviceDataDto) mCurrentAddButton.getTag(),mCurrentLiveTitle);
            mPresenter.submitLiveCameraGallaVo();
        }
    }

    private void showDialog() {
        if (!checkThisIsDestory()) {
            // The dialog is built once and reused, and its wheel data is passed in only here, when
            // it is first built.
            if (titleDialog == null) {
                titleDialog = new SelectorDialog(this);
                titleDialog.setTitle("选择直播标题");
                titleDialog.setFristWheelData(mPresenter.getTitleDatas(), "");
                titleDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {

                    @Override
                    public void onCanceled() {
                        mCurrentAddButton = null;
                        titleDialog.dismiss();
                    }

                    @Override
                    public void onConfirmed(DataModel currentFrist, DataModel currentSecond, DataModel currentThreet) {
                        titleDialog.dismiss();
                        // With no first-wheel selection nothing is submitted, and
                        // mCurrentAddButton is kept until the next tap or a cancel.
                        if (currentFrist != null) {
                            mCurrentLiveTitle = currentFrist.getName();
                            // This loading indicator is dismissed in submitCameraSuccessed or
                            // submitCameraFailed.
                            showLoading();
                            submitGallaVoCamera();
                        }

                    }
                });
            }
            // Each opening resets the wheel to its default entry rather than keeping the last
            // pick.
            titleDialog.setFristWheelDefult();
            titleDialog.show();
        }
    }

    @Override
    public void submitCameraSuccessed(ResApplyCommentDto data) {
        // Loading is dismissed before the destroyed check, so it is cleared in both cases.
        dismissLoading();
        if (!checkThisIsDestory()) {
            mIsSaveSuccessed = true;
            ((ResGallaVoDeviceDataDto)mCurrentAddButton.getTag()).setAdded(true);
            mAdapter.notifyDataSetChanged();
            BaseToastV.getInstance(this).showToastShort(data.getMessage());
        }
    }

    @Override
    public void submitCameraFailed(String msg, boolean isNoNetWork) {
        dismissLoading();
        if (!checkThisIsDestory()) {
            BaseToastV.getInstance(this).showToastShort(msg);
        }

    }

    /**
     * Both retries from the state view restart the first-page load through initNetData.
     */
    @Override
    public void refreshForNoData() {
        initNetData();
    }

    @Override
    public void refreshForNoNetWork() {
        initNetData();
    }

    private void initNetData() {
        showLoading();
        mPresenter.initGallaVoList();
    }

    /**
     * Asks the presenter for the next page; onLoadFinished ends the footer refresh when either
     * list callback runs.
     */
    @Override
    public void onFooterRefresh(PullToRefreshViewH view) {
        mPresenter.loadMoreGallavoList();
    }

    /**
     * Left empty because this screen gets its token from the intent in initData.
     */
    @Override
    public void getGallaVoTokenSuccessed(ResGallaVoTokenDto data) {

    }

    @Override
    public void getGallaVoTokenFailed(String msg, boolean isNoNetWork) {

    }

    @Override
    public void getGallaVoListSuccessed(final ResGallaVoDeviceDto data) {
        dismissLoading();
        if (!checkThisIsDestory()) {
            // UI changes are posted with runOnUiThread, so this callback may arrive on any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished();
                    ll_gallavo_device_list.setVisibility(View.VISIBLE);
                    // Page index 0 is the first load. For example, page 0 with 0 devices shows the
                    // no-data view, while page 2 with 0 devices only skips the append and leaves
                    // both the list and the state view as they are.
                    if (data.getPage().getPage() == 0) {
                        if (data.getData() == null || data.getData().size() == 0) {
                            sv_state.setNoDataShow();
                        } else {
                            sv_state.hideAllView();
                            mAdapter.addDatas(data.getData());
                        }
                    } else {
                        if (data.getData() != null && data.getData().size() > 0) {
                            mAdapter.addDatas(data.getData());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void getGallaVoListFailed(final String msg, final boolean isNoNetWork) {
        dismissLoading();
        if (!checkThisIsDestory()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished();
                    // The state view replaces the list only when nothing is loaded. If rows are
                    // already shown, a failed page just ends the footer refresh and shows msg.
                    if (mAdapter.getCount() == 0) {
                        if (isNoNetWork) {
                            sv_state.setNoNetWorkShow();
                        } else {
                            sv_state.setNoDataShow();
                        }
                    }
                }
            });
            // The toast is shown from the calling thread, outside the posted runnable.
            BaseToastV.getInstance(this).showToastShort(msg);
        }
    }

    private void onLoadFinished() {
        if (ptrv_device != null) {
            ptrv_device.onFooterRefreshComplete();
        }
    }

    @Override
    public void getLiveTitleSuccessed(ResLiveTitleInfos data) {
        // A response that arrives but reports failure shows its message. On success nothing is
        // shown, and the titles are read later through getTitleDatas.
        if (!data.isIsSuccess() && !checkThisIsDestory()) {
            BaseToastV.getInstance(this).showToastShort(data.getMessage());
        }
    }

    @Override
    public void getLiveTitleFailed(String msg, boolean isNoNetWork) {
        if (!checkThisIsDestory()) {
            BaseToastV.getInstance(this).showToastShort(msg);
        }
    }
}
