/*
 * Hosts StoreEditFragment for one store under a maintenance title. onCreate binds the title and
 * back button, reads the store id and name from the intent, then adds the fragment with the id. A
 * RESULT_OK reply under REQUEST_CODE_BASE that carries a store name updates the title. finish
 * always reports RESULT_OK.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.live.fragments.StoreEditFragment;
import com.jh.live.tasks.dtos.results.StoreListDto;
import com.pelmedor.commonlib.R;

/**
 * 门店基本信息编辑
 */
public class StoreEditActivity extends StroreApplyBaseActivity implements View.OnClickListener {

    /**
     * Default title, used when no store name is known.
     */
    private String title = "门店信息维护";

    public static final String STORE_ID = "store_id";
    public static final String STORE_NAME = "store_name";
    private TextView tv_title;
    private ImageView iv_return;
    private String mStoreId;
    private StoreEditFragment mFragment;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storeedit_detail);
        initViews();
        initIntentData();
        initListener();
        initFragment();
    }

    private void initListener() {
        iv_return.setOnClickListener(this);
    }

    private void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_return = (ImageView) findViewById(R.id.iv_return);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mStoreId = intent.getStringExtra(STORE_ID);
            String mStoreName = intent.getStringExtra(STORE_NAME);
            if (!TextUtils.isEmpty(mStoreName)){
                // The store name is appended in full-width parentheses.
                title = "门店信息维护（" + mStoreName + "）";
            }
        }
        tv_title.setText(title);
    }

    private void initFragment() {
        mFragment = new StoreEditFragment();
        // The id is handed over before the fragment is added, so the fragment has it when it
        // starts.
        mFragment.setParam(mStoreId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frame_live_store_list_edit, mFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The context must be an Activity because of the cast; request code 152 is the code
     * StoreEditListActivity checks to reload its list.
     */
    public static void startActivity(Context mContext, StoreListDto storeInfo) {
        Intent mIntent = new Intent(mContext, StoreEditActivity.class);
        mIntent.putExtra(STORE_ID, storeInfo.getStoreId());
        mIntent.putExtra(STORE_NAME, storeInfo.getStoreName());
        ((Activity) mContext).startActivityForResult(mIntent, 152);
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_return == v.getId()) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK, even when nothing was edited, so the list always reloads.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the reply StoreBaseInfoActivity.finish sends after a successful save, whose
        // store_name extra refreshes the title.
        if (RESULT_OK == resultCode && RecruitmentDetailActivity.REQUEST_CODE_BASE == requestCode){
            if (data != null){
                String mStoreName = data.getStringExtra(STORE_NAME);
                if (!TextUtils.isEmpty(mStoreName)){
                    title = "门店信息维护（" + mStoreName + "）";
                }
                tv_title.setText(title);
            }
        }
    }
}
