/*
 * Lets the map give the host the query area's centers and corners, ask for a page flip, hide the
 * keyboard or show a message.
 */
package com.jh.storeslivecomponentinterface.interfaces;

import com.jh.locationcomponentinterface.dto.Location;

/**
 * 地图到宿主的回调：请求坐标、翻页、收起键盘、提示信息
 */
public interface IReqParamsPointCallBack {
	void setReqParams(Location areaCenter, Location sreenCenter, Location northEast, Location southWest, boolean isChangeArea);

	void goAnotherPage(int flipOverType);

	void hideSoftInputFromWindow();

	void showMsg(String msg);
}
