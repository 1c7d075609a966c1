/*
 * Contract for reading VPN connection state and stored credentials, logging in with given
 * credentials, or showing a login dialog.
 */
package com.jh.svpncomponentinterface.interfaces;

import android.app.Activity;

public interface SVPNInterface {
	boolean SVPNisConnect();

	String getSVPNAccount(Activity activity);

	String getSVPNPsd(Activity activity);

	void SVPNGotoLogin(String userName, String password, Activity activity);

	void SVPNLoginDialogShow(Activity activity);
}
