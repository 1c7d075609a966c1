/*
 * Requests location updates from every enabled provider at once and reports the first outcome:
 * success, fail, or a 10-second timeout. Any outcome first unregisters the listener and cancels
 * the timer. The result is delivered through a posted main-thread runnable. That runnable checks
 * isLocating, so only one callback is delivered per getLocation. Coordinates are saved to
 * preferences as raw double bits before success is reported.
 */
package com.jh.storeslivecomponent.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jh.storeslivecomponent.interfaces.ILocationResultCallBack;

import java.util.List;

/**
 * 单次定位：向系统定位服务要一次坐标，超时则回调timeOut；最后一次坐标保存在本地。
 * 回调总在主线程稍后执行，不会在getLocation内同步回调。
 */
public class GetLocationUtils implements LocationListener {
    private static final long TIME_OUT = 10 * 1000;
    private static final String PREF = "storeslive_location";
    /**
     * A single shared instance, replaced whenever a different application context is passed in.
     */
    private static GetLocationUtils instance;

    /**
     * Always the application context, so the singleton does not hold an Activity.
     */
    private Context mContext;
    private SharedPreferences mPref;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ILocationResultCallBack iLocationResultCallBack;
    private LocationManager mLocationManager;
    private boolean isLocating;

    private GetLocationUtils(Context context) {
        mContext = context.getApplicationContext();
        mPref = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 每个应用上下文一个实例
     */
    public static synchronized GetLocationUtils getInstance(Context context) {
        // Compares by reference against the application context.
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new GetLocationUtils(context);
        }
        return instance;
    }

    public void setiLocationResultCallBack(ILocationResultCallBack callBack) {
        this.iLocationResultCallBack = callBack;
    }

    public double getLastLatitude() {
        // The value is stored as raw long bits because preferences have no double type. Bits 0
        // read back as 0.0 when nothing has been saved.
        return Double.longBitsToDouble(mPref.getLong("lat", 0));
    }

    public double getLastLongitude() {
        return Double.longBitsToDouble(mPref.getLong("lng", 0));
    }

    public void saveLocation(double lat, double lng) {
        mPref.edit().putLong("lat", Double.doubleToLongBits(lat)).putLong("lng", Double.doubleToLongBits(lng)).apply();
    }

    /**
     * 开始定位：没有可用的定位来源或没有权限时回调fail
     */
    public void getLocation() {
        // Cancels any earlier timer and listener before starting, so only one request runs at a
        // time.
        stop();
        isLocating = true;
        List<String> providers = null;
        try {
            providers = mLocationManager == null ? null : mLocationManager.getProviders(true);
            if (providers != null) {
                for (String provider : providers) {
                    // minTime 0 and minDistance 0 ask for the first fix as soon as possible.
                    // Callbacks arrive on the main looper, the same thread as the timeout.
                    mLocationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // Treated like no providers, so a missing permission ends in fail. Any provider
            // registered before the exception is removed by finish through stop.
            providers = null;
        }
        if (providers == null || providers.isEmpty()) {
            finish(FAIL);
            return;
        }
        // Armed only after registration succeeds, and cleared by stop on any outcome.
        mHandler.postDelayed(timeOutRunnable, TIME_OUT);
    }

    private static final int SUCCESS = 0, FAIL = 1, TIMEOUT = 2;

    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            finish(TIMEOUT);
        }
    };

    private void stop() {
        mHandler.removeCallbacks(timeOutRunnable);
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }

    private void finish(final int result) {
        stop();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Several providers, or a timeout racing a fix, can each call finish. Only the
                // first posted runnable finds isLocating true.
                if (!isLocating) {
                    return;
                }
                isLocating = false;
                // The callback is read when the runnable runs, not when finish was called.
                ILocationResultCallBack callBack = iLocationResultCallBack;
                if (callBack == null) {
                    return;
                }
                if (result == SUCCESS) {
                    callBack.success();
                } else if (result == FAIL) {
                    callBack.fail();
                } else {
                    callBack.timeOut();
                }
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // Ignores late fixes after an outcome was delivered. A second fix that arrives before the
        // posted runnable runs still overwrites the saved location.
        if (!isLocating) {
            return;
        }
        saveLocation(location.getLatitude(), location.getLongitude());
        finish(SUCCESS);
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
}
