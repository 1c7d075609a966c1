/*
 * Keeps a single process-wide MediaPlayer in static fields, so starting a new URL always releases
 * the previous player first. play creates the player and prepares it asynchronously; playback
 * starts only in the prepared callback, and mPrepared guards resume and isPlaying until then. stop
 * and fail both release the player and clear the URL, and every state change is pushed to the one
 * registered Listener.
 */
package com.ixririo.audioplay.player;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 全局唯一的音频播放：同一时间只播一个音频，界面关闭后仍可由 IAudioPlayControl 停止
 */
public class AudioPlayer {
    public interface Listener {
        /** 状态变化：准备好开始播放、暂停、播完、出错或被停止 */
        void onStateChanged();
    }

    private static MediaPlayer mPlayer;
    private static String mUrl;
    private static boolean mPrepared;
    private static boolean mFailed;
    private static Listener mListener;

    public static void setListener(Listener listener) {
        mListener = listener;
    }

    /** 播放 url；已在播放同一地址时不重新开始 */
    public static void play(String url) {
        // The same URL with a live player only resumes, so a prepared, paused player continues
        // from its position rather than reloading.
        if (url.equals(mUrl) && mPlayer != null) {
            resume();
            return;
        }
        // Releases any previous player and notifies, so the listener briefly sees a stopped state
        // before the new one starts.
        stop();
        mUrl = url;
        mFailed = false;
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                mp.start();
                notifyChanged();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyChanged();
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                fail();
                return true;
            }
        });
        try {
            mPlayer.setDataSource(url);
            // Returns immediately, and onPrepared or onError arrives later. If setDataSource or
            // prepareAsync throws, the catch routes that into fail.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    public static void pause() {
        if (isPlaying()) {
            mPlayer.pause();
            notifyChanged();
        }
    }

    public static void resume() {
        // mPrepared is checked first because calling start on an unprepared MediaPlayer is an
        // illegal state.
        if (mPlayer != null && mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            notifyChanged();
        }
    }

    public static void stop() {
        // Does nothing and sends no notification when no player is loaded. mFailed is left
        // unchanged, so a failure stays reported until the next play.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mUrl = null;
            mPrepared = false;
            notifyChanged();
        }
    }

    public static boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public static boolean isFailed() {
        return mFailed;
    }

    public static String getUrl() {
        return mUrl;
    }

    /**
     * Unlike stop, this notifies even when no player exists, and it sets mFailed so listeners show
     * the error.
     */
    private static void fail() {
        mFailed = true;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mUrl = null;
            mPrepared = false;
        }
        notifyChanged();
    }

    private static void notifyChanged() {
        if (mListener != null) {
            mListener.onStateChanged();
        }
    }
}
