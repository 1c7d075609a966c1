/*
 * Receives the upload reply once an UploadFileTask has finished.
 */
package com.pelmedor.fileeditorcomponentinterface.IO;

public interface IUploadResultListener {

	/** @param result 上传接口返回的 JSON，失败时为 null */
	void onUpLoadResult(String result);
}
