/*
 * Leaf of the layout tree; LayoutControllerImpl sets the id from a menu item.
 */
package com.jh.placerTemplate.analytical.layout.model;

/**
 * 布局中的一个菜单位置，id 为菜单项id
 */
public class Widget {
	public String id;
}
