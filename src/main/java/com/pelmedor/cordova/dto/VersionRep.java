/*
 * Read-only view of a version check response: version string, download path and file size, all
 * kept as text.
 */
package com.pelmedor.cordova.dto;

/**
 * 版本检查的返回：版本号、下载路径、大小（M）
 */
public class VersionRep {
	private String version;
	private String path;
	private String fileSize;

	public String getVersion() {
		return version;
	}

	public String getPath() {
		return path;
	}

	public String getFileSize() {
		return fileSize;
	}
}
