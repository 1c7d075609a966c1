/*
 * Shows DiscoveryFragment in R.id.fragment_container and passes isHideTitle=true, which makes the
 * fragment show its back button.
 */
package com.pelmedor.discovery.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.jh.fragment.JHFragmentActivity;
import com.jh.style.ThemeSetting;
import com.pelmedor.commonlib.R;
import com.pelmedor.discovery.fragment.DiscoveryFragment;

public class DiscoveryActivity extends JHFragmentActivity {
	private DiscoveryFragment fragment;
	private FragmentManager supportFragmentManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeSetting.setTheme(this);
		setContentView(R.layout.activity_discovery);
		// The fragment is added only on first creation. After the activity is recreated, the
		// fragment manager restores the fragment it already had, so adding again would stack a
		// second copy.
		if (savedInstanceState == null) {
			initView();
		}
	}

	/**
	 * 添加发现界面fragment
	 */
	private void initView() {
		fragment = new DiscoveryFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isHideTitle", true);
		fragment.setArguments(bundle);
		supportFragmentManager = getSupportFragmentManager();
		// commitAllowingStateLoss still commits after the state has been saved, but the change may
		// then be lost when the activity is restored.
		supportFragmentManager.beginTransaction()
				.add(R.id.fragment_container, fragment).show(fragment)
				.commitAllowingStateLoss();
	}
}
