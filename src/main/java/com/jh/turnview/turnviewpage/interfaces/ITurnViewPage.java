/*
 * Operations the VM drives on the page view: set data, move to a position, refresh, destroy and
 * change visibility.
 */
package com.jh.turnview.turnviewpage.interfaces;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/**
 * TurnViewVM 对轮播页的调用。
 */
public interface ITurnViewPage {

	void setTurnData(List<TurnViewsDTO> mData);

	void changeCurrentPosition(int position);

	void refresh();

	void destroy();

	void setTurnViewVisibility(int visibility);
}
