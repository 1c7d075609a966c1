/*
 * Shows and edits a store's base info form: logo, name, phone, map-picked address, detailed
 * address and description. onCreate creates the presenter, binds the views and then reads the
 * intent. If the intent has a store id, it shows loading and asks the presenter for the saved
 * info, and the reply comes back through successed or failed. If there is no id, the empty form is
 * shown at once. Field values are copied into the presenter as they load or change, and Save
 * checks every field before submitting. A successful submit sets a flag that finish turns into a
 * RESULT_OK intent carrying the store id and name.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.fragments.callbacks.IStoreBaseInfoViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.models.RecruitmentModel;
import com.jh.live.personals.StoreBaseInfoPresenter;
import com.jh.live.tasks.dtos.results.BusniessBaseInfoDto;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResBusniessBaseInfo;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.StoreStateView;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 门店基本信息
 */
public class StoreBaseInfoActivity extends StroreApplyBaseActivity implements View.OnClickListener, IStoreBaseInfoViewCallback, IOnStateViewRefresh {
    public static final int REQUEST_CODE_IMG = 0X99;
    /**
     * Extra key under which the location reply intent carries its serialized BusniessBaseInfoDto,
     * read in onActivityResult.
     */
    public static final String LOCATION_INFO = "location_info";
    /**
     * Request code whose RESULT_OK reply onActivityResult reads as location data under
     * LOCATION_INFO.
     */
    public static final int REQUEST_CODE_LOC = 0X199;
    private ImageView iv_return;
    private TextView  tv_title;
    private StoreBaseInfoPresenter mPresenter;
    private SimpleDraweeView store_baseinfo_img;
    private EditText         store_baseinfo_name;
    private EditText         store_baseinfo_tel;
    private EditText         store_baseinfo_location_real;
    private TextView         store_baseinfo_address;
    private EditText         store_baseinfo_des;
    private ImageView        store_baseinfo_location;
    /**
     * Set only after the server accepts a submit; finish reads it to choose between RESULT_OK with
     * store data and RESULT_CANCELED.
     */
    private boolean IsSubmitSuccess = false;
    private TextView store_save_btn;
    private StoreStateView sv_state;
    private ScrollView store_baseinfo_sv;
    private View store_save_btn_ll;
    /**
     * Field labels: validation paints a label red to flag its field, and setTvState turns them all
     * gray again before each check.
     */
    private TextView store_baseinfo_img_tv;
    private TextView store_baseinfo_name_tv;
    private TextView store_baseinfo_tel_tv;
    private TextView store_baseinfo_address_tv;
    private TextView store_baseinfo_location_real_tv;
    private TextView store_baseinfo_des_tv;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_baseinfo);
        // The presenter is built before getIntentData, which calls into it; it reports back
        // through the IStoreBaseInfoViewCallback methods of this activity.
        mPresenter = new StoreBaseInfoPresenter(this, this);
        // initView must run before getIntentData, because that method may already show or disable
        // views.
        initView();
        getIntentData();
        initListener();
        setViews();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if(intent != null){
            // Defaults to 0 when the extra is missing.
            int storeState = intent.getIntExtra("store_state", 0);
            String storeId = intent.getStringExtra("store_id");
            // An empty or missing id means a new store, so there is nothing to fetch and the form
            // is shown at once; with an id, the form is only revealed in successed.
            if(!TextUtils.isEmpty(storeId)){
                mPresenter.setStoreState(storeState);
                mPresenter.setStoreId(storeId);
                initData();
            }else{
                setViewVisible();
            }
            // While the store is under audit, the logo, name, phone, map and description controls
            // and the save button are disabled, whether or not data was fetched.
            if(storeState == RecruitmentModel.AuditState.AUDITING.getState()){
                forbidAllView();
            }
        }
    }

    /**
     * Reveals the scrolling form and the save bar together.
     */
    private void setViewVisible() {
        store_baseinfo_sv.setVisibility(View.VISIBLE);
        store_save_btn_ll.setVisibility(View.VISIBLE);
    }

    private void forbidAllView(){
        store_baseinfo_img.setEnabled(false);
        store_baseinfo_name.setEnabled(false);
        store_baseinfo_tel.setEnabled(false);
        store_baseinfo_location.setEnabled(false);
        store_baseinfo_des.setEnabled(false);
        store_save_btn.setEnabled(false);
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        store_baseinfo_img = (SimpleDraweeView) findViewById(R.id.store_baseinfo_img);
        store_baseinfo_name = (EditText) findViewById(R.id.store_baseinfo_name);
        store_baseinfo_tel = (EditText) findViewById(R.id.store_baseinfo_tel);
        store_baseinfo_location_real = (EditText) findViewById(R.id.store_baseinfo_location_real);
        store_baseinfo_address = (TextView) findViewById(R.id.store_baseinfo_address);
        store_baseinfo_location = (ImageView) findViewById(R.id.store_baseinfo_location);
        store_baseinfo_des = (EditText) findViewById(R.id.store_baseinfo_des);
        store_baseinfo_name_tv = (TextView) findViewById(R.id.store_baseinfo_name_tv);
        store_baseinfo_tel_tv = (TextView) findViewById(R.id.store_baseinfo_tel_tv);
        store_baseinfo_address_tv = (TextView) findViewById(R.id.store_baseinfo_address_tv);
        store_baseinfo_img_tv = (TextView) findViewById(R.id.store_baseinfo_img_tv);
        store_baseinfo_location_real_tv = (TextView) findViewById(R.id.store_baseinfo_location_real_tv);
        store_baseinfo_des_tv = (TextView) findViewById(R.id.store_baseinfo_des_tv);

        store_save_btn = (TextView) findViewById(R.id.tv_save);
        store_baseinfo_sv = (ScrollView) findViewById(R.id.store_baseinfo_sv);
        store_save_btn_ll = findViewById(R.id.store_save_btn_ll);
        sv_state = (StoreStateView) findViewById(R.id.sv_state);
    }

    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        iv_return.setOnClickListener(this);
        store_save_btn.setOnClickListener(this);
        store_baseinfo_location.setOnClickListener(this);
        store_baseinfo_img.setOnClickListener(this);
    }

    private void setViews() {
        tv_title.setText("填写门店信息");
    }

    /**
     * 获取门店基本信息成功
     * @param info
     */
    @Override
    public void successed(ResBusniessBaseInfo info) {
        dismissLoading();
        if(info.isIsSuccess()){
            setViewVisible();
            String logoUrl = info.getLogoUrl();
            setBaseInfoImage(logoUrl);
            setBaseInfoNameAddress(info);
            setBaseInfoLocationData(info);
        }else{
            sv_state.setNoDataShow();
            BaseToastV.getInstance(this).showToastShort(info.getMessage());
        }
    }

    /**
     * Picks the no-network or the no-data state view; both lead back to refreshData through
     * IOnStateViewRefresh.
     */
    @Override
    public void failed(String msg, boolean isNoNetWork) {
        dismissLoading();
        if(isNoNetWork){
            sv_state.setNoNetWorkShow();
        }else{
            sv_state.setNoDataShow();
        }
    }


    /**
     * 提交门店基本信息成功
     * @param data
     */
    @Override
    public void submitSuccessed(ResApplyCommentDto data) {
        dismissLoading();
        String messge = "保存成功";
        // On success the returned store id replaces the presenter's id and the flag is set before
        // finish, so finish hands both to the caller. The toast shows the default text on success
        // and the server message otherwise.
        if(data.isIsSuccess()){
            IsSubmitSuccess = true;
            mPresenter.setStoreId(data.getStoreId());
            finish();
        }else{
            messge = data.getMessage();
        }
        BaseToastV.getInstance(this).showToastShort(messge);
    }

    /**
     * 提交门店基本信息失败
     * @param msg
     * @param isNoNetWork
     */
    @Override
    public void submitFailed(String msg, boolean isNoNetWork) {
        dismissLoading();
        BaseToastV.getInstance(this).showToastShort(msg);
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        if(R.id.iv_return == v.getId()){
            finish();
        }else if(R.id.tv_save == v.getId()){
            // Resets every label to gray so that only the fields failing this pass turn red.
            setTvState();
            // Every check runs so that every bad field is marked, and message keeps the last error
            // found. For example, with a malformed phone and an empty description the toast shows
            // no_attr_error, not the phone message. Any non-empty message blocks submission.
            String message = "";
            //验证输入数据
            //门店logo
            if(TextUtils.isEmpty(mPresenter.getLogoUrl())){
                message = getString(R.string.no_attr_error);
                setErrorState(store_baseinfo_img_tv);
            }
            //门店名称
            String baseinfo_name = store_baseinfo_name.getText().toString().trim();
            if(TextUtils.isEmpty(baseinfo_name)){
                message = getString(R.string.no_attr_error);
                setErrorState(store_baseinfo_name_tv);
            }else{
                // Valid values go into the presenter as they are checked, so it can hold new
                // values even when submission is then blocked.
                mPresenter.setStoreName(baseinfo_name);
            }
            //门店电话
            String baseinfo_tel = store_baseinfo_tel.getText().toString().trim();
            if(TextUtils.isEmpty(baseinfo_tel)){
                message = getString(R.string.no_attr_error);
                setErrorState(store_baseinfo_tel_tv);
            }else{
                // The number is stored first because checkTel takes no argument and checks the
                // presenter's copy.
                mPresenter.setTel(baseinfo_tel);
                if(!mPresenter.checkTel()){
                    message = "请填写正确的电话";
                    setErrorState(store_baseinfo_tel_tv);
                }
            }
            //详细地址
            String baseinfo_add_real = store_baseinfo_location_real.getText().toString().trim();
            if(TextUtils.isEmpty(baseinfo_add_real)){
                message = getString(R.string.no_attr_error);
                setErrorState(store_baseinfo_location_real_tv);
            }else{
                mPresenter.setLocationAddress(baseinfo_add_real);
            }
            //地图定位地址
            String baseinfo_add = store_baseinfo_address.getText().toString().trim();
            // Only emptiness is checked here; the presenter gets this address from
            // setBaseInfoLocationData, not from the view.
            if(TextUtils.isEmpty(baseinfo_add)){
                message = getString(R.string.no_attr_error);
                setErrorState(store_baseinfo_address_tv);
            }
            //门店简介
            String baseinfo_des = store_baseinfo_des.getText().toString().trim();
            if(TextUtils.isEmpty(baseinfo_des)){
                message = getString(R.string.no_attr_error);
                setErrorState(store_baseinfo_des_tv);
            }else{
                // Stores the untrimmed text; the trimmed copy is only used for the emptiness test.
                mPresenter.setBusDes(store_baseinfo_des.getText().toString());
            }
            if(!TextUtils.isEmpty(message)){
                BaseToastV.getInstance(this).showToastShort(message);
            }else{
                showLoading();
                mPresenter.submitBusinessBaseInfo();
            }
        }else if(R.id.store_baseinfo_location == v.getId()){
            // The map picker opens only with a network connection and starts from the presenter's
            // current base info.
            if(!NetStatus.hasNet(this)){
                BaseToastV.getInstance(this).showToastShort(getString(R.string.errcode_network_unavailable));
            }else{
                SelectStoreAddressActivity.startActivityForResult(this, mPresenter.getBaseInfo());
            }
        }else if(R.id.store_baseinfo_img == v.getId()){
            showImageDialog();
        }
    }

    private void setTvState() {
        int color = getResources().getColor(R.color.base_gray);
        store_baseinfo_img_tv.setTextColor(color);
        store_baseinfo_name_tv.setTextColor(color);
        store_baseinfo_tel_tv.setTextColor(color);
        store_baseinfo_address_tv.setTextColor(color);
        store_baseinfo_location_real_tv.setTextColor(color);
        store_baseinfo_des_tv.setTextColor(color);
    }

    /**
     * 将标题的颜色设置为错误
     * @param tv
     */
    private void setErrorState(TextView tv) {
        tv.setTextColor(this.getResources().getColor(R.color.color_FF3B2F));
    }

    /**
     * The album component is looked up by name at runtime; if none is returned, tapping the logo
     * does nothing.
     */
    private void showImageDialog() {
        IStartAlbumsInterface selectImpl = (IStartAlbumsInterface) ImplerControl.getInstance().getImpl("jhalbums",
                "IStartAlbumsInterface", null);
        if(selectImpl != null){
            AlbumsAttrs albumsAttrs = new AlbumsAttrs();
            // Single pick, at most one photo, uploaded automatically with zoom, so the result
            // carries a web path.
            albumsAttrs.isSingleChoose = true;
            albumsAttrs.max_choose_count = 1;
            albumsAttrs.isAutoUpload = true;
            albumsAttrs.isPhotoZoom = true;
            selectImpl.showAlbumsDialog(StoreBaseInfoActivity.this, albumsAttrs, new IOnChoosePhotoFinishedListener() {
                @Override
                public void choosePhotoFinished(AlbumsAttrs attrs) {
                    List<PhotoModel> selectedPhoto = attrs.selectedPhoto;
                    if(selectedPhoto != null && selectedPhoto.size() > 0){
                        // The first photo's web path becomes the logo in both the presenter and
                        // the view.
                        String webPath = selectedPhoto.get(0).getWebPath();
                        mPresenter.setLogoUrl(webPath);
                        setBaseInfoImage(webPath);
                    }
                }

                // Failure and cancel leave the current logo unchanged.
                @Override
                public void cantTakePhoto(String message) {

                }

                @Override
                public void choosePhotoCanceled() {

                }
            });
        }
    }


    /**
     * Every call to finish, including the return button, sets a result, so the caller always gets
     * either the saved store or RESULT_CANCELED.
     */
    @Override
    public void finish() {
        if(IsSubmitSuccess){
            Intent intent = new Intent();
            intent.putExtra("store_id", mPresenter.getStoreId());
            intent.putExtra("store_name", mPresenter.getStoreName());
            setResult(RESULT_OK, intent);
        }else{
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(RESULT_OK == resultCode){
            if(REQUEST_CODE_IMG == requestCode){

            }else if(REQUEST_CODE_LOC == requestCode){

                // The location reply is deserialized and goes through the same filler that
                // successed uses.
                BusniessBaseInfoDto info = (BusniessBaseInfoDto) data.getSerializableExtra(LOCATION_INFO);
                setBaseInfoLocationData(info);
            }
        }
    }

    /**
     * 设置门店logo
     * @param logoUrl
     */
    private void setBaseInfoImage(String logoUrl) {
        // Loads a thumbnail sized 151 by 84 dp converted to pixels. If no thumbnail string is
        // produced, a null Uri is passed to the view. The raw URL, not the thumbnail, is stored in
        // the presenter so the save check sees it.
        String image = DisplayUtils.getImageThumbnail(logoUrl, DisplayUtils.dip2px(this, 151.0f), DisplayUtils.dip2px(this, 84.0f));
        Uri uri = null;
        if(image != null){
            uri = Uri.parse(image);
        }
        store_baseinfo_img.setImageURI(uri);
        mPresenter.setLogoUrl(logoUrl);
    }

    /**
     * 设置门店名称、电话和简介
     * @param info
     */
    private void setBaseInfoNameAddress(ResBusniessBaseInfo info) {
        // The text fields are overwritten only by non-empty values, but the presenter receives all
        // three values even when they are null or empty.
        String storeName = info.getStoreName();
        if(!TextUtils.isEmpty(storeName)){
            store_baseinfo_name.setText(storeName);
        }
        String storeTel = info.getTel();
        if(!TextUtils.isEmpty(storeTel)){
            store_baseinfo_tel.setText(storeTel);
        }
        String storDdes = info.getBusDes();
        if(!TextUtils.isEmpty(storDdes)){
            store_baseinfo_des.setText(storDdes);
        }
        mPresenter.setBusDes(storDdes);
        mPresenter.setTel(storeTel);
        mPresenter.setStoreName(storeName);
    }

    /**
     * 设置位置信息
     * @param info
     */
    private void setBaseInfoLocationData(BusniessBaseInfoDto info) {
        // The map address label keeps its old text when the new address is empty.
        String address = info.getAddress();
        if(!TextUtils.isEmpty(address)){
            store_baseinfo_address.setText(address);
        }
        // Fill the detailed address only while it is empty, so typed text survives a new map pick.
        String locationAddress = info.getLocationAddress();
        String baseinfo_add_real = store_baseinfo_location_real.getText().toString().trim();
        if(!TextUtils.isEmpty(locationAddress) && TextUtils.isEmpty(baseinfo_add_real)){
            store_baseinfo_location_real.setText(locationAddress);
        }else if(TextUtils.isEmpty(baseinfo_add_real) && !TextUtils.isEmpty(address)){
            store_baseinfo_location_real.setText(address);
        }
        // The presenter takes every address part from info, including locationAddress even when
        // the view kept typed text; Save later replaces it with the view's trimmed text.
        mPresenter.setAddress(address);
        mPresenter.setLocationAddress(locationAddress);
        mPresenter.setCity(info.getCity());
        mPresenter.setCityCode(info.getCityCode());
        mPresenter.setDistrict(info.getDistrict());
        mPresenter.setDistrictCode(info.getDistrictCode());
        mPresenter.setLatitude(info.getLatitude());
        mPresenter.setLongitude(info.getLongitude());
        mPresenter.setProvince(info.getProvince());
        mPresenter.setProvinceCode(info.getProvinceCode());
    }

    /**
     * The context must be an Activity because it is cast for startActivityForResult. The reply
     * arrives under RecruitmentDetailActivity.REQUEST_CODE_BASE, with store_id and store_name only
     * after a successful save.
     */
    public static void startActiviy(Context context, String storeId, int storeState){
        Intent intent = new Intent(context, StoreBaseInfoActivity.class);
        intent.putExtra("store_state", storeState);
        intent.putExtra("store_id", storeId);
        ((Activity)context).startActivityForResult(intent, RecruitmentDetailActivity.REQUEST_CODE_BASE);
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
     * Hides the state views before fetching again so the loading indicator is not covered.
     */
    private void refreshData() {
        sv_state.hideAllView();
        initData();
    }

    /**
     * Shows loading first; successed or failed dismisses it.
     */
    private void initData(){
        showLoading();
        mPresenter.getBusinessBaseInfo();
    }
}
