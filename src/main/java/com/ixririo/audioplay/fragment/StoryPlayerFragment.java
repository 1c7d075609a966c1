/*
 * Loads the audio list for the entry passed as fromWhere, shows the first item's title, plays it
 * through the shared static AudioPlayer and turns the button into a play/pause toggle. While its
 * view exists, the fragment is AudioPlayer's only listener, so player events (prepared, completed,
 * error, stopped) redraw the button text and state line through onStateChanged. mMedia stays null
 * until the list arrives, which keeps the button disabled and onStateChanged silent until then.
 */
package com.ixririo.audioplay.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixririo.audioplay.player.AudioPlayer;
import com.ixririo.publiccomponent.task.IMediaCallBack;
import com.ixririo.publiccomponent.task.MediaTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音频播放：取入口（fromWhere）的音频列表，播放第一个，显示标题，播放/暂停
 */
public class StoryPlayerFragment extends Fragment implements View.OnClickListener, AudioPlayer.Listener {
    public static final String FROM_WHERE = "fromWhere";
    private TextView mTitle;
    private TextView mState;
    private Button mPlay;
    private MediaDTO mMedia;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_story_player, container, false);
        mTitle = (TextView) view.findViewById(R.id.tv_audio_title);
        mState = (TextView) view.findViewById(R.id.tv_audio_state);
        mPlay = (Button) view.findViewById(R.id.btn_audio_play);
        mPlay.setOnClickListener(this);
        // Stays disabled until loadAudio's success sets mMedia, because onClick dereferences
        // mMedia without a null check.
        mPlay.setEnabled(false);
        // Replaces any earlier listener, since AudioPlayer keeps only one.
        AudioPlayer.setListener(this);
        loadAudio();
        return view;
    }

    private void loadAudio() {
        Map<String, Object> req = new HashMap<String, Object>();
        // Missing arguments or a missing key send an empty FromWhere rather than null.
        req.put("FromWhere", getArguments() == null ? "" : getArguments().getString(FROM_WHERE, ""));
        mState.setText(R.string.audio_loading);
        JHTaskExecutor.getInstance().addTask(new MediaTask<List<MediaDTO>>("GetAudioList", req,
                new TypeToken<List<MediaDTO>>() { }.getType(), new IMediaCallBack<List<MediaDTO>>() {
            @Override
            public void success(List<MediaDTO> data) {
                // The callback arrives on the main thread after the request finishes. If the
                // fragment has been detached by then, its views must not be touched.
                if (getActivity() == null) {
                    return;
                }
                if (data.isEmpty()) {
                    mState.setText(R.string.audio_none);
                    return;
                }
                mMedia = data.get(0);
                mTitle.setText(mMedia.getTitle());
                mPlay.setEnabled(true);
                // If this URL is already the player's current one, play resumes it instead of
                // restarting.
                AudioPlayer.play(mMedia.getMediaUrl());
                // The player reports again once preparation finishes. This call shows the state
                // right away: not playing yet with the same URL gives the paused text, or the
                // failed text if setDataSource threw.
                onStateChanged();
            }

            @Override
            public void fail(String errMsg) {
                if (getActivity() != null) {
                    mState.setText(errMsg);
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Three cases: a playing player pauses; a player still holding this URL resumes from its
        // position; otherwise, after a stop from another screen or an error cleared the URL, a new
        // player is created.
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.pause();
        } else if (mMedia.getMediaUrl().equals(AudioPlayer.getUrl())) {
            AudioPlayer.resume();
        } else {
            AudioPlayer.play(mMedia.getMediaUrl());
        }
        onStateChanged();
    }

    @Override
    public void onStateChanged() {
        // mState is cleared in onDestroyView, and mMedia is null before the list loads; either way
        // there is nothing to update.
        if (mState == null || mMedia == null) {
            return;
        }
        boolean playing = AudioPlayer.isPlaying();
        mPlay.setText(playing ? R.string.audio_pause : R.string.audio_play);
        // Failure takes precedence, so after an error the line reads failed while the button
        // offers play.
        if (AudioPlayer.isFailed()) {
            mState.setText(R.string.audio_failed);
        } else if (playing) {
            mState.setText(R.string.audio_playing);
        } else if (mMedia.getMediaUrl().equals(AudioPlayer.getUrl())) {
            mState.setText(R.string.audio_paused);
        } else {
            mState.setText(R.string.audio_stopped);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches so later player events (the audio can keep playing after the view is gone) do
        // not reach dead views. Setting mState to null makes any stray onStateChanged return
        // early.
        AudioPlayer.setListener(null);
        mState = null;
        super.onDestroyView();
    }
}
