/*
 * The overloads let a component build a fragment from a side-menu item, from an item string, or
 * from a type string alone.
 */
package com.jh.templateinterface.interfaces;

import android.support.v4.app.Fragment;

import com.jh.templateinterface.model.SideiItemDto;

/**
 * 组件向模板主界面提供fragment的接口
 */
public interface IShowFragment {
	BaseFragment_ getFragment(SideiItemDto sideiItemDto, BaseFragment_ baseFragment_);

	BaseFragment_ getFragment(String itemDto, BaseFragment_ baseFragment_);

	Fragment getFragment(String type);
}
