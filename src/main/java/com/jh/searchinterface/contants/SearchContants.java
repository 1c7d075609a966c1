package com.jh.searchinterface.contants;

/**
 * 搜索组件常量
 */
public class SearchContants {
	/**
	 * 组件名，与 components.json 中的名字一致
	 */
	public static final String SEARCHCOMPONENT = "search";
}
