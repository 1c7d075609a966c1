// 替身：地图导航组件（"StoreInfo" 的 IShowMapView）；以 geo: 地址把地点交给设备上的地图应用。
package com.pelmedor.stubs.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jh.storescomponentinterface.interfaces.IShowMapView;

public class ShowMapViewStandIn implements IShowMapView {
    @Override
    public void showNaviView(Activity activity, double lon, double lat, String city, String province) {
        String label = (province == null ? "" : province) + (city == null ? "" : city);
        Uri uri = Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon + "(" + Uri.encode(label) + ")");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
