/*
 * Asks a map component to show a coordinate, with city and province, and navigate to it.
 */
package com.jh.storescomponentinterface.interfaces;

import android.app.Activity;

/**
 * 门店组件：在地图上显示位置并导航
 */
public interface IShowMapView {
    void showNaviView(Activity activity, double lon, double lat, String city, String province);
}
