/*
 * Delivers a version check result as raw response text or as an error message.
 */
package com.pelmedor.cordova.core;

public interface IVersionCallBack {
	void success(String versionRep);

	void fail(String errorMessage);
}
