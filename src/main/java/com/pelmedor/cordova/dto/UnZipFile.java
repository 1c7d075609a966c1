/*
 * Describes one unzip job for CordovaZipUtil: the archive, the target directory and the component
 * name that together form the output folder, and an optional Handler that receives progress
 * messages.
 */
package com.pelmedor.cordova.dto;

import android.os.Handler;

import java.io.File;

/**
 * 待解压的zip：解压到targetDir/comName/，进度发给handler
 */
public class UnZipFile {
	private String comName;
	private Handler handler;
	private String targetDir;
	private File zipFile;

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public String getTargetDir() {
		return targetDir;
	}

	public void setTargetDir(String targetDir) {
		this.targetDir = targetDir;
	}

	public File getZipFile() {
		return zipFile;
	}

	public void setZipFile(File zipFile) {
		this.zipFile = zipFile;
	}
}
