/*
 * Builds the fragment for a main-menu entry: getFragment(type) looks the type up in the main menu
 * map, serializes the found item to JSON and passes it to a new CordovaFragment_Home as the
 * itemString argument.
 */
package com.pelmedor.cordova.Interface;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;
import com.pelmedor.cordova.fragment.CordovaFragment_Home;

/**
 * 主菜单的H5栏目：extended为菜单项id，把该菜单项交给CordovaFragment_Home
 */
public class ShowCordovaFragment implements IShowFragment {

	@Override
	public BaseFragment_ getFragment(SideiItemDto sideiItemDto, BaseFragment_ baseFragment_) {
		return null;
	}

	@Override
	public BaseFragment_ getFragment(String itemDto, BaseFragment_ baseFragment_) {
		return null;
	}

	@Override
	public Fragment getFragment(String type) {
		JHMenuItem item = MenuControllerImpl.getInstance().getMainMenu().get(type);
		// An unknown menu type yields null rather than an empty fragment, so callers must check
		// the result.
		if (item == null) {
			return null;
		}
		CordovaFragment_Home fragment = new CordovaFragment_Home();
		Bundle bundle = new Bundle();
		bundle.putString("itemString", GsonUtil.format(item));
		fragment.setArguments(bundle);
		return fragment;
	}
}
