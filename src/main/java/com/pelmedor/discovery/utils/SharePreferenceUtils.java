/*
 * Stores one string per application in a lazily created preference file, keyed by the current app
 * id so each app reads back only its own saved value.
 */
package com.pelmedor.discovery.utils;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.persistence.file.PreferencesWrapper;

public class SharePreferenceUtils extends PreferencesWrapper {



    private static SharePreferenceUtils mInstance;
    private static final String NEWSRECOMMEND = "DiscoveryCache";
    public static final String LIST = "list";
    public static final String GRID = "gird";

    /**
     * Created once with the application context, so the cached instance never holds an Activity.
     */
    public static SharePreferenceUtils newInstance() {
        if (mInstance == null) {
            mInstance = new SharePreferenceUtils(NEWSRECOMMEND, AppSystem.getInstance()
                    .getContext().getApplicationContext());
        }
        return mInstance;
    }

    protected SharePreferenceUtils(String preferenceName, Context context) {
        super(preferenceName, context);
    }


    public void saveState(String state) {
        // Overwrites any earlier value for the same app id.
        saveString(AppSystem.getInstance().getAppId(), state);
    }

    public String getState() {
        // Returns an empty string when nothing was saved for this app id.
        return getString(AppSystem.getInstance().getAppId(), "");
    }
}
