/*
 * Comment input bar tied to a video player. show records the target media and listener, makes the
 * bar visible and pauses the video if it was playing, noting that in mPausedVideo; animDown hides
 * the bar and restarts the video only when this view paused it. Sending validates the text and
 * posts it with the current user's id, name and a local time stamp. On success it clears the
 * input, hides the bar and tells the listener. setIJHVPlayerFragment must be called before show
 * for any pausing to happen.
 */
package com.ixririo.videoplay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixririo.publiccomponent.task.IMediaCallBack;
import com.ixririo.publiccomponent.task.MediaResult;
import com.ixririo.publiccomponent.task.MediaTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.pelmedor.commonlib.R;
import com.pelmedor.videoplayinterface.interfaces.IJHVPlayerFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频评论框：打开时暂停视频，发送成功或收起后继续播放
 */
public class VideoCommendView extends LinearLayout implements View.OnClickListener {
    private IJHVPlayerFragment mPlayerFragment;
    private EditText mInput;
    private String mMediaId;
    private OnCommentListener mListener;
    /**
     * True only while this bar holds a pause it caused, so closing never starts a video the user
     * had paused.
     */
    private boolean mPausedVideo;

    public interface OnCommentListener {
        void onCommented();
    }

    public VideoCommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mInput = (EditText) findViewById(R.id.et_video_comment);
        findViewById(R.id.btn_video_comment_send).setOnClickListener(this);
    }

    public void setIJHVPlayerFragment(IJHVPlayerFragment playerFragment) {
        mPlayerFragment = playerFragment;
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /** 打开评论框，评论发到 mediaId */
    public void show(String mediaId, OnCommentListener listener) {
        mMediaId = mediaId;
        mListener = listener;
        setVisibility(View.VISIBLE);
        // Checked before pausing, so only a video that was actually playing gets restarted on
        // close.
        mPausedVideo = mPlayerFragment != null && mPlayerFragment.isVideoPlaying();
        if (mPausedVideo) {
            mPlayerFragment.onVideoPause();
        }
    }

    public void animDown() {
        // Hides the soft keyboard before the slide-down animation.
        CommonUtils.hideSoftInputFromWindow(mInput);
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_down));
        setVisibility(View.GONE);
        if (mPausedVideo) {
            // Cleared first, so a second animDown cannot restart the video again.
            mPausedVideo = false;
            mPlayerFragment.onVideoReStart();
        }
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed, so whitespace-only input counts as empty and is refused with a
        // toast.
        final String content = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            BaseToastV.getInstance(getContext()).showToastShort(getContext().getString(R.string.video_comment_empty));
            return;
        }
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("MediaId", mMediaId);
        req.put("UserId", ContextDTO.getCurrentUserId());
        req.put("UserName", ContextDTO.getUserName());
        req.put("Content", content);
        // The time is the device's local clock formatted to the minute with this pattern, not a
        // server time.
        req.put("Time", android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", System.currentTimeMillis()).toString());
        // Disabled while the request runs so repeated taps cannot post the same comment twice;
        // both callbacks enable it again.
        v.setEnabled(false);
        final View send = v;
        JHTaskExecutor.getInstance().addTask(new MediaTask<MediaResult>("SubmitMediaComment", req, MediaResult.class,
                new IMediaCallBack<MediaResult>() {
            @Override
            public void success(MediaResult data) {
                send.setEnabled(true);
                // A reply with IsSuccess false keeps the text and leaves the bar open, so the user
                // can retry.
                if (!data.isIsSuccess()) {
                    BaseToastV.getInstance(getContext()).showToastShort(data.getMessage());
                    return;
                }
                mInput.setText("");
                animDown();
                if (mListener != null) {
                    mListener.onCommented();
                }
            }

            @Override
            public void fail(String errMsg) {
                send.setEnabled(true);
                BaseToastV.getInstance(getContext()).showToastShort(errMsg);
            }
        }));
    }
}
