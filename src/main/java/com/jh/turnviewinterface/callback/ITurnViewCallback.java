/*
 * Receives the clicked item and its index within the data list.
 */
package com.jh.turnviewinterface.callback;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

/**
 * 轮播图的点击回调。
 */
public interface ITurnViewCallback {

	void onTurnViewClick(TurnViewsDTO turnView, int index);
}
