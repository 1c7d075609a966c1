/*
 * Opens DiscoveryActivity with the menu item for the given id as its "JHMenuItem" extra; an id
 * missing from the menu does nothing. Putting the item into the intent requires JHMenuItem to be
 * Serializable or Parcelable.
 */
package com.jh.placerTemplateTwoStage.utils;

import android.app.Activity;
import android.content.Intent;

import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.discovery.activity.DiscoveryActivity;

/**
 * 二级页面：以发现页列出栏目 id 的子菜单项
 */
public class Util {
	public static void goRectangleTwoStage(Activity activity, String id) {
		JHMenuItem item = MenuControllerImpl.getInstance().getMainMenu().get(id);
		if (item == null) {
			return;
		}
		Intent intent = new Intent(activity, DiscoveryActivity.class);
		intent.putExtra("JHMenuItem", item);
		activity.startActivity(intent);
	}
}
