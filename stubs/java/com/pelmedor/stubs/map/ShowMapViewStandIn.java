/*
 * Stand-in for the map navigation component ("StoreInfo" IShowMapView): hands the place to whatever map app
 * the device has, as a geo: address.
 */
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
