/*
 * Reads the menu file once, lazily, into an id-keyed map cached for the rest of the process, and
 * works out a column's children from that map on every call. The singleton and the map are both
 * guarded by synchronized methods, so concurrent first callers parse the file only once.
 */
package com.jh.placerTemplate.analytical.menu;

import com.google.gson.Gson;
import com.jh.common.app.application.AppSystem;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 主菜单：读取 assets/menu.json（JHMenuItem 的 JSON 数组，字段名同 JHMenuItem）。
 * id 为 root 的栏目是主界面；parentid 指所属栏目，order 排序，modular 相同的项为一组，level 为 title_right 的项放在标题栏右侧。
 * 点击：parentflag 为 1 打开该栏目的二级页；type 为 function 且有 business、extended 时显示组件 business 的
 * IShowFragment.getFragment(extended)；invokeActivity 打开界面；business + invokeClassName + constructor 调用组件入口方法。
 * 没写的 type、business、extended 按空串处理。
 */
public class MenuControllerImpl {
	public static final String MENU_FILE = "menu.json";
	private static MenuControllerImpl mInstance;
	/**
	 * Null until the first getMainMenu call, then never replaced.
	 */
	private HashMap<String, JHMenuItem> mMenu;

	public static synchronized MenuControllerImpl getInstance() {
		if (mInstance == null) {
			mInstance = new MenuControllerImpl();
		}
		return mInstance;
	}

	/** 菜单id → 菜单项，按文件中的顺序 */
	public synchronized HashMap<String, JHMenuItem> getMainMenu() {
		if (mMenu == null) {
			mMenu = new LinkedHashMap<String, JHMenuItem>();
			try {
				// Needs the context that AppSystem holds, which MultiDexApplication.onCreate sets.
				Reader reader = new InputStreamReader(AppSystem.getInstance().getContext().getAssets().open(MENU_FILE), "UTF-8");
				JHMenuItem[] items = new Gson().fromJson(reader, JHMenuItem[].class);
				reader.close();
				for (JHMenuItem item : items) {
					// Normalising these fields here lets callers compare type, business and
					// extended without null checks.
					item.setType(item.getType() == null ? "" : item.getType());
					item.setBusiness(item.getBusiness() == null ? "" : item.getBusiness());
					item.setExtended(item.getExtended() == null ? "" : item.getExtended());
					// If an id repeats, the later item replaces the earlier one but keeps the
					// earlier item's position in the map.
					mMenu.put(item.getId(), item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mMenu;
	}

	/** 一个栏目的子菜单项，按 order 排序 */
	public List<JHMenuItem> getChildren(String parentId) {
		List<JHMenuItem> children = new ArrayList<JHMenuItem>();
		for (JHMenuItem item : getMainMenu().values()) {
			// parentId must not be null; items with no parentid never match.
			if (parentId.equals(item.getParentid())) {
				children.add(item);
			}
		}
		java.util.Collections.sort(children, new java.util.Comparator<JHMenuItem>() {
			@Override
			public int compare(JHMenuItem a, JHMenuItem b) {
				// Sorts ascending, and the sort is stable, so orders 3, 1, 3 give 1, 3, 3, with
				// the two 3s still in file order.
				return a.getOrder() - b.getOrder();
			}
		});
		return children;
	}
}
