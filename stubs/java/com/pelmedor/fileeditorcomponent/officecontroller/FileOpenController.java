// 替身：Office 查看器（平台用来打开文档的 WPS Office 应用）；用对话框以文本显示下载的文件并可编辑。
// 点“保存”写回文件并回报已保存；点“关闭”回报未保存就关闭。
package com.pelmedor.fileeditorcomponent.officecontroller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.pelmedor.commonlib.R;
import com.pelmedor.wpsofficeinterface.callback.IUpLoadCallBack;
import com.pelmedor.wpsofficeinterface.dto.FileOpenDto;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileOpenController {

	public void FileOpen(Activity activity, final FileOpenDto dto, final IUpLoadCallBack callBack) {
		final File file = new File(dto.getFilePath());
		final EditText text = new EditText(activity);
		text.setId(R.id.office_viewer_text);
		try {
			// Shows the raw bytes decoded as UTF-8 text instead of a rendered document as an
			// Office viewer does, and Save writes that text over the original bytes.
			text.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			callBack.closeFile(dto);
			return;
		}
		boolean readOnly = dto.getIsReadOnly() == 1;
		text.setEnabled(!readOnly);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(file.getName()).setView(text)
				.setCancelable(false)
				.setNegativeButton(R.string.office_viewer_close, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.closeFile(dto);
					}
				});
		if (!readOnly) {
			builder.setPositiveButton(R.string.office_viewer_save, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						Files.write(file.toPath(), text.getText().toString().getBytes(StandardCharsets.UTF_8));
						callBack.saveFile(dto);
					} catch (IOException e) {
						callBack.closeFile(dto);
					}
				}
			});
		}
		builder.show();
	}
}
