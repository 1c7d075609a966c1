/*
 * Shows the live store list fragment in the same host frame the detail screen uses. The fragment's
 * return button is switched on before the fragment is added.
 */
package com.jh.live.activitys;

import android.os.Bundle;

import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.LiveStoreListFragment;
import com.pelmedor.commonlib.R;

/**
 * 直播门店列表页（带返回）
 */
public class LiveStoreListActivity extends JHFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_store_host);
        LiveStoreListFragment fragment = new LiveStoreListFragment();
        fragment.setIsShowReturn(true);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_live_store, fragment).commitAllowingStateLoss();
    }
}
