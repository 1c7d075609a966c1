/*
 * Records the latest key-frame time passed to setKeyFrame and reports the interpolation as frozen
 * at its end once timeToValues reaches that time; the values arrays are never written.
 */
package com.jh.testsupport;

import android.graphics.Interpolator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's legacy graphics leave android.graphics.Interpolator's native side empty, so a fading scroll bar
 * never reaches its end and redraws on every frame: idling the main looper then never returns once the fade has
 * begun. This shadow ends the interpolation at its last key frame's time (robolectric.properties registers it).
 */
@Implements(Interpolator.class)
public class ShadowKeyFrameInterpolator {

    /**
     * The largest msec seen so far. It starts at 0, so before any key frame is set every time
     * already counts as the end.
     */
    private int mEndMs;

    @Implementation
    protected void setKeyFrame(int index, int msec, float[] values, float[] blend) {
        mEndMs = Math.max(mEndMs, msec);
    }

    @Implementation
    protected Interpolator.Result timeToValues(int msec, float[] values) {
        // For example, with key frames at 0 and 250 ms, 249 gives NORMAL and 250 gives FREEZE_END.
        return msec >= mEndMs ? Interpolator.Result.FREEZE_END : Interpolator.Result.NORMAL;
    }
}
