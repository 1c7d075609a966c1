/*
 * Mutable holder of the parameters for opening a file in Office, filled field by field through
 * setters.
 */
package com.pelmedor.wpsofficeinterface.dto;

/**
 * 用 Office 打开文件的参数。
 */
public class FileOpenDto {
	/**
	 * Only filePath, isReadOnly and uploadUrl have getters; the other fields can only be set here.
	 */
	private String apkUrl;
	private String fileId;
	private String fileUrl;
	private String filePath;
	/**
	 * Both modes are ints rather than booleans, matching the values passed to
	 * FileDownloadImpl.startFileEdit.
	 */
	private int isReadOnly;
	private int isReviseMode;
	private String state;
	private String uploadUrl;

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/** 1 为只读 */
	public int getIsReadOnly() {
		return isReadOnly;
	}

	public void setIsReadOnly(int isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public void setIsReviseMode(int isReviseMode) {
		this.isReviseMode = isReviseMode;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUploadUrl() {
		return uploadUrl;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}
}
