/*
 * Test application that hooks MultiDexApplication's startup for Robolectric: it puts SoLoader into
 * test mode before the parent's onCreate initializes Fresco, and swaps Fresco's image decoder for
 * one built on BitmapFactory, so images from files or the stub server decode into real bitmaps.
 */
package com.jh.multidex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.soloader.SoLoader;

/** Used by Robolectric instead of MultiDexApplication (see robolectric.properties). */
public class TestApp extends MultiDexApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode(); // Fresco.initialize's SoLoader.init becomes a no-op
        // Must come after setInTestMode, because the parent's onCreate is where Fresco, and so
        // SoLoader, gets initialized.
        super.onCreate();
    }

    @Override
    protected ImagePipelineConfig.Builder frescoConfig() {
        // Keeps everything else in the parent's pipeline configuration and replaces only the
        // decoder.
        return super.frescoConfig().setImageDecoder(TestApp::decode);
    }

    /** Fresco's own decoder relies on BitmapFactory.Options.inBitmap, which Robolectric ignores. */
    static CloseableImage decode(EncodedImage image, int length, QualityInfo quality, ImageDecodeOptions options) {
        // The length and options arguments are ignored; the whole encoded stream is decoded in one
        // go.
        Bitmap bitmap = BitmapFactory.decodeStream(image.getInputStream());
        if (bitmap == null) {
            // An unreadable stream fails the request instead of producing an image without a
            // bitmap.
            throw new IllegalArgumentException("undecodable image");
        }
        // The releaser frees the bitmap when the pipeline's reference is closed; rotation and EXIF
        // orientation are passed through unchanged.
        return new CloseableStaticBitmap(bitmap, SimpleBitmapReleaser.getInstance(), quality,
                image.getRotationAngle(), image.getExifOrientation());
    }
}
