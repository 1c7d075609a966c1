/*
 * Shows the store maintenance list by hosting StoreEditListParentFragment with an app id taken
 * from the intent. Fresco is initialized before the layout is set. When a StoreEditActivity
 * reports RESULT_OK, the fragment reloads its data through initNetData.
 */
package com.jh.live.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.StoreEditListParentFragment;
import com.pelmedor.commonlib.R;

/**
 * 门店维护的列表
 */
public class StoreEditListActivity extends JHFragmentActivity {

    private static final String PARAM_STORE_APPID = "appId";

    private String mAppId;

    private StoreEditListParentFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before any drawee view is inflated, so this call comes before
        // setContentView.
        Fresco.initialize(getApplicationContext());
        setContentView(R.layout.activity_live_store_edit_list);
        initData();
        initFragment();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initData(){
        Intent intent = getIntent();
        // A missing extra leaves mAppId null, and that value is passed on to the fragment.
        mAppId = intent.getStringExtra(PARAM_STORE_APPID);
    }

    private void initFragment() {
        mFragment = new StoreEditListParentFragment(true);
        // Parameters are set before the fragment is added, so it has the app id when it starts.
        mFragment.setParams(mAppId);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frame_live_store_list_edit, mFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void startActivity(String appId) {
        // Launches from the app-wide context held by AppSystem, so no result returns to whoever
        // called this.
        Intent mIntent = new Intent(AppSystem.getInstance().getContext(), StoreEditListActivity.class);
        mIntent.putExtra(PARAM_STORE_APPID, appId);
        AppSystem.getInstance().getContext().startActivity(mIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 152 is the request code of StoreEditActivity.startActivity.
        if (RESULT_OK == resultCode && 152 == requestCode){
            // mFragment is set in onCreate, so it exists by the time any result arrives.
            mFragment.initNetData();
        }
    }

}
