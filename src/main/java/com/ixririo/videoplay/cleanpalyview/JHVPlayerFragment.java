/*
 * Hosts the video player inside a RatioLayout. The path and listeners are kept in fields until
 * onViewCreated creates the JHVPlayer; from then on the setters forward them directly. Lifecycle
 * calls, key events and saved state are passed on to the player. Orientation is toggled through
 * the activity's requested orientation, and audio focus is held from onStart to onStop.
 */
package com.ixririo.videoplay.cleanpalyview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.videoplay.widget.RatioLayout;
import com.ixririo.videoplay.widget.VideoView;
import com.pelmedor.commonlib.R;
import com.pelmedor.videoplayinterface.callback.IVideoPlayComplete;
import com.pelmedor.videoplayinterface.callback.OrientationChangeListener;
import com.pelmedor.videoplayinterface.interfaces.IControllerShowListener;
import com.pelmedor.videoplayinterface.interfaces.IJHVPlayerFragment;

/**
 * 播放器的主控件
 */
public class JHVPlayerFragment extends IJHVPlayerFragment implements IVPlayerFragment {

    //控制器监听
    private IControllerShowListener mShowListener;
    //视频完成监听
    private IVideoPlayComplete completeListener;
    //横竖屏监听
    private OrientationChangeListener orientListener;
    //播放地址
    private String mVideoPath;
    //播放器
    private JHVPlayer mPlayer;
    //监听屏幕触摸事件
    private VideoView.OnControllerTouchShow onControllerTouchShow;
    //竖屏长宽比
    private static final float WIDTH_RATIO = 16.0f;
    /**
     * 16/9 gives a portrait ratio of about 1.78.
     */
    private static final float HEIGHT_RATIO = 9.0f;
    //横屏长宽比
    private static final float WIDTH_RATIO_Land = 4.0f;
    /**
     * 4/3 gives a landscape ratio of about 1.33.
     */
    private static final float HEIGHT_RATIO_Land = 3.0f;

    /**
     * The framework recreates fragments through a public no-argument constructor, so state is
     * passed through setters instead.
     */
    public JHVPlayerFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path saved by onSaveInstanceState under the same key.
        if (savedInstanceState != null) {
            mVideoPath = savedInstanceState.getString("mVideoPath");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.jhvplayfragmentlayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RatioLayout rootView = (RatioLayout) findViewById(R.id.movie_view_root);
        //设置竖屏时播放器窗口播放高宽
        float ratio = WIDTH_RATIO / HEIGHT_RATIO;
        //设置横屏时播放器窗口播放高宽
        float ratioLand = WIDTH_RATIO_Land / HEIGHT_RATIO_Land;

        rootView.setRatio(ratio);
        rootView.setRatioLand(ratioLand);

        // The player exists only from here on. The path, completion listener and show listener
        // stored earlier are handed over now.
        mPlayer = new JHVPlayer(getActivity(), rootView, this);
        mPlayer.setVideoPlayCompleteListener(completeListener);
        mPlayer.setVideoPath(mVideoPath);
        // Receives the same bundle that onSaveInstanceState filled through mPlayer, so a recreated
        // player can pick up its earlier state.
        mPlayer.startPlay(savedInstanceState);
        if (mShowListener != null) {
            mPlayer.setControllerShowListener(mShowListener);
        }
        // Arranges the controller for the orientation at creation time, since
        // onConfigurationChanged only covers later rotations.
        updateUI(isLand());
        // A touch listener set after this point is only stored, because it is applied here alone.
        if (mPlayer.getVideoView() != null) {
            mPlayer.getVideoView().setOnControllerTouchShow(
                    onControllerTouchShow);
        }
    }

    private View findViewById(int id) {
        // getView is only available once onCreateView has returned, so this helper works only from
        // onViewCreated on.
        return getView().findViewById(id);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 横竖屏切换，始终显示控制区域
        mPlayer.showController(true);
        // 切换状态
        boolean isLandscape = isLand();
        updateUI(isLandscape);
    }

    public JHVPlayer getVideoPlayer() {
        return this.mPlayer;
    }

    private void updateUI(boolean isLandscape) {
        // Rearranges the controller for the new orientation, then tells the listener, which in the
        // activity hides the top bar in landscape.
        mPlayer.changeControllerOrder(isLandscape);
        if (orientListener != null) {
            orientListener.change(isLandscape);
        }
    }

    @Override
    @SuppressLint("InlinedApi")
    public void changeOrientation() {
        // From portrait, sensor landscape lets either landscape side follow the device. Any other
        // requested orientation, including an unspecified one, goes to portrait.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * In landscape this rotates back and returns true to consume the press. Otherwise it returns
     * false so the caller handles back.
     */
    public boolean onBackPressed() {
        if (isLand()) {
            changeOrientation();
            return true;
        }
        return false;
    }
    /**
     * Reads the orientation through Utils.isLand, while isFullScreen reads the requested
     * orientation instead.
     */
    private boolean isLand() {
        return Utils.isLand(getActivity());
    }

    @Override
    public void onStart() {
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Passing null as the listener here matches the null given to abandonAudioFocus in onStop,
        // which identifies the same request.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onStart();
    }

    @Override
    public void onStop() {
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(null);
        super.onStop();
    }

    @Override
    public void onPause() {
        // The player is paused before the fragment's own pause.
        mPlayer.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mPlayer.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The player's state and the path share one bundle; the "mVideoPath" key must match the
        // reads in onCreate and onInflate.
        mPlayer.onSaveInstanceState(outState);
        outState.putString("mVideoPath", mVideoPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs,
                          Bundle savedInstanceState) {
        // Covers the case where the fragment is declared in a layout, reading the same saved key.
        if (savedInstanceState != null) {
            mVideoPath = savedInstanceState.getString("mVideoPath");
        }
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Releases the player before the fragment itself is destroyed.
        mPlayer.onDestroy();
        super.onDestroy();
    }

    /**
     * Fragments get no key events from the framework, so these act only when a caller passes
     * events in.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mPlayer.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mPlayer.onKeyUp(keyCode, event);
    }

    public void setOnControllerTouchShow(VideoView.OnControllerTouchShow onControllerTouchShow) {
        this.onControllerTouchShow = onControllerTouchShow;
    }

    public void dismissControllerDelayed() {
        if (mPlayer != null) {
            mPlayer.dismissControllerDelayed();
        }
    }

    @Override
    public boolean isVideoPlaying() {
        return mPlayer.getVideoView().isPlaying();
    }

    @Override
    public boolean isFullScreen() {
        // Any requested orientation other than portrait counts as full screen, including sensor
        // landscape.
        return getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
    //设置监听
    @Override
    public void setCViewInteractionListener(IControllerShowListener listener) {
        // Before onViewCreated the listener is only stored; afterwards it also goes straight to
        // the player.
        this.mShowListener = listener;
        if (mPlayer != null) {
            mPlayer.setControllerShowListener(mShowListener);
        }
    }
    //设置视频播放路径
    @Override
    public void setVideoUrl(String url) {
        // Before the player exists, the path is only stored for onViewCreated. Afterwards, such as
        // on a video switch, it goes to the player at once.
        this.mVideoPath = url;
        if (mPlayer != null) {
            mPlayer.setVideoPath(mVideoPath);
        }
    }
    //退出全屏
    @Override
    public void quitFullScreen() {
        // The activity calls this only while isFullScreen is true, so the toggle lands on
        // portrait.
        changeOrientation();
    }
    //横竖屏监听
    @Override
    public void setOrientationChangeListener(OrientationChangeListener listener) {
        // Not passed to the player; updateUI reads it on creation and on each configuration
        // change.
        this.orientListener = listener;
    }
    @Override
    public void onVideoPause() {
        // Reuses this fragment's onPause path, which pauses the player.
        onPause();
    }

    @Override
    public void onVideoReStart() {
        onResume();
    }

}
