/*
 * Entry point that opens the search screen from a given Context.
 */
package com.jh.searchinterface.interfaces;

import android.content.Context;

/**
 * 搜索组件入口
 */
public interface ISearchInterface {
	void StartSearchActivity(Context context);
}
