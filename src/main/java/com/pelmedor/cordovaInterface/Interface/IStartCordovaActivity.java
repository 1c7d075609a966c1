/*
 * Contract for opening the H5 screen with local page, title and web address.
 */
package com.pelmedor.cordovaInterface.Interface;

import android.app.Activity;

public interface IStartCordovaActivity {
	void startCordovaActivity(Activity act, String localUrl, String titleName, String webUrl);
}
