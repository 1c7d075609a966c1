/*
 * Process-wide singleton that turns system LocationManager updates into JHLocationListener calls.
 * registerListener drops any earlier registration for the same listener, then subscribes one
 * system listener to every enabled provider on the main looper and records it with its manager.
 * unregisterListener looks both up and removes the updates.
 */
package com.jh.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定位服务：用系统的定位提供者为每个监听取位置，直到监听被注销
 */
public class LocationService {
    private static LocationService sInstance;
    private final Map<JHLocationListener, LocationListener> mListeners = new HashMap<>();
    private final Map<JHLocationListener, LocationManager> mManagers = new HashMap<>();

    public static synchronized LocationService getInstance() {
        if (sInstance == null) {
            sInstance = new LocationService();
        }
        return sInstance;
    }

    /**
     * @param type 定位方式（0：默认）
     */
    public void registerListener(Context context, int type, final JHLocationListener listener) {
        unregisterListener(listener);
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Only providers enabled at this moment are used; a provider enabled later is not picked
        // up without registering again.
        final List<String> providers = manager == null ? null : manager.getProviders(true);
        if (providers == null || providers.isEmpty()) {
            // Posted to the main thread, so this error arrives after registerListener returns,
            // unlike the permission error below, which is delivered during the call.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError("0", "没有可用的定位服务");
                }
            });
            return;
        }
        LocationListener systemListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Every fix from any provider is forwarded, with uploadImmediately always false.
                listener.onLocationChanged(new LocationInfo(location.getLatitude(), location.getLongitude()), false);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Recorded before updates are requested, so the catch below can undo providers already
        // subscribed when a later one throws.
        mListeners.put(listener, systemListener);
        mManagers.put(listener, manager);
        try {
            for (String provider : providers) {
                // A minimum time of 0 and a minimum distance of 0 ask for every update.
                manager.requestLocationUpdates(provider, 0, 0, systemListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            unregisterListener(listener);
            listener.onError("1", "没有定位权限");
        }
    }

    public void unregisterListener(JHLocationListener listener) {
        LocationListener systemListener = mListeners.remove(listener);
        LocationManager manager = mManagers.remove(listener);
        // An unknown listener finds nothing in either map, so the call does nothing;
        // registerListener relies on this for a first registration.
        if (systemListener != null && manager != null) {
            manager.removeUpdates(systemListener);
        }
    }
}
