/*
 * Loads images into ImageViews on two background threads and keeps them in an 8 MB LRU cache keyed
 * by URL plus requested size. display sets the view's tag and default image, then returns at once
 * on a cache hit. Otherwise it downloads, decodes with power-of-two subsampling, caches the bitmap
 * and posts it back to the main thread. The tag check there drops a result for a view that has
 * since been given another URL.
 */
package com.jh.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：先显示默认图，后台下载并按宽高缩小解码，缓存在内存中，再显示到ImageView上。
 * ImageView的tag记下最后请求的地址，复用的视图不会显示旧图。
 */
public class ImageLoader {
	private static ImageLoader mInstance;
	/**
	 * The budget is in bytes because sizeOf uses getByteCount, so 8 MB holds two 1024x1024
	 * ARGB_8888 bitmaps of 4 MB each.
	 */
	private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ImageLoader();
		}
		return mInstance;
	}

	public static void load(Context context, ImageView imageView, String url, int defResId, int width, int height) {
		getInstance(context).display(imageView, url, defResId, width, height);
	}

	public void load1(ImageView imageView, String url, int defResId) {
		display(imageView, url, defResId, 0, 0);
	}

	/** 只下载到缓存，不显示 */
	public void preLoadImage(String url, int width, int height) {
		display(null, url, 0, width, height);
	}

	private void display(final ImageView imageView, final String url, int defResId, final int width, final int height) {
		if (imageView != null) {
			// The tag is set before the empty-URL check, so an empty URL still stops a pending
			// load from drawing into this view.
			imageView.setTag(url);
			if (defResId != 0) {
				imageView.setImageResource(defResId);
			}
		}
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// The key includes the size, so the same URL requested at 0x0 and at 100x100 is downloaded
		// and stored twice.
		Bitmap cached = mCache.get(key(url, width, height));
		if (cached != null) {
			if (imageView != null) {
				imageView.setImageBitmap(cached);
			}
			return;
		}
		// Two requests for the same uncached key each start their own download.
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url, width, height);
				if (bitmap == null) {
					return;
				}
				mCache.put(key(url, width, height), bitmap);
				if (imageView != null) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// Runs on the main thread, where setTag is also called, so the
							// comparison sees the latest request for this view.
							if (url.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				}
			}
		});
	}

	private static String key(String url, int width, int height) {
		return url + "@" + width + "x" + height;
	}

	private static Bitmap download(String url, int width, int height) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// A non-200 response or any exception gives null, which leaves the default image in
			// place and caches nothing.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			byte[] data = out.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// When width or height is 0, as with load1, the image is decoded at full size.
			if (width > 0 && height > 0) {
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				int sample = 1;
				// Example: a 1000x800 image with a 200x200 target. Sample 2 passes (500, 400) and
				// sample 4 passes (250, 200), but 8 fails (125), so inSampleSize is 4 and both
				// sides stay at least the target.
				while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
					sample *= 2;
				}
				options.inSampleSize = sample;
				options.inJustDecodeBounds = false;
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
