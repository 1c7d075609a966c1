/*
 * Hosts the store detail screen. startActivity packs six string extras into an Intent, and
 * onCreate reads them back under the same keys and passes them to a new fragment in the host
 * frame. The fragment is kept in a field so the back key can be offered to it first.
 */
package com.jh.live.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.LiveStoreDetailFragment;
import com.pelmedor.commonlib.R;

/**
 * 门店详情页（厨房关注页）
 */
public class LiveStoreDetailActivity extends JHFragmentActivity {
    /**
     * These extra keys are shared by startActivity and onCreate, so a key changed here changes
     * both the writing and the reading side.
     */
    private static final String PARAM_APP_ID = "appId";
    private static final String PARAM_STORE_ID = "storeId";
    private static final String PARAM_SHOP_APP_ID = "shopAppId";
    private static final String PARAM_LAT = "lat";
    private static final String PARAM_LNG = "lng";
    private static final String PARAM_PIC = "storePic";

    /**
     * Assigned in onCreate; the back-key check allows it to still be null.
     */
    private LiveStoreDetailFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_store_host);
        Intent i = getIntent();
        mFragment = new LiveStoreDetailFragment();
        mFragment.setParams(i.getStringExtra(PARAM_APP_ID), i.getStringExtra(PARAM_STORE_ID),
                i.getStringExtra(PARAM_SHOP_APP_ID), i.getStringExtra(PARAM_LAT), i.getStringExtra(PARAM_LNG),
                i.getStringExtra(PARAM_PIC));
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_live_store, mFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the fragment reports that it handled back, the super call is skipped, so the
        // default back action does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mFragment != null && mFragment.onKeyGoBack()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any argument may be null; the fragment then receives null from getStringExtra.
     */
    public static void startActivity(String appId, String storeId, String shopAppId, String lat, String lng, String pic) {
        Intent i = new Intent(AppSystem.getInstance().getContext(), LiveStoreDetailActivity.class);
        i.putExtra(PARAM_APP_ID, appId);
        i.putExtra(PARAM_STORE_ID, storeId);
        i.putExtra(PARAM_SHOP_APP_ID, shopAppId);
        i.putExtra(PARAM_LAT, lat);
        i.putExtra(PARAM_LNG, lng);
        i.putExtra(PARAM_PIC, pic);
        // The application context is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from such a context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(i);
    }
}
