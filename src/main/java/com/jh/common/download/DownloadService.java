/*
 * Downloads URLs to files on a three-thread pool and reports through a DownloadListener on the
 * main thread. Each download gets its own cancel flag, stored in mRunning under its URL.
 * stopDownload sets the flag, and the copy loop checks it between chunks. A cancelled or failed
 * download deletes its partial file, and after cancellation neither success nor failed is called.
 */
package com.jh.common.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 下载文件（HTTP GET）到指定路径；进度与结果在主线程回调，可按地址取消。
 */
public class DownloadService {

	private static DownloadService sInstance;

	private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Map<String, AtomicBoolean> mRunning = new ConcurrentHashMap<String, AtomicBoolean>();

	public static synchronized DownloadService getInstance() {
		if (sInstance == null) {
			sInstance = new DownloadService();
		}
		return sInstance;
	}

	public void executeAdvanceDownloadTask(final String url, final String savePath, final DownloadListener listener) {
		final AtomicBoolean cancelled = new AtomicBoolean(false);
		// A second download of the same URL replaces this entry, so stopDownload then cancels only
		// the newest one.
		mRunning.put(url, cancelled);
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					download(url, savePath, listener, cancelled);
					if (cancelled.get()) {
						// A cancelled copy ends normally, so the flag is checked again here to
						// delete the file and skip success.
						new File(savePath).delete();
						return;
					}
					post(new Runnable() {
						@Override
						public void run() {
							listener.success(url, savePath);
						}
					});
				} catch (final Exception e) {
					new File(savePath).delete();
					// A failure that comes after cancellation is not reported.
					if (!cancelled.get()) {
						post(new Runnable() {
							@Override
							public void run() {
								listener.failed(url, e);
							}
						});
					}
				} finally {
					// The two-argument remove drops the entry only while it still maps to this
					// task's flag, so a newer download of the same URL stays registered.
					mRunning.remove(url, cancelled);
				}
			}
		});
	}

	public void stopDownload(String url) {
		AtomicBoolean cancelled = mRunning.remove(url);
		if (cancelled != null) {
			cancelled.set(true);
		}
	}

	private void download(String url, String savePath, final DownloadListener listener, AtomicBoolean cancelled)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + ": " + url);
			}
			// getContentLength is -1 when the response gives no length, and setDownAllSize then
			// receives -1.0.
			final float all = conn.getContentLength();
			post(new Runnable() {
				@Override
				public void run() {
					listener.setDownAllSize(all);
				}
			});
			File file = new File(savePath);
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				long done = 0;
				int n;
				// The flag is checked before each read, so cancelling takes effect within one
				// 8192-byte chunk.
				while (!cancelled.get() && (n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					final float size = done;
					// One main-thread post per chunk, so a 1 MB file produces at least 128
					// progress callbacks.
					post(new Runnable() {
						@Override
						public void run() {
							listener.setDownloadedSize(size);
						}
					});
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private void post(Runnable r) {
		mHandler.post(r);
	}
}
