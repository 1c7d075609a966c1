/*
 * Lets lower layers push area, location point and area name to the screen.
 */
package com.jh.storeslivecomponent.interfaces;

import com.jh.liveinterface.dto.AreaDto;

/**
 * model → presenter → fragment 的界面回调
 */
public interface IViewCallBack {
	void setRangeArea(AreaDto area);

	void setLocationPoint(double latitude, double longitude);

	void setAllRegion(AreaDto area);

	void setAreaName(String areaName);
}
