/*
 * Callbacks from DownloadService: the total size once, a running byte count after each chunk, then
 * either success or failed.
 */
package com.jh.common.download;

/**
 * 下载进度与结果，在主线程回调。
 */
public interface DownloadListener {

	void success(String srcUrl, String saveLocation);

	void setDownloadedSize(float downloadedSize);

	void setDownAllSize(float allSize);

	void failed(String srcUrl, Exception e);
}
