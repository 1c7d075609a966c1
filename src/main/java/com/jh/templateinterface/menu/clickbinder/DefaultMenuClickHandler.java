/*
 * Opens a menu item either by starting a named activity or by calling a component method through
 * reflection. The activity path always wins when invokeActivity is set. Otherwise business,
 * invokeClassName and constructor must all be present, and the first public method with that name
 * whose parameters can all be filled is invoked.
 */
package com.jh.templateinterface.menu.clickbinder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.templateinterface.model.SideiItemDto;

import java.lang.reflect.Method;

/**
 * 菜单项的默认点击处理：
 * invokeActivity 指定界面类时打开它（菜单项作为"JHMenuItem"传入）；
 * business（组件名）+ invokeClassName（接口名）+ constructor（方法名）指定组件入口时通过ImplerControl调用它，
 * 方法参数按类型填入：Context/Activity 为当前界面，JHMenuItem 为菜单项，String 依次取 extended 按"|"分开的各段。
 */
public class DefaultMenuClickHandler {

	public boolean click(Context context, JHMenuItem menuItem) {
		if (!TextUtils.isEmpty(menuItem.getInvokeActivity())) {
			try {
				Intent intent = new Intent(context, Class.forName(menuItem.getInvokeActivity()));
				intent.putExtra("JHMenuItem", menuItem);
				// Starting an activity from a context that is not an Activity needs
				// FLAG_ACTIVITY_NEW_TASK.
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				return true;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return false;
			}
		}
		if (TextUtils.isEmpty(menuItem.getBusiness()) || TextUtils.isEmpty(menuItem.getInvokeClassName())
				|| TextUtils.isEmpty(menuItem.getConstructor())) {
			return false;
		}
		// 组件未集成时返回null
		Object impl = ImplerControl.getInstance().getImpl(menuItem.getBusiness(), menuItem.getInvokeClassName(), null);
		if (impl == null) {
			return false;
		}
		// For example, extended "a|b" yields ["a","b"]. The pipe is escaped because split takes a
		// regex.
		String[] strings = TextUtils.isEmpty(menuItem.getExtended()) ? new String[0] : menuItem.getExtended().split("\\|");
		for (Method method : impl.getClass().getMethods()) {
			if (!method.getName().equals(menuItem.getConstructor())) {
				continue;
			}
			Class<?>[] types = method.getParameterTypes();
			Object[] args = new Object[types.length];
			int s = 0;
			boolean fits = true;
			for (int i = 0; i < types.length && fits; i++) {
				// Any parameter type the context is an instance of, Object included, takes the
				// context. A String parameter with no segment left makes this overload unfit, and
				// the next method is tried.
				if (types[i].isInstance(context)) {
					args[i] = context;
				} else if (types[i] == JHMenuItem.class) {
					args[i] = menuItem;
				} else if (types[i] == String.class && s < strings.length) {
					args[i] = strings[s++];
				} else {
					fits = false;
				}
			}
			if (fits) {
				try {
					method.invoke(impl, args);
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return false;
	}

	/** 副菜单项没有默认的打开方式 */
	public boolean click(Context context, SideiItemDto sideiItemDto) {
		return false;
	}
}
