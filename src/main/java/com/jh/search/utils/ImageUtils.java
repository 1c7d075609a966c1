/*
 * Returns a new bitmap rotated by the given degrees with filtering. A 100x50 source rotated 90
 * degrees gives 50x100, and the source bitmap is left unchanged.
 */
package com.jh.search.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 旋转图片
     */
    public static Bitmap ImageRotate(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
