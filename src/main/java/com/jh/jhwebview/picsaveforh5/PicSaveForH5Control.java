/*
 * Handles an H5 request to save a picture. onStart parses the request JSON into a WVBusinessDTO,
 * reads the picurl field from its business JSON and hands that address to downLoadPic. downLoadPic
 * takes a file extension from the address, asks buildFilePath for a unique target under the cache
 * folder, and starts the download through DownloadService. The listener reports only the final
 * outcome, success or failure, as a toast. onStart must run first, because showToast builds its
 * toast from the Activity stored there.
 */
package com.jh.jhwebview.picsaveforh5;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GUID;
import com.jh.util.GsonUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5保存图片
 */
public class PicSaveForH5Control implements IBusinessDeal {
	private static final String DOWNLOAD_PATH = Environment
			.getExternalStorageDirectory().getPath()
			+ "/JinherOa/H5PicData/picCache";
	private Activity context;
	private String url;
	/**
	 * Created on the first message and reused after that, so a new message replaces the text of
	 * the toast already showing instead of stacking another one.
	 */
	private Toast toast;

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		this.context = context;
		if (!TextUtils.isEmpty(strJson)) {
			WVBusinessDTO req = GsonUtil.parseMessage(strJson,
					WVBusinessDTO.class);
			if (req != null) {
				String businessJson = req.getBusinessJson();
				if (!TextUtils.isEmpty(businessJson)) {
					JSONObject json;
					try {
						json = new JSONObject(businessJson);
						// getString throws JSONException when picurl is absent; the exception is
						// only logged and no address is assigned.
						url = json.getString("picurl");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			if(!TextUtils.isEmpty(url)){
				downLoadPic(url);
			}
		}
	}

	private void downLoadPic(String url) {
		// Only success and failed do anything, and each shows a toast; the size callbacks are
		// empty, so no progress is reported.
		DownloadListener downLoadListener = new DownloadListener() {
			@Override
			public void success(String url, String savePath) {
				showToast("图片已保存至JinherOa/H5PicData/文件夹");
			}
			
			@Override
			public void setDownloadedSize(float readSize) {
				
			}
			
			@Override
			public void setDownAllSize(float fileSize) {
				
			}
			
			@Override
			public void failed(String url,Exception e) {
				showToast("图片保存失败");
			}
		};
		// 扩展名取自地址路径的最后一段，没有时为空
		String name = Uri.parse(url).getLastPathSegment();
		String end = name != null && name.contains(".") ? name.substring(name.lastIndexOf(".")) : "";
		String filePath = buildFilePath(end);
		DownloadService downloadfile = DownloadService.getInstance();
		downloadfile.executeAdvanceDownloadTask(url, filePath, downLoadListener);
	}
	
	 /**
	  * Builds DOWNLOAD_PATH, then the app name, then a GUID followed by end, creating the app-name
	  * folder when it is missing so the download has a directory to write into. For example, app
	  * name X and end .png give picCache/X/ followed by a fresh GUID and .png.
	  */
	 public String buildFilePath(String end) {
	    	StringBuilder s = new StringBuilder();
	    	s.append(DOWNLOAD_PATH);
	    	AppSystem appSystem = AppSystem.getInstance();
	    	String subFolderPath = appSystem.getAPPName();
	    	s.append("/");
	    	s.append(subFolderPath);
	    	File file = new File(s.toString());
	    	if(!file.exists()){
	    		file.mkdir();
	    	}
			s.append("/");
			s.append(GUID.getGUID());
			s.append(end);	    	
			return s.toString().trim();
		}

	@Override
	public void onBack() {

	}

	@Override
	public void onDestory() {

	}
	
	private void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(context, message, 25);
			// 新系统的文字提示没有自定义视图
			if (toast.getView() != null) {
				// Newer systems give the toast no view, so the 15sp size is only applied when a
				// standard message TextView exists.
				TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
				textView.setTextSize(15);  
			}
		} else {
			toast.setText(message);
		}
		toast.show();
	}
}
