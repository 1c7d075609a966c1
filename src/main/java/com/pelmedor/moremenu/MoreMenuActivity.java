/*
 * Opens the discovery screen for a submenu looked up by id in the main menu.
 */
package com.pelmedor.moremenu;

import android.content.Context;
import android.content.Intent;

import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.discovery.activity.DiscoveryActivity;

/**
 * 更多菜单：以发现页列出栏目 id 的子菜单项
 */
public class MoreMenuActivity extends DiscoveryActivity {

	public static void StartMoreMenuActivity(Context context, String name, String id, Class<?> contentClass) {
		JHMenuItem item = MenuControllerImpl.getInstance().getMainMenu().get(id);
		// An unknown id starts nothing and reports nothing.
		if (item == null) {
			return;
		}
		Intent intent = new Intent(context, MoreMenuActivity.class);
		// The item travels under the same "JHMenuItem" extra that the discovery screen is started
		// with.
		intent.putExtra("JHMenuItem", item);
		context.startActivity(intent);
	}
}
