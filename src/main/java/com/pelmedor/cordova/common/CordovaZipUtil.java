/*
 * Queues unzip jobs on a single background thread, so archives are extracted one after another in
 * the order they were submitted. Each job extracts its archive under targetDir/comName and reports
 * start, progress after each entry, completion or failure as Handler messages whose Bundle carries
 * the component name and a percent value.
 */
package com.pelmedor.cordova.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelmedor.cordova.dto.UnZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 按顺序在后台解压zip包到 targetDir/组件名/，
 * 通知：10000开始，10001进度（"PERCENT"），10002完成，10003失败（"hkError"）
 */
public class CordovaZipUtil {
	public static final int UNZIP_START = 10000;
	public static final int UNZIP_PROGRESS = 10001;
	public static final int UNZIP_END = 10002;
	public static final int UNZIP_FAIL = 10003;

	private static CordovaZipUtil instance;
	/**
	 * A single worker runs the jobs in order, so two archives never extract at the same time.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static synchronized CordovaZipUtil getInstance() {
		if (instance == null) {
			instance = new CordovaZipUtil();
		}
		return instance;
	}

	public void addUnZipFile(final UnZipFile file) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				unZip(file);
			}
		});
	}

	private void unZip(UnZipFile file) {
		Handler handler = file.getHandler();
		send(handler, UNZIP_START, file.getComName(), null, 0);
		// Entries are written relative to targetDir/comName, e.g. entry js/a.js of component news
		// goes to targetDir/news/js/a.js.
		File target = new File(file.getTargetDir(), file.getComName());
		ZipFile zip = null;
		try {
			zip = new ZipFile(file.getZipFile());
			int total = zip.size();
			int done = 0;
			byte[] buf = new byte[8192];
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(target, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
				} else {
					// Parent folders are created here because an archive may list a file before
					// its directory entry, or without one.
					out.getParentFile().mkdirs();
					InputStream in = zip.getInputStream(entry);
					OutputStream os = new FileOutputStream(out);
					int len;
					while ((len = in.read(buf)) > 0) {
						os.write(buf, 0, len);
					}
					os.close();
					in.close();
				}
				done++;
				// Percent counts entries, not bytes, e.g. entry 3 of 8 reports 3*100/8 = 37 after
				// integer division.
				send(handler, UNZIP_PROGRESS, file.getComName(), null, done * 100 / total);
			}
			send(handler, UNZIP_END, file.getComName(), null, 100);
		} catch (IOException e) {
			// Any read or write error ends the job with UNZIP_FAIL; files already extracted are
			// left in place.
			send(handler, UNZIP_FAIL, file.getComName(), "解压失败", 0);
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void send(Handler handler, int what, String comName, String error, int percent) {
		// Without a handler the job still runs, only without any messages.
		if (handler == null) {
			return;
		}
		Message msg = handler.obtainMessage(what);
		Bundle bundle = new Bundle();
		bundle.putString("hkComName", comName);
		bundle.putInt("PERCENT", percent);
		if (error != null) {
			bundle.putString("hkError", error);
		}
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
