/*
 * Contract for starting the H5 download or update flow from an activity, with fromWhere.
 */
package com.pelmedor.cordovaInterface.Interface;

import android.app.Activity;

public interface IgetDownLoadUpData {
	void getDownLoadUpdata(Activity context, int fromWhere);
}
