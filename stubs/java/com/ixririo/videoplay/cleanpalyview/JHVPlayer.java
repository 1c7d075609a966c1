// 替身：视频SDK的播放器（JHVPlayer）；把 VideoView 替身和简单控制栏（播放/暂停、进度、全屏、错误文字）放进 fragment 的 RatioLayout 并驱动它们。
package com.ixririo.videoplay.cleanpalyview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixririo.videoplay.widget.RatioLayout;
import com.ixririo.videoplay.widget.VideoView;
import com.pelmedor.videoplayinterface.callback.IVideoPlayComplete;
import com.pelmedor.videoplayinterface.interfaces.IControllerShowListener;

import java.util.Locale;

public class JHVPlayer implements VideoView.Listener {
    /** 控制栏自动隐藏的时间 */
    public static final int CONTROLLER_TIMEOUT = 3000;
    private static final String KEY_POSITION = "JHVPlayer.position";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final IVPlayerFragment mFragment;
    private final VideoView mVideoView;
    private final LinearLayout mController;
    private final Button mPlayButton;
    private final Button mFullButton;
    private final TextView mTimeText;
    private IVideoPlayComplete mCompleteListener;
    private IControllerShowListener mShowListener;
    private String mPath;
    private boolean mPausedByLifecycle;

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            showController(false);
        }
    };

    public JHVPlayer(Activity activity, RatioLayout root, IVPlayerFragment fragment) {
        mFragment = fragment;
        mVideoView = new VideoView(activity);
        mVideoView.setListener(this);
        root.addView(mVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mController = new LinearLayout(activity);
        mController.setGravity(Gravity.CENTER_VERTICAL);
        mPlayButton = new Button(activity);
        mTimeText = new TextView(activity);
        mFullButton = new Button(activity);
        mController.addView(mPlayButton);
        mController.addView(mTimeText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mController.addView(mFullButton);
        root.addView(mController, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
                updateController();
                dismissControllerDelayed();
            }
        });
        mFullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.changeOrientation();
            }
        });
        mVideoView.setOnControllerTouchShow(new VideoView.OnControllerTouchShow() {
            @Override
            public void onControllerTouchShow() {
                showController(mController.getVisibility() != View.VISIBLE);
            }
        });
        updateController();
    }

    public void setVideoPlayCompleteListener(IVideoPlayComplete listener) {
        mCompleteListener = listener;
    }

    public void setControllerShowListener(IControllerShowListener listener) {
        mShowListener = listener;
    }

    public VideoView getVideoView() {
        return mVideoView;
    }

    /** 换地址：正在播放或已开始时直接播放新地址 */
    public void setVideoPath(String path) {
        boolean started = mPath != null;
        mPath = path;
        mVideoView.setVideoPath(path);
        mTimeText.setText("");
        if (started) {
            mVideoView.start();
        }
        updateController();
    }

    /** 开始播放，恢复时从保存的位置继续 */
    public void startPlay(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mVideoView.seekTo(savedInstanceState.getInt(KEY_POSITION, 0));
        }
        mVideoView.start();
        showController(true);
    }

    public void showController(boolean show) {
        mHandler.removeCallbacks(mHide);
        mController.setVisibility(show ? View.VISIBLE : View.GONE);
        updateController();
        if (mShowListener != null) {
            if (show) {
                mShowListener.onShow();
            } else {
                mShowListener.onHiden();
            }
        }
        if (show) {
            dismissControllerDelayed();
        }
    }

    /** 横屏时全屏按钮变为退出全屏 */
    public void changeControllerOrder(boolean isLandscape) {
        mFullButton.setText(isLandscape ? "退出全屏" : "全屏");
    }

    public void dismissControllerDelayed() {
        mHandler.removeCallbacks(mHide);
        if (mVideoView.isPlaying()) {
            mHandler.postDelayed(mHide, CONTROLLER_TIMEOUT);
        }
    }

    public void onPause() {
        mPausedByLifecycle = mVideoView.isPlaying();
        mVideoView.pause();
        updateController();
    }

    public void onResume() {
        if (mPausedByLifecycle) {
            mPausedByLifecycle = false;
            mVideoView.start();
            updateController();
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacks(mHide);
        mVideoView.stopPlayback();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_POSITION, mVideoView.getCurrentPosition());
    }

    /** 播放/暂停键切换播放 */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            mPlayButton.performClick();
            return true;
        }
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
    }

    private void updateController() {
        mPlayButton.setText(mVideoView.isPlaying() ? "暂停" : "播放");
        int duration = mVideoView.getDuration();
        if (duration >= 0) {
            mTimeText.setText(time(mVideoView.getCurrentPosition()) + "/" + time(duration));
        }
    }

    private static String time(int ms) {
        int s = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onPrepared(VideoView view) {
        updateController();
        dismissControllerDelayed();
    }

    @Override
    public void onCompletion(VideoView view) {
        showController(true);
        mPlayButton.setText("重播");
        if (mCompleteListener != null) {
            mCompleteListener.onComplete();
        }
    }

    @Override
    public void onError(VideoView view, int what) {
        mTimeText.setText("播放失败");
        mPlayButton.setText("播放");
        showController(true);
    }
}
