/*
 * Requests one location fix from LocationService and reports one outcome to the stored callback:
 * success with the location, fail on an error or a missing component, or timeOut after ten
 * seconds. A single shared instance holds the callback, the handler and the pending timeout, so
 * setiLocationResultCallBack must come before getLocation. Each outcome path unregisters the
 * listener and cancels the timeout before it calls back.
 */
package com.jh.live.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jh.live.interfaces.ILocationResultCallBack;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

/**
 * 取一次定位，超时未定到位置时回调 timeOut
 */
public class GetLocationUtils implements JHLocationListener {
    /**
     * Timeout in milliseconds: 10 * 1000 = 10 seconds.
     */
    private static final long TIME_OUT = 10 * 1000;
    private static GetLocationUtils sInstance;

    private Context mContext;
    private Handler mHandler;
    private ILocationResultCallBack mCallBack;
    private final Runnable mTimeOut = new Runnable() {
        @Override
        public void run() {
            LocationService.getInstance().unregisterListener(GetLocationUtils.this);
            if (mCallBack != null) {
                mCallBack.timeOut();
            }
        }
    };

    public static GetLocationUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GetLocationUtils();
        }
        // Replaced on every call, so the shared instance keeps the application context rather than
        // the context the caller passed in.
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    public void setiLocationResultCallBack(ILocationResultCallBack callBack) {
        mCallBack = callBack;
    }

    public void getLocation() {
        // Cancels a timeout still pending from an earlier request, so a new request restarts the
        // ten-second window instead of letting the old one fire as well.
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeOut);
        }
        // Bound to the main looper, so the timeout runs on the main thread whichever thread calls
        // this.
        mHandler = new Handler(Looper.getMainLooper());
        LocationService.getInstance().registerListener(mContext, 0, this);
        mHandler.postDelayed(mTimeOut, TIME_OUT);
    }

    private void finish() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeOut);
        }
        LocationService.getInstance().unregisterListener(this);
    }

    @Override
    public void onLocationChanged(LocationInfo location, boolean uploadImmediately) {
        // finish runs before the callback, so a callback that calls getLocation again is not
        // undone by this cleanup.
        finish();
        if (mCallBack != null) {
            mCallBack.success(location);
        }
    }

    @Override
    public void onError(String errorCode, String errorContent) {
        finish();
        if (mCallBack != null) {
            mCallBack.fail();
        }
    }

    @Override
    public void onComponentNotExisted() {
        finish();
        if (mCallBack != null) {
            mCallBack.fail();
        }
    }
}
