/*
 * Receives a FileOpenDto for a closed file, through saveFile or closeFile.
 */
package com.pelmedor.wpsofficeinterface.callback;

import com.pelmedor.wpsofficeinterface.dto.FileOpenDto;

/**
 * Office 关闭文件时的回调：已保存或未保存。
 */
public interface IUpLoadCallBack {

	void saveFile(FileOpenDto fileopenDto);

	void closeFile(FileOpenDto fileopenDto);
}
