/*
 * Abstract player fragment that lets hosts drive playback, full screen and orientation without
 * depending on the implementing class. In the tests, pause and restart toggle isVideoPlaying, and
 * changeOrientation switches to landscape full screen.
 */
package com.pelmedor.videoplayinterface.interfaces;

import android.support.v4.app.Fragment;

import com.pelmedor.videoplayinterface.callback.OrientationChangeListener;

/**
 * 视频播放器fragment
 */
public abstract class IJHVPlayerFragment extends Fragment {
    public abstract void changeOrientation();

    public abstract boolean isVideoPlaying();

    public abstract boolean isFullScreen();

    public abstract void setCViewInteractionListener(IControllerShowListener listener);

    public abstract void setVideoUrl(String url);

    public abstract void quitFullScreen();

    public abstract void setOrientationChangeListener(OrientationChangeListener listener);

    public abstract void onVideoPause();

    public abstract void onVideoReStart();
}
