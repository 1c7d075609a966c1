/*
 * Mutable layout node that LayoutControllerImpl fills; elements keeps insertion order, and
 * position stays null for ordinary groups.
 */
package com.jh.placerTemplate.analytical.layout.model;

import java.util.ArrayList;

/**
 * 布局中的一组：elements 里是 Widget（菜单项）或嵌套的 Container（如 position 为 title_right 的标题栏按钮）
 */
public class Container {
	public ArrayList<Object> elements = new ArrayList<Object>();
	public String position;
}
