// 替身：视频SDK的播放视图（解码器和渲染器）；从媒体（HTTP 或本地文件）的 MP4 mvhd 读出时长，按时钟推进位置来播放。
// 回报准备完成、播放结束和错误。不解码画面：画面是一块黑色视图。
package com.ixririo.videoplay.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoView extends FrameLayout {
    /** 播放出错：无法读取媒体 */
    public static final int ERROR_IO = -1004;
    /** 播放出错：不支持的格式 */
    public static final int ERROR_UNSUPPORTED = -1010;
    private static final int TICK = 100;
    private static final int HEADER_MAX = 64 * 1024;

    public interface OnControllerTouchShow {
        void onControllerTouchShow();
    }

    public interface Listener {
        void onPrepared(VideoView view);

        void onCompletion(VideoView view);

        void onError(VideoView view, int what);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnControllerTouchShow mTouchShow;
    private Listener mListener;
    private String mPath;
    private int mDuration = -1;
    private int mPosition;
    private long mStartedAt;
    private boolean mPlaying;
    private boolean mWantPlay;
    private int mGeneration;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            if (getCurrentPosition() >= mDuration) {
                mPosition = mDuration;
                mPlaying = false;
                mWantPlay = false;
                if (mListener != null) {
                    mListener.onCompletion(VideoView.this);
                }
                return;
            }
            mHandler.postDelayed(this, TICK);
        }
    };

    public VideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setOnControllerTouchShow(OnControllerTouchShow touchShow) {
        mTouchShow = touchShow;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mTouchShow != null) {
            mTouchShow.onControllerTouchShow();
        }
        return true;
    }

    /** 换新的媒体：停止当前播放，位置归零 */
    public void setVideoPath(String path) {
        stopPlayback();
        mPath = path;
    }

    public void start() {
        if (mPath == null) {
            return;
        }
        mWantPlay = true;
        if (mDuration < 0) {
            prepare();
            return;
        }
        if (mPosition >= mDuration) {
            mPosition = 0;
        }
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void pause() {
        mWantPlay = false;
        if (mPlaying) {
            mPosition = getCurrentPosition();
            mPlaying = false;
            mHandler.removeCallbacks(mTick);
        }
    }

    public void seekTo(int msec) {
        boolean playing = mPlaying;
        pause();
        mPosition = mDuration < 0 ? msec : Math.max(0, Math.min(msec, mDuration));
        if (playing) {
            start();
        }
    }

    public void stopPlayback() {
        pause();
        mGeneration++;
        mDuration = -1;
        mPosition = 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public int getCurrentPosition() {
        if (!mPlaying) {
            return mPosition;
        }
        return (int) Math.min(mDuration, mPosition + SystemClock.uptimeMillis() - mStartedAt);
    }

    /** 未准备好时为-1 */
    public int getDuration() {
        return mDuration;
    }

    private void prepare() {
        final int generation = mGeneration;
        final String path = mPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int duration;
                try {
                    duration = readDuration(path);
                } catch (IOException e) {
                    duration = ERROR_IO;
                }
                final int result = duration;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != mGeneration) {
                            return;
                        }
                        if (result < 0) {
                            mWantPlay = false;
                            if (mListener != null) {
                                mListener.onError(VideoView.this, result);
                            }
                            return;
                        }
                        mDuration = result;
                        if (mWantPlay) {
                            start();
                        }
                        if (mListener != null) {
                            mListener.onPrepared(VideoView.this);
                        }
                    }
                });
            }
        }, "VideoView-prepare").start();
    }

    /** 读取媒体头部的 mvhd：时间刻度与时长换算为毫秒 */
    private static int readDuration(String path) throws IOException {
        InputStream in;
        HttpURLConnection conn = null;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return ERROR_IO;
            }
            in = conn.getInputStream();
        } else {
            in = new FileInputStream(path);
        }
        byte[] head = new byte[HEADER_MAX];
        int len = 0;
        try {
            int n;
            while (len < head.length && (n = in.read(head, len, head.length - len)) > 0) {
                len += n;
            }
        } finally {
            in.close();
            if (conn != null) {
                conn.disconnect();
            }
        }
        for (int i = 0; i + 32 <= len; i++) {
            if (head[i] == 'm' && head[i + 1] == 'v' && head[i + 2] == 'h' && head[i + 3] == 'd') {
                DataInputStream data = new DataInputStream(new java.io.ByteArrayInputStream(head, i + 4, len - i - 4));
                int version = data.readUnsignedByte();
                data.skipBytes(3);
                long timescale;
                long duration;
                if (version == 1) {
                    data.skipBytes(16);
                    timescale = data.readInt() & 0xffffffffL;
                    duration = data.readLong();
                } else {
                    data.skipBytes(8);
                    timescale = data.readInt() & 0xffffffffL;
                    duration = data.readInt() & 0xffffffffL;
                }
                if (timescale == 0) {
                    return ERROR_UNSUPPORTED;
                }
                return (int) (duration * 1000 / timescale);
            }
        }
        return ERROR_UNSUPPORTED;
    }
}
