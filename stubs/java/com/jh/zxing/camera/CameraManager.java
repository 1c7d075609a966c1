// 替身：扫码器的设备相机；预览帧读自系统属性 "qrcode.camera.image" 指定的图像文件（PNG/JPEG 均可）。
// 以类似 NV21 的帧（亮度平面）交付，与相机预览的交付方式相同。
package com.jh.zxing.camera;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CameraManager {
	public static final String IMAGE_SETTING = "qrcode.camera.image";

	private int width;
	private int height;
	private byte[] frame;

	/** 打开相机；没有可读的图像时返回null */
	public static CameraManager open() {
		String path = System.getProperty(IMAGE_SETTING);
		if (path == null || path.length() == 0) {
			return null;
		}
		try {
			BufferedImage image = ImageIO.read(new File(path));
			if (image == null) {
				return null;
			}
			CameraManager camera = new CameraManager();
			camera.width = image.getWidth();
			camera.height = image.getHeight();
			// Only luminance is filled and the chroma half stays zero, unlike camera NV21;
			// takePreviewFrame returns this same still image on every call.
			camera.frame = new byte[camera.width * camera.height * 3 / 2];
			for (int y = 0; y < camera.height; y++) {
				for (int x = 0; x < camera.width; x++) {
					int rgb = image.getRGB(x, y);
					int lum = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
					camera.frame[y * camera.width + x] = (byte) lum;
				}
			}
			return camera;
		} catch (IOException e) {
			return null;
		}
	}

	public int getPreviewWidth() {
		return width;
	}

	public int getPreviewHeight() {
		return height;
	}

	/** 取一帧预览（NV21） */
	public byte[] takePreviewFrame() {
		return frame.clone();
	}

	public void release() {
		frame = null;
	}
}
