/*
 * Lets a user fill in and save a store's qualification documents. These are a business license
 * photo (or an "applying" choice), a license number and company name, a level certificate photo,
 * and two multi-photo grids for health certificates and supplier invoices. The activity only
 * handles views: each value goes into SubmitQualificationsPresenter, which loads stored data
 * through requestQualifications and saves through submitQualifications, answering through the
 * ISubmitQualificationsViewCallback methods below. Photos come from an albums component looked up
 * at runtime, and each pick updates both the view and the presenter so the two stay in step. The
 * caller learns the outcome from the result code and the RESULT_IS_FINISHED extra written in
 * finish.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.adapters.UploadPicAdapter;
import com.jh.live.fragments.callbacks.ISubmitQualificationsViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.models.RecruitmentModel;
import com.jh.live.personals.SubmitQualificationsPresenter;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResQualificationsDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.GridViewShowAll;
import com.jh.live.views.StoreStateView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交资质页面
 *
 */
public class SubmitQualificationsActivity extends StroreApplyBaseActivity implements ISubmitQualificationsViewCallback,
        View.OnClickListener, IOnStateViewRefresh {

    /**
     * 数据处理类
     */
    private SubmitQualificationsPresenter mPresenter = new SubmitQualificationsPresenter(this, this);

    // ---------控件-------------------
    private SimpleDraweeView riv_upload_license;
    private GridViewShowAll gvsa_health_certificate;
    private GridViewShowAll gvsa_suppliers;
    private TextView tv_upload_license;
    private TextView tv_applying_license;
    private TextView tv_applying_license_hint;
    private TextView tv_save;
    private TextView tv_license_num;
    private TextView tv_title;
    private EditText et_license_num;
    private EditText et_unit_name;
    private SimpleDraweeView riv_upload_quantization_level;
    private StoreStateView sv_state;
    private View v_line3;
    private LinearLayout license_num_ll;

    /** 上传控件 */
    private IStartAlbumsInterface mAlbums;
    /**
     * Backs the health certificate grid. Its delete listener and each pick hand the adapter's full
     * image list to the presenter, so the presenter holds what the grid shows.
     */
    private UploadPicAdapter mUploadHCAdapter;   // 健康证适配器
    private UploadPicAdapter mUploadSAdapter;   // 进货单适配器
    /**
     * Set only by a successful submit; finish turns it into RESULT_OK, and every other exit gives
     * RESULT_CANCELED.
     */
    private boolean mIsSaveSuccessed = false;   // 是否保存提交成功过
    /**
     * Copied from mPresenter.checkCanSubmit() after a successful save and returned in the
     * RESULT_IS_FINISHED extra; stays false on any other exit.
     */
    private boolean mIsFinished = false;   // 是否资质是否结束

    /**
     * Key of the boolean extra that finish puts into the result Intent.
     */
    public static final String RESULT_IS_FINISHED = "finished";

    /**
     * Launches this screen for a result. storeId and storeStatus become the extras initData reads,
     * and requestCode comes back to the caller together with the outcome set in finish.
     */
    public static void StartActivity(Activity context, String storeId, int storeStatus, int requestCode) {
        Intent intent = new Intent(context, SubmitQualificationsActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeStatus", storeStatus);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_qualifications);
        // The three init steps must keep this order: initListener sets listeners on views found by
        // initView, and initData may start a load whose callback writes into the adapters
        // initListener creates.
        initView();
        initListener();
        initData();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // 标题
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.lbl_title_qualifications);
        // 保存
        tv_save = (TextView) findViewById(R.id.tv_save);

        // 上传
        tv_upload_license = (TextView) findViewById(R.id.tv_upload_license);
        // 申请中
        tv_applying_license = (TextView) findViewById(R.id.tv_applying_license);
        // 上传的营业执照
        riv_upload_license = (SimpleDraweeView) findViewById(R.id.riv_upload_license);

        // 执照号码
        license_num_ll = (LinearLayout) findViewById(R.id.license_num_ll);
        tv_license_num = (TextView) findViewById(R.id.tv_license_num);
        et_license_num = (EditText) findViewById(R.id.et_license_num);
        // 单位名字
        et_unit_name = (EditText) findViewById(R.id.et_unit_name);
        // 中线
        v_line3 = findViewById(R.id.v_line3);

        // 申请中提示
        tv_applying_license_hint = (TextView) findViewById(R.id.tv_applying_license_hint);

        // 上传的餐饮服务量化等级证
        riv_upload_quantization_level = (SimpleDraweeView) findViewById(R.id.riv_upload_quantization_level);
        // 上传的健康证
        gvsa_health_certificate = (GridViewShowAll) findViewById(R.id.gvsa_health_certificate);
        // 上传的进货单
        gvsa_suppliers = (GridViewShowAll) findViewById(R.id.gvsa_suppliers);

        // 状态视图
        sv_state = (StoreStateView) findViewById(R.id.sv_state);

        // 默认上传营业执照
        tv_upload_license.setSelected(true);
        // Puts the presenter in upload-license mode to match the tab selected just above;
        // showUploadLicense and hideUploadLicense switch the mode later.
        mPresenter.chooseUploadLicense();
        // 设置图片瞟宽高
        setImageViewWidth(riv_upload_license);
        setImageViewWidth(riv_upload_quantization_level);
        // 设置网格列宽
        setColumnWidth(gvsa_health_certificate);
        setColumnWidth(gvsa_suppliers);
        // 相册控件
        mAlbums = (IStartAlbumsInterface) ImplerControl
                .getInstance().getImpl("jhalbums", IStartAlbumsInterface.class.getSimpleName(),
                        null);
    }

    private void initListener() {
        findViewById(R.id.iv_return).setOnClickListener(this);
        // 重试
        sv_state.setOnStateViewRefresh(this);
        // 保存
        tv_save.setOnClickListener(this);
        // 上传资质
        tv_upload_license.setOnClickListener(this);
        // 申请中
        tv_applying_license.setOnClickListener(this);
        // 上传资质照
        riv_upload_license.setOnClickListener(this);

        // 上传等级证书
        riv_upload_quantization_level.setOnClickListener(this);

        // 上传健康证
        gvsa_health_certificate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UploadPicAdapter adapter = (UploadPicAdapter) parent.getAdapter();
                // The adapter reports the string "add_pic" for its add slot, and tapping that slot
                // opens the picker. Any other item opens the full-screen viewer on all of the
                // grid's images, starting at the tapped position.
                if (adapter.getItem(position).equals("add_pic")) {
                    uploadCertificate();
                } else {
                    ImageShowActivity.startViewPic(SubmitQualificationsActivity.this, adapter.getAllImage(), position);
                }

            }
        });

        // 上传进货单
        gvsa_suppliers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UploadPicAdapter adapter = (UploadPicAdapter) parent.getAdapter();
                // Same add-slot test as the health certificate grid, but a tap on the add slot
                // goes to uploadSuppliers.
                if (adapter.getItem(position).equals("add_pic")) {
                    uploadSuppliers();
                } else {
                    ImageShowActivity.startViewPic(SubmitQualificationsActivity.this, adapter.getAllImage(), position);
                }
            }
        });
        // When the user removes an image, the adapter hands back the remaining list, which
        // replaces the presenter's health certificate URLs.
        mUploadHCAdapter = new UploadPicAdapter(this, new UploadPicAdapter.IOnImageDeleteListener() {
            @Override
            public void onImageDelete(List<String> imgs) {
                mPresenter.setHealthCertiUrls(imgs);
            }
        });
        gvsa_health_certificate.setAdapter(mUploadHCAdapter);

        // Same as above for the supplier grid; deletions replace the presenter's supplier URLs.
        mUploadSAdapter = new UploadPicAdapter(this, new UploadPicAdapter.IOnImageDeleteListener() {
            @Override
            public void onImageDelete(List<String> imgs) {
                mPresenter.setSupplierUrls(imgs);
            }
        });
        gvsa_suppliers.setAdapter(mUploadSAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Expects the extras put by StartActivity; a missing storeStatus reads as 0.
        String storeId = getIntent().getExtras().getString("storeId");
        int storeStatus = getIntent().getExtras().getInt("storeStatus");
        mPresenter.setmStoreId(storeId);
        mPresenter.setmStoreStatus(storeStatus);
        // 请求服务器
        if (!TextUtils.isEmpty(storeId)) {
            // With no storeId nothing is loaded, so the form starts empty and only user input
            // fills the presenter.
            refreshData();
        }

        // While the store is under audit, every input and the save button are disabled. The load
        // above still runs, so stored data is shown read-only.
        if (storeStatus == RecruitmentModel.AuditState.AUDITING.getState()) {    // 审核中，禁止编辑
            forbidAllView();
        }
    }

    /**
     * 请求服务器刷新数据
     */
    private void refreshData() {
        // Clears any no-data or no-network view left by an earlier failure before showing the
        // loading dialog. The presenter answers through requestQualificationsSuccessed or
        // requestQualificationsFailed, and both dismiss the dialog.
        sv_state.hideAllView();
        showLoading();
        mPresenter.requestQualifications();
    }

    /**
     * 禁止操作
     */
    private void forbidAllView() {
        // The return button is not touched here, so a read-only screen can still be closed.
        tv_save.setEnabled(false);
        tv_upload_license.setEnabled(false);
        tv_applying_license.setEnabled(false);
        riv_upload_license.setEnabled(false);
        et_license_num.setEnabled(false);
        et_unit_name.setEnabled(false);

        riv_upload_quantization_level.setEnabled(false);
        gvsa_health_certificate.setEnabled(false);
        gvsa_suppliers.setEnabled(false);
    }

    @Override
    public void finish() {
        // Each close through finish, including the return button and the save-success path,
        // carries the RESULT_IS_FINISHED extra. The code is RESULT_OK only after a successful
        // submit in this screen.
        Intent intent = new Intent();
        intent.putExtra(RESULT_IS_FINISHED, mIsFinished);
        setResult(mIsSaveSuccessed ? RESULT_OK : RESULT_CANCELED, intent);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_save) {                                  // 保存
            saveQualifications();
        } else if (id == R.id.tv_upload_license) {                        // 上传营业执照
            showUploadLicense();
        } else if (id == R.id.tv_applying_license) {                      // 申请中
            hideUploadLicense();
        } else if (id == R.id.riv_upload_license) {                       // 上传营业执照照片
            uploadLicense();
        } else if (id == R.id.iv_delete_upload_license) {                 // 删除营业执照照片
            deleteLicense();
        } else if (id == R.id.riv_upload_quantization_level) {            // 上传餐饮服务等级证
            uploadQuantization();
        } else if (id == R.id.iv_delete_upload_quantization_level) {      // 删除等级证照片
            deleteQuantization();
        }
    }


    /**
     * 保存资质信息
     */
    private void saveQualifications() {

        // The text fields are read only at save time; typing does not reach the presenter until
        // then, so these two setters must run before submitQualifications.
        mPresenter.setLicenseCode(et_license_num.getText().toString());

        mPresenter.setCompanyName(et_unit_name.getText().toString());

        // The loading dialog is dismissed by submitQualificationsSuccessed or
        // submitQualificationsFailed.
        showLoading();
        mPresenter.submitQualifications();

    }

    /**
     * 上传营业执照
     */
    private void showUploadLicense() {
        // Upload mode shows the license photo and number row and hides the applying hint and its
        // divider line. It also tells the presenter which mode the next submit uses.
        tv_upload_license.setSelected(true);
        tv_applying_license.setSelected(false);

        riv_upload_license.setVisibility(View.VISIBLE);
        license_num_ll.setVisibility(View.VISIBLE);
        tv_license_num.setVisibility(View.VISIBLE);
        et_license_num.setVisibility(View.VISIBLE);
        v_line3.setVisibility(View.GONE);
        tv_applying_license_hint.setVisibility(View.GONE);
        mPresenter.chooseUploadLicense();
    }

    /**
     * 正在申请
     */
    private void hideUploadLicense() {
        // Mirror of showUploadLicense. This method does not reset the photo or the number field;
        // how they are treated in this mode is left to chooseApplyingLicense.
        tv_upload_license.setSelected(false);
        tv_applying_license.setSelected(true);

        riv_upload_license.setVisibility(View.GONE);
        license_num_ll.setVisibility(View.GONE);
        tv_license_num.setVisibility(View.GONE);
        et_license_num.setVisibility(View.GONE);
        v_line3.setVisibility(View.VISIBLE);
        tv_applying_license_hint.setVisibility(View.VISIBLE);
        mPresenter.chooseApplyingLicense();
    }

    /**
     * 上传营业执照照片
     */
    private void uploadLicense() {
        // 上传执照照片
        if (null != mAlbums) {
            // Runs only when the albums component was found. Single choice with a limit of one and
            // auto upload, so the callback receives at most one photo for this slot.
            AlbumsAttrs attrs = new AlbumsAttrs();
            attrs.isSingleChoose = true;
            attrs.max_choose_count = 1;
            attrs.isAutoUpload = true;
            mAlbums.showAlbumsDialog(this,
                    attrs, new IOnChoosePhotoFinishedListener() {
                        @Override
                        public void choosePhotoFinished(AlbumsAttrs attrs) {
                            List<PhotoModel> photoModel = attrs.selectedPhoto;
                            if (photoModel != null && photoModel.size() > 0) {
                                // The first photo's web path is stored in the presenter even when
                                // empty; only a non-empty path is shown.
                                String path = photoModel.get(0).getWebPath();
                                mPresenter.setLicense(path);
                                if (!TextUtils.isEmpty(path)) {
                                    // Requests a 456 by 276 dp thumbnail, the same 114:69 ratio
                                    // used by setImageViewWidth (456 = 4 x 114, 276 = 4 x 69). A
                                    // null result passes a null Uri to the view.
                                    String url = DisplayUtils.getImageThumbnail(path,
                                            DisplayUtils.dip2px(SubmitQualificationsActivity.this, 456),
                                            DisplayUtils.dip2px(SubmitQualificationsActivity.this, 276));
                                    Uri uri = null;
                                    if (null != url) {
                                        uri = Uri.parse(url);
                                    }
                                    riv_upload_license.setImageURI(uri);
                                }else {
                                    // noData占位图
                                    GenericDraweeHierarchy hierarchy = riv_upload_license.getHierarchy() ;
                                    // With an empty path, only the placeholder drawable is set on
                                    // the hierarchy.
                                    hierarchy.setPlaceholderImage(R.drawable.img_upload_photo);
                                }
                            }
                        }

                        @Override
                        public void choosePhotoCanceled() {

                        }

                        @Override
                        public void cantTakePhoto(String message) {
                            // Shows the message from the albums component as a short toast using
                            // the application context.
                            BaseToastV.getInstance(AppSystem.getInstance().getContext())
                                    .showToastShort(message);
                        }
                    });
        }
    }

    /**
     * 删除营业执照
     */
    private void deleteLicense() {

    }

    /**
     * 上传餐饮服务等级证
     */
    private void uploadQuantization() {
        // 上传等级证照片
        if (null != mAlbums) {
            // Same flow as uploadLicense, but the path goes to setQuantization and the level
            // certificate view.
            AlbumsAttrs attrs = new AlbumsAttrs();
            attrs.isSingleChoose = true;
            attrs.max_choose_count = 1;
            attrs.isAutoUpload = true;
            mAlbums.showAlbumsDialog(this,
                    attrs, new IOnChoosePhotoFinishedListener() {
                        @Override
                        public void choosePhotoFinished(AlbumsAttrs attrs) {
                            List<PhotoModel> photoModel = attrs.selectedPhoto;
                            if (photoModel != null && photoModel.size() > 0) {
                                String path = photoModel.get(0).getWebPath();
                                mPresenter.setQuantization(path);
                                if (!TextUtils.isEmpty(path)) {
                                    String url = DisplayUtils.getImageThumbnail(path,
                                            DisplayUtils.dip2px(SubmitQualificationsActivity.this, 456),
                                            DisplayUtils.dip2px(SubmitQualificationsActivity.this, 276));
                                    Uri uri = null;
                                    if (null != url) {
                                        uri = Uri.parse(url);
                                    }
                                    riv_upload_quantization_level.setImageURI(uri);
                                }else {
                                    // noData占位图
                                    GenericDraweeHierarchy hierarchy = riv_upload_quantization_level.getHierarchy() ;
                                    hierarchy.setPlaceholderImage(R.drawable.img_upload_photo);
                                }
                            }
                        }

                        @Override
                        public void choosePhotoCanceled() {

                        }

                        @Override
                        public void cantTakePhoto(String message) {
                            BaseToastV.getInstance(AppSystem.getInstance().getContext())
                                    .showToastShort(message);
                        }
                    });
        }
    }

    /**
     * 删除等级证
     */
    private void deleteQuantization() {
    }

    /**
     * 上传健康证
     */
    private void uploadCertificate() {
        if (null != mAlbums) {
            AlbumsAttrs attrs = new AlbumsAttrs();
            attrs.isSingleChoose = false;
            // Multiple choice, at most 9 photos per pick.
            attrs.max_choose_count = 9;
            attrs.isAutoUpload = true;
            mAlbums.showAlbumsDialog(this,
                    attrs, new IOnChoosePhotoFinishedListener() {
                        @Override
                        public void choosePhotoFinished(AlbumsAttrs attrs) {
                            List<PhotoModel> photoModel = attrs.selectedPhoto;
                            if (photoModel != null && photoModel.size() > 0) {
                                // Collects the web paths in pick order and appends them to the
                                // grid. It then hands the adapter's whole list to the presenter,
                                // so images from earlier picks are kept.
                                List<String> pics = new ArrayList<>();
                                for (PhotoModel photo : photoModel) {
                                    pics.add(photo.getWebPath());
                                }
                                mUploadHCAdapter.addImages(pics);
                                mPresenter.setHealthCertiUrls(mUploadHCAdapter.getAllImage());
                            }
                        }

                        @Override
                        public void choosePhotoCanceled() {

                        }

                        @Override
                        public void cantTakePhoto(String message) {
                            BaseToastV.getInstance(AppSystem.getInstance().getContext())
                                    .showToastShort(message);
                        }
                    });
        }
    }

    /**
     * 上传进货单
     */
    private void uploadSuppliers() {
        if (null != mAlbums) {
            // Same as uploadCertificate, for the supplier grid and the presenter's supplier URLs.
            AlbumsAttrs attrs = new AlbumsAttrs();
            attrs.isSingleChoose = false;
            attrs.max_choose_count = 9;
            attrs.isAutoUpload = true;
            mAlbums.showAlbumsDialog(this,
                    attrs, new IOnChoosePhotoFinishedListener() {
                        @Override
                        public void choosePhotoFinished(AlbumsAttrs attrs) {
                            List<PhotoModel> photoModel = attrs.selectedPhoto;
                            if (photoModel != null && photoModel.size() > 0) {
                                List<String> pics = new ArrayList<>();
                                for (PhotoModel photo : photoModel) {
                                    pics.add(photo.getWebPath());
                                }
                                mUploadSAdapter.addImages(pics);
                                mPresenter.setSupplierUrls(mUploadSAdapter.getAllImage());
                            }
                        }

                        @Override
                        public void choosePhotoCanceled() {

                        }

                        @Override
                        public void cantTakePhoto(String message) {
                            BaseToastV.getInstance(AppSystem.getInstance().getContext())
                                    .showToastShort(message);
                        }
                    });
        }
    }

    @Override
    public void submitQualificationsSuccessed(ResApplyCommentDto data) {
        // Returns without touching views when checkThisIsDestory() is true, so a late answer is
        // ignored.
        if (checkThisIsDestory()) {
            return;
        }

        dismissLoading();
        mIsSaveSuccessed = true;
        // Marks the result as saved and stores checkCanSubmit() for the caller before closing;
        // finish reads both flags, so they must be set before it runs.
        mIsFinished = mPresenter.checkCanSubmit();
        BaseToastV.getInstance(this).showToastShort("保存成功！");
        finish();

    }

    @Override
    public void submitQualificationsFailed(String error, boolean isNoNetWork) {
        if (checkThisIsDestory()) {
            return;
        }

        // On failure the screen stays open with the entered data, so the user can press save
        // again.
        dismissLoading();
        BaseToastV.getInstance(this).showToastShort(error);

    }

    @Override
    public void requestQualificationsSuccessed(ResQualificationsDto data) {
        if (checkThisIsDestory()) {
            return;
        }
        // 是否在申请中
        if (data.getLicenseReplying() == 0) {
            // A licenseReplying of 0 selects upload mode; any other value selects applying mode,
            // and either path also switches the presenter.
            showUploadLicense();
        } else {
            hideUploadLicense();
        }
        // 营业执照
        if (!TextUtils.isEmpty(data.getLicenseUrl())) {
            // Each stored value is shown and copied into the presenter, so a save without edits
            // sends it back unchanged. An empty URL leaves the photo slot and the presenter
            // untouched.
            String url = DisplayUtils.getImageThumbnail(data.getLicenseUrl(),
                    DisplayUtils.dip2px(this, 456),
                    DisplayUtils.dip2px(this, 276));
            Uri uri = null;
            if (null != url) {
                uri = Uri.parse(url);
            }
            riv_upload_license.setImageURI(uri);
            mPresenter.setLicense(data.getLicenseUrl());
        }
        // 营业执照号
        et_license_num.setText(data.getLicenseCode());
        // Text fields are set even when the values are empty; saveQualifications reads them again
        // at save time.
        mPresenter.setLicenseCode(data.getLicenseCode());
        // 单位名称
        et_unit_name.setText(data.getCompanyName());
        mPresenter.setCompanyName(data.getCompanyName());
        // 等级证照
        if (!TextUtils.isEmpty(data.getLevelUrl())) {
            String url = DisplayUtils.getImageThumbnail(data.getLevelUrl(),
                    DisplayUtils.dip2px(this, 456),
                    DisplayUtils.dip2px(this, 276));
            Uri uri = null;
            if (null != url) {
                uri = Uri.parse(url);
            }
            riv_upload_quantization_level.setImageURI(uri);
            mPresenter.setQuantization(data.getLevelUrl());
        }

        // 健康证
        if (null != data.getHealthCertiUrls()
                && data.getHealthCertiUrls().size() > 0) {
            // addImages appends to what the adapter already holds, while the presenter receives
            // only the list from the load.
            mUploadHCAdapter.addImages(data.getHealthCertiUrls());
            mPresenter.setHealthCertiUrls(data.getHealthCertiUrls());
        }

        // 进货单
        if (null != data.getSupplierUrls()
                && data.getSupplierUrls().size() > 0) {
            mUploadSAdapter.addImages(data.getSupplierUrls());
            mPresenter.setSupplierUrls(data.getSupplierUrls());
        }

        // Dismissed last, after all fields are filled.
        dismissLoading();
    }

    @Override
    public void requestQualificationsFailed(String error, boolean isNoNetWork) {
        if (checkThisIsDestory()) {
            return;
        }

        dismissLoading();
        // Shows the matching state view. Its retry actions call refreshForNoNetWork or
        // refreshForNoData, which reload through refreshData.
        if (isNoNetWork) {
            sv_state.setNoNetWorkShow();
        } else {
            sv_state.setNoDataShow();
        }
        BaseToastV.getInstance(this).showToastShort(error);

    }

    @SuppressLint("NewApi")
    private void setColumnWidth(GridViewShowAll gridView){
        int screenWidth = DisplayUtils.getScreenWidth(this);
        // Three columns across the screen width minus 54 dp. For example, a 1080 px wide screen at
        // density 3 gives (1080 - 162) / 3 = 306 px per column.
        float itemWidth = (screenWidth - DisplayUtils.dip2px(this, 54)) / 3;
        gridView.setColumnWidth((int) itemWidth);
    }

    private void setImageViewWidth(SimpleDraweeView img){
        int screenWidth = DisplayUtils.getScreenWidth(this);
        float itemWidth = (screenWidth - DisplayUtils.dip2px(this, 54)) / 3;
        // Same width as a grid column, with height at a 69:114 ratio: 306 px wide gives 306 * 69 /
        // 114, about 185 px high. The cast below requires the image's parent to be a
        // RelativeLayout.
        float imgHeight = itemWidth * 69 / 114;
        RelativeLayout.LayoutParams imgWBLp = (RelativeLayout.LayoutParams) img.getLayoutParams();
        imgWBLp.width = (int) itemWidth;
        imgWBLp.height = (int) imgHeight;
        img.setLayoutParams(imgWBLp);
    }

    @Override
    public void refreshForNoData() {
        // Both retry paths rerun the same load.
        refreshData();
    }

    @Override
    public void refreshForNoNetWork() {
        refreshData();
    }
}
