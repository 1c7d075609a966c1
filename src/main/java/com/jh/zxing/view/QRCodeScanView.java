/*
 * Decodes QR codes on one background thread: it opens the camera, tries a preview frame about
 * every 200 ms, and on the first success reports the text once and ends. The scanThread field
 * serves as both the running flag and the owner token, and startScan and stopScan change it under
 * the view's monitor. The loop runs only while that field still points to the current thread, and
 * once the camera has been opened it is released on every exit path.
 */
package com.jh.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jh.zxing.camera.CameraManager;
import com.jh.zxing.decoding.IDecodeResult;

/**
 * 扫描视图：取相机预览帧，用zxing解码，解出后回调一次
 */
public class QRCodeScanView extends FrameLayout {
	private static final long FRAME_INTERVAL = 200;

	private IDecodeResult listener;
	private volatile Thread scanThread;

	public QRCodeScanView(Context context) {
		super(context);
	}

	public QRCodeScanView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(IDecodeResult listener) {
		this.listener = listener;
	}

	public synchronized void startScan() {
		if (scanThread != null) {
			return;
		}
		scanThread = new Thread(new Runnable() {
			@Override
			public void run() {
				scan();
			}
		}, "qrcode-scan");
		scanThread.start();
	}

	public synchronized void stopScan() {
		Thread t = scanThread;
		// Clearing the field first makes the loop condition fail even when the thread is between
		// frames; interrupt wakes it from sleep.
		scanThread = null;
		if (t != null) {
			t.interrupt();
		}
	}

	/** 按Home键离开时停止扫描并释放相机 */
	public void stopScanWithHome() {
		stopScan();
	}

	private void scan() {
		CameraManager camera = CameraManager.open();
		if (camera == null) {
			return;
		}
		QRCodeReader reader = new QRCodeReader();
		try {
			while (scanThread == Thread.currentThread()) {
				String text = decode(reader, camera.takePreviewFrame(), camera.getPreviewWidth(),
						camera.getPreviewHeight());
				if (text != null) {
					synchronized (this) {
						// Checked under the lock so that a stopScan racing with this decode wins
						// and no result is delivered.
						if (scanThread != Thread.currentThread()) {
							return;
						}
						scanThread = null;
					}
					if (listener != null) {
						// The listener runs on the scan thread, not on the UI thread.
						listener.success(text);
					}
					return;
				}
				Thread.sleep(FRAME_INTERVAL);
			}
		} catch (InterruptedException e) {
			// 停止扫描
		} finally {
			camera.release();
		}
	}

	private String decode(QRCodeReader reader, byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height,
				false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}
}
