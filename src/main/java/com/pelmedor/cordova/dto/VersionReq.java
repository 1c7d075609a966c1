/*
 * Write-only holder of the version value for a version check request.
 */
package com.pelmedor.cordova.dto;

public class VersionReq {
	private String version;

	public void setVersion(String version) {
		this.version = version;
	}
}
