/*
 * A store screen for adding a camera in one of two modes, chosen by the radio group. The
 * rb_pelmedor mode takes a device serial, typed or scanned from a QR code, plus a live title
 * picked from a wheel dialog, and submits both through the presenter. The other mode takes an app
 * key and secret, fetches a token through the presenter, and hands off to
 * GallaVoDeviceListActivity. initData passes the store id and status from the intent to the
 * presenter and requests the title list that showTitleDialog later reads. Results return through
 * the IAddLiveCameraViewCallback methods, most of which return early when checkThisIsDestory is
 * true. mIsSaveSuccessed decides the result code finish() reports to the caller.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.fragments.callbacks.IAddLiveCameraViewCallback;
import com.jh.live.personals.AddLiveCameraPresenter;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResGallaVoDeviceDto;
import com.jh.live.tasks.dtos.results.ResGallaVoTokenDto;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.views.SelectorDialog;
import com.jh.live.views.dtos.DataModel;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.pelmedor.commonlib.R;

/**
 * 添加摄像头
 *
 */
public class AddLiveCameraActivity extends StroreApplyBaseActivity implements View.OnClickListener, IAddLiveCameraViewCallback {
    /**
     * Request codes that let onActivityResult tell the QR scanner result apart from the device
     * list result.
     */
    private static final int REQUEST_QRCODE = 1;//二维码
    /**
     * A RESULT_OK from the device list screen opened with this code counts as a saved camera.
     */
    private static final int REQUEST_GALLAVO_LIST = 2;// ezive设备列表

    private TextView tv_title;
    private RadioGroup rg_device_type;
    private LinearLayout ll_device_sn;
    private EditText et_device_sn;
    private LinearLayout ll_live_title;
    private TextView tv_live_title_content;
    private SelectorDialog titleDialog;
    private LinearLayout ll_appkey, ll_appsecret;
    private EditText et_appkey;
    private EditText et_appsecret;
    private TextView tv_appkey_secret_hint;
    /**
     * Set by a direct submit success or by an OK result from the device list; finish() turns it
     * into RESULT_OK, otherwise RESULT_CANCELED.
     */
    private boolean mIsSaveSuccessed = false;

    private AddLiveCameraPresenter mPresenter;

    /**
     * Starts the screen for a result under req; the extra keys "storeId" and "storeStatus" must
     * match the ones initData reads.
     */
    public static void StartActivity(Activity activity, String storeId, int storeStatus, int req) {
        Intent intent = new Intent(activity, AddLiveCameraActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeStatus", storeStatus);
        activity.startActivityForResult(intent, req);
    }

    /**
     * The presenter is built in the constructor, before onCreate, with this activity as both
     * context and view callback, so it already exists when initData configures it.
     */
    public AddLiveCameraActivity() {
        mPresenter = new AddLiveCameraPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_live_camera);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.lbl_title_add_camera);
        rg_device_type = (RadioGroup) findViewById(R.id.rg_device_type);
        ll_device_sn = (LinearLayout) findViewById(R.id.ll_device_sn);
        et_device_sn = (EditText) findViewById(R.id.et_device_sn);

        ll_live_title = (LinearLayout) findViewById(R.id.ll_live_title);
        tv_live_title_content = (TextView) findViewById(R.id.tv_live_title_content);

        ll_appkey = (LinearLayout) findViewById(R.id.ll_appkey);
        et_appkey = (EditText) findViewById(R.id.et_appkey);
        ll_appsecret = (LinearLayout) findViewById(R.id.ll_appsecret);
        et_appsecret = (EditText) findViewById(R.id.et_appsecret);
        tv_appkey_secret_hint = (TextView) findViewById(R.id.tv_appkey_secret_hint);
    }

    private void initListener() {
        findViewById(R.id.iv_return).setOnClickListener(this);
        findViewById(R.id.iv_qrcode).setOnClickListener(this);

        // The rb_pelmedor choice shows the serial and title rows and hides the key, secret and
        // hint rows; any other checked id does the reverse. The listener fires only on changes, so
        // the starting visibility comes from the layout.
        rg_device_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_pelmedor) {
                    ll_device_sn.setVisibility(View.VISIBLE);
                    ll_live_title.setVisibility(View.VISIBLE);

                    ll_appkey.setVisibility(View.GONE);
                    ll_appsecret.setVisibility(View.GONE);
                    tv_appkey_secret_hint.setVisibility(View.GONE);
                } else {// 萤石
                    ll_device_sn.setVisibility(View.GONE);
                    ll_live_title.setVisibility(View.GONE);

                    ll_appkey.setVisibility(View.VISIBLE);
                    ll_appsecret.setVisibility(View.VISIBLE);
                    tv_appkey_secret_hint.setVisibility(View.VISIBLE);
                }

            }
        });
        tv_live_title_content.setOnClickListener(this);
        tv_appkey_secret_hint.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confim).setOnClickListener(this);
    }

    private void initData() {
        // Reads the extras written by StartActivity; getInt yields 0 when storeStatus is absent.
        String storeId = getIntent().getExtras().getString("storeId");
        int storeStatus = getIntent().getExtras().getInt("storeStatus");
        mPresenter.setmStoreId(storeId);
        mPresenter.setmStoreStatus(storeStatus);
        // Loads the title list ahead of time, because showTitleDialog reads it from
        // mPresenter.getTitleDatas when it first builds the dialog.
        mPresenter.getLiveTitleInfo();// 获取直播标题
    }

    @Override
    public void finish() {
        // Every way out (the return icon, cancel, or a successful submit) passes through here, so
        // the caller always receives a result code.
        setResult(mIsSaveSuccessed ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled scan or list screen leaves the fields and the
        // flag unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_QRCODE) {// 二维码
                if (data != null) {
                    String qrcodeId = data.getStringExtra("result_qrcode");
                    // An empty scan result is ignored, so any serial already typed stays in the
                    // field.
                    if (!TextUtils.isEmpty(qrcodeId)) {
                        et_device_sn.setText(qrcodeId);
                    }
                }
            } else if (requestCode == REQUEST_GALLAVO_LIST) {
                // The screen stays open here; the flag only changes the result reported when the
                // user later leaves.
                mIsSaveSuccessed = true;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.iv_qrcode) {
            gotoQRCodeActivity();
        } else if (id == R.id.tv_live_title_content) {
            showTitleDialog();
        } else if (id == R.id.tv_appkey_secret_hint) {// 查看申请appkey和appsecret
            StoreApplyHelpActivity.startActiviy(this, StoreApplyHelpActivity.PAGE_OBTAIN_KEY);
        } else if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_confim) {
            onConfimClick();
        }
    }

    /**
     * 扫二维码
     */
    private void gotoQRCodeActivity() {
        // The scanner is looked up at runtime by component name and interface name; a null result
        // means no scanner is available, so a toast is shown instead.
        IStartQRcodeActivity iStartQRcodeActivity = (IStartQRcodeActivity) ImplerControl.getInstance().getImpl("qrcode", "IStartQRcodeActivity", null);
        if (iStartQRcodeActivity != null) {
            iStartQRcodeActivity.startQRcodeActivityForResult(this, REQUEST_QRCODE);
        } else {
            BaseToastV.getInstance(AddLiveCameraActivity.this).showToastShort("未集成二维码扫描功能！");
        }
    }

    private void onConfimClick() {
        // The loading indicator is shown before either request; the submit and token callbacks
        // each call dismissLoading.
        showLoading();
        // getCheckedRadioButtonId returns -1 when nothing is checked, which is not rb_pelmedor, so
        // that case takes the app key and secret branch.
        int viewId = rg_device_type.getCheckedRadioButtonId();
        if (viewId == R.id.rb_pelmedor) {
            // The serial is trimmed but the title text is passed as displayed.
            mPresenter.submitLiveCameraJH(et_device_sn.getText().toString().trim(), tv_live_title_content.getText().toString());
        } else {// 萤石
            mPresenter.getGallaVoToken(et_appkey.getText().toString().trim(), et_appsecret.getText().toString().trim());
        }
    }

    @Override
    public void submitCameraSuccessed(ResApplyCommentDto data) {
        // dismissLoading runs before the destroy check, so the indicator is hidden even when the
        // rest is skipped.
        dismissLoading();
        if (checkThisIsDestory()) {
            return;
        }
        // The flag is set before finish() so that finish reports RESULT_OK.
        mIsSaveSuccessed = true;
        BaseToastV.getInstance(AddLiveCameraActivity.this).showToastShort(data.getMessage());
        finish();
    }

    @Override
    public void submitCameraFailed(String msg, boolean isNoNetWork) {
        dismissLoading();
        // A missing network gives a short toast; any other failure opens a modal dialog with the
        // message, and showDialog makes its own destroy check.
        if (isNoNetWork) {
            if (checkThisIsDestory()) {
                return;
            }
            BaseToastV.getInstance(AddLiveCameraActivity.this).showToastShort(msg);
        } else {
            showDialog(msg);
        }
    }

    @Override
    public void getGallaVoTokenSuccessed(ResGallaVoTokenDto data) {
        dismissLoading();

        // The key and secret are read from the fields again and passed on with the token from the
        // response; the outcome comes back to onActivityResult under REQUEST_GALLAVO_LIST.
        GallaVoDeviceListActivity.StartActivity(this, mPresenter.getmStoreId(),
                mPresenter.getmStoreStatus(),
                et_appkey.getText().toString().trim(),
                et_appsecret.getText().toString().trim(), data.getData().getAccessToken(),
                REQUEST_GALLAVO_LIST);
    }

    @Override
    public void getGallaVoTokenFailed(String msg, boolean isNoNetWork) {
        dismissLoading();
        if (checkThisIsDestory()) {
            return;
        }
        BaseToastV.getInstance(AddLiveCameraActivity.this).showToastShort(msg);
    }

    @Override
    public void getGallaVoListSuccessed(ResGallaVoDeviceDto data) {

    }

    @Override
    public void getGallaVoListFailed(String msg, boolean isNoNetWork) {

    }

    /**
     * 提示框
     *
     * @param msg
     */
    private void showDialog(String msg) {
        // Returns without building a dialog once the activity is being destroyed.
        if (checkThisIsDestory()) {
            return;
        }
        android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(this);
        normalDialog.setMessage(msg);
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.show();
    }

    @Override
    public void getLiveTitleSuccessed(ResLiveTitleInfos data) {
        // A successful response shows nothing; only a failed response, on a live activity, shows
        // its message.
        if (data.isIsSuccess() || checkThisIsDestory()) {
            return;
        }
        BaseToastV.getInstance(AddLiveCameraActivity.this).showToastShort(data.getMessage());
    }

    @Override
    public void getLiveTitleFailed(String msg, boolean isNoNetWork) {
        if (checkThisIsDestory()) {
            return;
        }
        BaseToastV.getInstance(AddLiveCameraActivity.this).showToastShort(msg);
    }

    private void showTitleDialog() {
        // The dialog is built only on first use; its wheel data and the preselected title are
        // fixed then, and later opens reuse the same instance.
        if (titleDialog == null) {
            titleDialog = new SelectorDialog(this);
            titleDialog.setTitle("直播标题");
            // The current label text, trimmed, is passed so the wheel can start on the title
            // already chosen.
            titleDialog.setFristWheelData(mPresenter.getTitleDatas(), tv_live_title_content.getText().toString().trim());
            // 点击监听
            titleDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {
                @Override
                public void onCanceled() {
                    titleDialog.dismiss();
                }

                @Override
                public void onConfirmed(DataModel currentFrist, DataModel currentSecond, DataModel currentThreet) {
                    titleDialog.dismiss();
                    // With no first selection, the dialog closes and the current title text is
                    // left unchanged.
                    if (currentFrist == null) {
                        return;
                    }
                    tv_live_title_content.setText(currentFrist.getName());
                }
            });
        }
        // 显示
        titleDialog.show();
    }

}
