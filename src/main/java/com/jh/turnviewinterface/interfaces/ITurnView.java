/*
 * Control surface of a carousel view: pause and resume auto paging, reload, release resources,
 * move the dot and swap the data.
 */
package com.jh.turnviewinterface.interfaces;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/**
 * 轮播图视图（一个 View）。
 */
public interface ITurnView {

	void stopTurnView();

	void restartTurnView();

	void refresh();

	void destroy();

	void setCurrentPoint(int position);

	void setNeedCacheDatas(boolean isNeed);

	void setData(List<TurnViewsDTO> data);

	List<TurnViewsDTO> getData();
}
