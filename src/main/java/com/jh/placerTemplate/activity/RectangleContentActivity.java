/*
 * Hosts one component fragment for the menu item passed as the "JHMenuItem" extra. It looks up the
 * IShowFragment implementation registered under the item's business and adds whatever fragment
 * that returns for the item's extended value.
 */
package com.jh.placerTemplate.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jh.component.getImpl.ImplerControl;
import com.jh.fragment.JHFragmentActivity;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.R;

/**
 * 显示菜单项 business 所指组件的 fragment（IShowFragment.getFragment(extended)）
 */
public class RectangleContentActivity extends JHFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discovery);
		Object obj = getIntent().getSerializableExtra("JHMenuItem");
		// Stops on a missing or wrong extra, and on recreation, where the fragment manager
		// restores the fragment itself.
		if (!(obj instanceof JHMenuItem) || savedInstanceState != null) {
			return;
		}
		JHMenuItem item = (JHMenuItem) obj;
		setTitle(item.getName());
		IShowFragment showFragment = (IShowFragment) ImplerControl.getInstance().getImpl(item.getBusiness(), "IShowFragment", null);
		// A missing component or a null fragment leaves the screen empty.
		Fragment fragment = showFragment == null ? null : showFragment.getFragment(item.getExtended());
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
		}
	}
}
