/*
 * Holds the search categories as enum names that match configured type strings.
 */
package com.jh.searchinterface.contants;

/**
 * 搜索相关枚举
 */
public class SearchEnum {
	/**
	 * 搜索类型；名字与搜索配置中的 type 一致
	 */
	public enum SearchType {
		UnAvailable, Mall, Library, Live, LiveStore
	}
}
