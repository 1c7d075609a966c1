/*
 * Shows a store's classification form (operating type, administrative district, street and
 * category tags), lets the user edit it and saves it through StoreExInfoPresenter. onCreate reads
 * the store state and id from the intent into the presenter and starts the load, which returns
 * through successed or failed to fill the form or show the state view. Picking a district in
 * SelectDistrictActivity comes back through onActivityResult and starts a street fetch, and the
 * street dialog's behaviour depends on the IsGetStreeting and IsGetStreetSuccess flags set around
 * that fetch. Saving checks all four fields before submitting, and finish returns RESULT_OK only
 * after a successful submit.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.fragments.callbacks.IStoreExInfoViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.models.RecruitmentModel;
import com.jh.live.personals.StoreExInfoPresenter;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResBusinessCategory;
import com.jh.live.tasks.dtos.results.ResBusniessExInfo;
import com.jh.live.tasks.dtos.results.ResStreetInfo;
import com.jh.live.views.FlowLinearLayout;
import com.jh.live.views.SelectorDialog;
import com.jh.live.views.StoreStateView;
import com.jh.live.views.dtos.DataModel;
import com.pelmedor.commonlib.R;

import java.util.List;

public class StoreExInfoActivity extends StroreApplyBaseActivity implements View.OnClickListener, IStoreExInfoViewCallback, IOnStateViewRefresh {
    /**
     * Request code that onActivityResult requires before it accepts a district result.
     */
    public static final int REQUEST_CODE_DISTRICT = 2325;
    private TextView tv_title;
    private ScrollView store_exinfo_sv;
    private TextView store_operate_name_tv;
    private TextView store_operate_name;
    private TextView store_district_name_tv;
    private TextView store_district_name;
    private TextView store_street_name_tv;
    private TextView store_street_name;
    private TextView store_category_label_tv;
    private FlowLinearLayout store_category_label;
    private TextView store_save_btn;


    private ImageView iv_return;

    private StoreExInfoPresenter mPresenter;
    private View store_save_btn_ll;
    private StoreStateView sv_state;
    private boolean IsGetStreeting;//是否正在获取街道
    private boolean IsGetStreetSuccess;//是否获取到街道
    private boolean IsSubmitSuccess;//是否提交成功
    /**
     * Set when the street field is tapped before streets are loaded, so getStreetSuccessed opens
     * the dialog once the data arrives; it is cleared there.
     */
    private boolean openStreetDialogOnLoad;
    /**
     * Both selector dialogs are created on first use and then reused.
     */
    private SelectorDialog operateDialog;
    private SelectorDialog streetDialog;
    private LinearLayout store_street_name_ll;
    private LinearLayout store_district_name_ll;
    private LinearLayout store_operate_name_ll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_exinfo);
        // The presenter must exist before getIntentData, which writes the state and id into it and
        // starts the load.
        mPresenter = new StoreExInfoPresenter(this, this);
        initView();
        // Runs after initView because forbidAllView and the load callbacks touch the views found
        // there.
        getIntentData();
        initListener();
        setViews();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to state 0.
            int state = intent.getIntExtra("store_state", 0);
            String storeId = intent.getStringExtra("store_id");
            mPresenter.setStoreState(state);
            mPresenter.setStoreId(storeId);
            initdata();
            // While the store is under audit, the form is read-only; setCategoryTags also leaves
            // the category chips without click listeners in that state.
            if (state == RecruitmentModel.AuditState.AUDITING.getState()) {
                forbidAllView();
            }
        }
    }

    private void initdata() {
        // The loading indicator is dismissed in successed or failed.
        showLoading();
        mPresenter.getBusinessExInfo();
    }

    private void setViewVisible() {
        store_exinfo_sv.setVisibility(View.VISIBLE);
        store_save_btn_ll.setVisibility(View.VISIBLE);
    }

    private void forbidAllView() {
        store_operate_name.setEnabled(false);
        store_district_name.setEnabled(false);
        store_street_name.setEnabled(false);
        store_save_btn.setEnabled(false);
    }

    private void initView() {
        store_save_btn = (TextView) findViewById(R.id.tv_save);
        tv_title = (TextView) findViewById(R.id.tv_title);
        store_operate_name_tv = (TextView) findViewById(R.id.store_operate_name_tv);
        store_operate_name = (TextView) findViewById(R.id.store_operate_name);
        store_district_name_tv = (TextView) findViewById(R.id.store_district_name_tv);
        store_district_name = (TextView) findViewById(R.id.store_district_name);
        store_street_name_tv = (TextView) findViewById(R.id.store_street_name_tv);
        store_street_name = (TextView) findViewById(R.id.store_street_name);
        store_category_label_tv = (TextView) findViewById(R.id.store_category_label_tv);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        store_category_label = (FlowLinearLayout) findViewById(R.id.store_category_label);
        store_exinfo_sv = (ScrollView) findViewById(R.id.store_exinfo_sv);
        store_save_btn_ll = findViewById(R.id.store_save_btn_ll);
        store_street_name_ll = (LinearLayout) findViewById(R.id.store_street_name_ll);
        store_district_name_ll = (LinearLayout) findViewById(R.id.store_district_name_ll);
        store_operate_name_ll = (LinearLayout) findViewById(R.id.store_operate_name_ll);
        sv_state = (StoreStateView) findViewById(R.id.sv_state);

    }

    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        store_save_btn.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        store_operate_name.setOnClickListener(this);
        store_district_name.setOnClickListener(this);
        store_street_name.setOnClickListener(this);
    }

    private void setViews() {
        tv_title.setText("门店归类");
    }

    @Override
    public void onClick(View v) {
        //返回事件
        if (R.id.iv_return == v.getId()) {
            finish();
        }
        //保存事件
        else if (R.id.tv_save == v.getId()) {
            // Label colours are reset first, so only the fields that are still invalid on this tap
            // turn red.
            setTvState();
            // An empty errorMsg means every check passed; each failing check writes the same
            // message, so every invalid label is highlighted but only one toast appears.
            String errorMsg = "";
            //经营名称
            String operate = store_operate_name.getText().toString().trim();
            if (TextUtils.isEmpty(operate)) {
                errorMsg = getString(R.string.no_attr_error);
                setErrorState(store_operate_name_tv);
            }
            //所属行政区域
            String district = store_district_name.getText().toString().trim();
            if (TextUtils.isEmpty(district)) {
                errorMsg = getString(R.string.no_attr_error);
                setErrorState(store_district_name_tv);
            }
            //所属街道
            String street = store_street_name.getText().toString().trim();
            if (TextUtils.isEmpty(street)) {
                errorMsg = getString(R.string.no_attr_error);
                setErrorState(store_street_name_tv);
            }
            //所属生活圈
            if (mPresenter.getCategoryIds().size() <= 0) {
                errorMsg = getString(R.string.no_attr_error);
                setErrorState(store_category_label_tv);
            }

            if (!TextUtils.isEmpty(errorMsg)) {
                BaseToastV.getInstance(this).showToastShort(errorMsg);
            } else {
                showLoading();
                mPresenter.submitExInfo();
            }
        } else if (store_category_label.findViewById(v.getId()) != null) {
            List<ResBusinessCategory> labelDtos = mPresenter.getCategoryTags();
            // Category views carry their index in the tag list as id (see setCategoryTags).
            ResBusinessCategory labelDto = labelDtos.get(v.getId());
            // The selected flag is only flipped after this branch, so here it still holds the
            // state before the tap: a selected chip sets the layout's selection to -1 and drops
            // its code, and an unselected chip becomes the selection and adds its code.
            if (v.isSelected()) {
                store_category_label.setSelectId(-1);
                mPresenter.removeCategory(labelDto.getCategoryCode());
            } else {
                store_category_label.setSelectId(v.getId());
                mPresenter.addCategory(labelDto.getCategoryCode());
            }
            v.setSelected(v.isSelected() ? false : true);
        }
        //经营名称
        else if (R.id.store_operate_name == v.getId()) {
            showOperateDialog();
        }
        //所属街道
        else if (R.id.store_street_name == v.getId()) {
            // A district must be chosen first; then either the streets are fetched with the dialog
            // set to open on arrival, or already loaded streets are shown, or a loading toast
            // appears.
            String district = store_district_name.getText().toString().trim();
            if (TextUtils.isEmpty(district)) {
                BaseToastV.getInstance(this).showToastShort("请先填写行政区域");
            } else if (!TextUtils.isEmpty(mPresenter.getDistrictCode()) && !IsGetStreetSuccess) {
                openStreetDialogOnLoad = true;
                showLoading();
                mPresenter.getStreetInfo();
            } else if (!IsGetStreeting && IsGetStreetSuccess) {
                showStreetDialog();
            } else {
                BaseToastV.getInstance(this).showToastShort("街道数据加载中...");
            }

        }
        //所属行政区域
        else if (R.id.store_district_name == v.getId()) {
            SelectDistrictActivity.startActivityForResult(this);
        }

    }

    private void setTvState() {
        int color = getResources().getColor(R.color.base_gray);
        store_operate_name_tv.setTextColor(color);
        store_district_name_tv.setTextColor(color);
        store_street_name_tv.setTextColor(color);
        store_category_label_tv.setTextColor(color);
    }

    private void setErrorState(TextView tv) {
        int color = getResources().getColor(R.color.color_FF3B2F);
        tv.setTextColor(color);
    }

    private void showOperateDialog() {
        if (operateDialog == null) {
            operateDialog = new SelectorDialog(this);
            operateDialog.setTitle("经营类型");
            // Wheel data is read from the presenter only when the dialog is first built.
            operateDialog.setFristWheelData(mPresenter.getOperateTypesDatas(), mPresenter.getFOperate());
            operateDialog.setSecondWheelData(mPresenter.getOperateTypesSDatas(), mPresenter.getSOperate());
            //设置监听
            operateDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {

                @Override
                public void onCanceled() {
                    operateDialog.dismiss();
                }

                @Override
                public void onConfirmed(DataModel f, DataModel s, DataModel t) {
                    operateDialog.dismiss();
                    // With a second-wheel choice, the label reads "first,second" and the second
                    // code is stored; otherwise the first name and code are used.
                    if (f != null) {
                        if (s != null) {
                            setOperateType(f.getName(), s.getName());
                            mPresenter.setOperateSTypeCode(s.getCode());
                        } else {
                            store_operate_name.setText(f.getName());
                            mPresenter.setOperateSTypeCode(f.getCode());
                        }
                    }
                }
            });
        }
        operateDialog.show();
    }

    private void showStreetDialog() {
        if (streetDialog == null) {
            streetDialog = new SelectorDialog(this);
            streetDialog.setTitle("街道/镇");
            // The wheel data set here is replaced by getStreetSuccessed whenever streets are
            // reloaded.
            streetDialog.setFristWheelData(mPresenter.getStreetDatas(), mPresenter.getStreet());
            streetDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {
                @Override
                public void onCanceled() {
                    streetDialog.dismiss();
                }

                @Override
                public void onConfirmed(DataModel f, DataModel s, DataModel t) {
                    streetDialog.dismiss();
                    if (f != null) {
                        setStreeInfo(f.getName(), f.getCode());
                    }
                }

            });
        }
        streetDialog.show();
    }

    /**
     * Keeps the visible street and the presenter's street code and name in step; onActivityResult
     * calls it with empty values to clear the street.
     */
    private void setStreeInfo(String name, String code) {
        setStreeName(name);
        mPresenter.setStreetCode(code);
        mPresenter.setStreetName(name);
    }

    private void setViewsData(ResBusniessExInfo info) {

        //经营名称
        String foperate = info.getOperateTypeFName();
        String soperate = info.getOperateTypeSName();
        setOperateType(foperate, soperate);
        //所属行政区域
        String provinName = info.getProvinceName();
        String cityName = info.getCityName();
        String districName = info.getDistrictName();
        setDistrictName(provinName, cityName, districName);
        //所属街道
        String streetName = info.getStreetName();
        setStreeName(streetName);
        //所属生活圈
        List<ResBusinessCategory> resCategorys = info.getCategories();
        setCategoryTags(resCategorys);
    }

    /**
     * Chips are built from the presenter's tag list, and each chip's view id is its index in that
     * list, which onClick uses to find the tag.
     */
    private void setCategoryTags(List<ResBusinessCategory> categorys) {
        List<ResBusinessCategory> commentTags = mPresenter.getCategoryTags();
        if (commentTags != null) {
            store_category_label.removeAllViews();
            for (int i = 0; i < commentTags.size(); i++) {
                ResBusinessCategory commentTag = commentTags.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.apply_label_tv, null);
                TextView tv = (TextView) view.findViewById(R.id.lsdc_label);
                tv.setText(commentTag.getCategoryName());
                view.setId(i);
                // Tags with isChecked 1 start selected, so the layout's selectId ends on the last
                // checked tag.
                if (commentTag.getIsChecked() == 1) {
                    view.setSelected(true);
                    store_category_label.setSelectId(i);
                }
                if (mPresenter.getStoreState() != RecruitmentModel.AuditState.AUDITING.getState()) {
                    view.setOnClickListener(this);
                }
                store_category_label.addView(view);
            }
            store_category_label.measure(0, 0);
        }
    }

    private void setStreeName(String streetName) {
        store_street_name.setText(streetName);
    }

    private void setDistrictName(String provinName, String cityName, String districName) {
        // Text is written only when all three parts are non-empty, and the parts are joined with
        // no separator; for example, province "A", city "B" and district "C" give "ABC".
        if (!TextUtils.isEmpty(provinName) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(districName)) {
            store_district_name.setText(provinName + cityName + districName);
        }
    }

    private void setOperateType(String foperate, String soperate) {
        // Only written when both names are non-empty, joined with a comma, for example "F,S".
        if (!TextUtils.isEmpty(foperate) && !TextUtils.isEmpty(soperate)) {
            store_operate_name.setText(foperate + "," + soperate);
        }
    }

    @Override
    public void failed(String err, boolean isNoNetWork) {
        dismissLoading();
        if (isNoNetWork) {
            sv_state.setNoNetWorkShow();
        } else {
            sv_state.setNoDataShow();
        }
    }

    @Override
    public void successed(ResBusniessExInfo info) {
        dismissLoading();
        // A response that arrives but reports failure shows the no-data view plus the server's
        // message.
        if (info.isIsSuccess()) {
            setViewVisible();
            setViewsData(info);
        } else {
            sv_state.setNoDataShow();
            BaseToastV.getInstance(this).showToastShort(info.getMessage());
        }
    }

    @Override
    public void submitSuccessed(ResApplyCommentDto info) {
        dismissLoading();
        String err = "保存成功";
        if (info.isIsSuccess()) {
            // Set before finish so that finish returns RESULT_OK to the caller.
            IsSubmitSuccess = true;
            finish();
        } else {
            err = info.getMessage();
        }
        BaseToastV.getInstance(this).showToastShort(err);
    }

    @Override
    public void submitFailed(String err, boolean isNoNetWork) {
        dismissLoading();
        BaseToastV.getInstance(this).showToastShort(err);
    }

    @Override
    public void getStreetSuccessed(ResStreetInfo info) {
        // Clears the in-flight flag and marks the streets as loaded; a pending tap opens the
        // dialog now.
        dismissLoading();
        IsGetStreetSuccess = true;
        IsGetStreeting = false;
        if (openStreetDialogOnLoad) {
            openStreetDialogOnLoad = false;
            showStreetDialog();
        }
        // Also refreshes a dialog built for an earlier district, so the new district's streets
        // replace the old ones.
        if (streetDialog != null) {
            streetDialog.setFristWheelData(mPresenter.getStreetDatas(), mPresenter.getStreet());
        }
    }

    @Override
    public void getStreetFailed(String err, boolean isNoNetWork) {
        dismissLoading();
        // Leaving success false makes the next tap on the street field fetch again.
        IsGetStreetSuccess = false;
        IsGetStreeting = false;
        BaseToastV.getInstance(this).showToastShort(err);
    }

    @Override
    public void finish() {
        // The caller started this screen with REQUEST_CODE_EX and reads this result.
        setResult(IsSubmitSuccess ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public static void startActiviy(Context context, String storeId, int state) {
        Intent intent = new Intent(context, StoreExInfoActivity.class);
        intent.putExtra("store_state", state);
        intent.putExtra("store_id", storeId);
        ((Activity) context).startActivityForResult(intent, RecruitmentDetailActivity.REQUEST_CODE_EX);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the district request that carries data is used.
        if (RESULT_OK == resultCode && REQUEST_CODE_DISTRICT == requestCode && data != null) {
            String districtCode = data.getStringExtra("district_code");
            String districtName = data.getStringExtra("district_name");
            // If the code is empty, no streets are fetched, but the name is still shown and the
            // street is still cleared.
            if (!TextUtils.isEmpty(districtCode)) {
                showLoading();
                mPresenter.setDistrictCode(districtCode);
                mPresenter.getStreetInfo();
                // Marks a fetch in flight; getStreetSuccessed or getStreetFailed clears it.
                IsGetStreeting = true;
            }
            store_district_name.setText(districtName);
            // The previous street belonged to the old district, so it is cleared.
            setStreeInfo("", "");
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
     * Shared by both retry callbacks: it hides the state view and repeats the initial load.
     */
    private void refreshData() {
        sv_state.hideAllView();
        initdata();
    }
}
