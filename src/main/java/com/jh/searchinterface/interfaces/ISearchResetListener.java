/*
 * Called before a new keyword search starts, so callers can clear state.
 */
package com.jh.searchinterface.interfaces;

/**
 * 新的关键字搜索开始前回调
 */
public interface ISearchResetListener {
	void searchReset();
}
