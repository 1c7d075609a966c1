/*
 * Builds a column's layout afresh on every call from MenuControllerImpl's order-sorted children of
 * that column. Each child becomes a Widget, wrapped in a title_right Container when its level says
 * so, and is added to the group Container for its modular value. Groups come out in the order in
 * which their first member appears.
 */
package com.jh.placerTemplateTwoStage.analytical.layout;

import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 栏目的布局：栏目的子菜单项按 order 排列，modular 相同的项为一组（Container），
 * position 为 title_right 的子项放到标题栏右侧。
 */
public class LayoutControllerImpl {
	private static LayoutControllerImpl mInstance;

	public static synchronized LayoutControllerImpl getInstance() {
		if (mInstance == null) {
			mInstance = new LayoutControllerImpl();
		}
		return mInstance;
	}

	public ArrayList<Container> getLayout(String columnId) {
		LinkedHashMap<String, Container> groups = new LinkedHashMap<String, Container>();
		for (JHMenuItem item : MenuControllerImpl.getInstance().getChildren(columnId)) {
			Widget widget = new Widget();
			widget.id = item.getId();
			Object element = widget;
			if ("title_right".equals(item.getLevel())) {
				Container titleRight = new Container();
				titleRight.position = "title_right";
				titleRight.elements.add(widget);
				element = titleRight;
			}
			// A missing modular puts the item in the same group as an empty one.
			String group = item.getModular() == null ? "" : item.getModular();
			Container container = groups.get(group);
			if (container == null) {
				container = new Container();
				groups.put(group, container);
			}
			// For example, children A (modular x), B (y) and C (x) give two containers: [A, C]
			// then [B].
			container.elements.add(element);
		}
		return new ArrayList<Container>(groups.values());
	}
}
