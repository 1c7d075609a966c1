/*
 * Lets other screens stop the shared audio player. getControl ignores the activity and returns
 * this object, whose stopPlay releases AudioPlayer's current player and notifies its listener.
 */
package com.ixririo.audioplay.interfaces;

import android.app.Activity;

import com.ixririo.audioplay.player.AudioPlayer;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;

/**
 * 音频播放控制：其他界面（如视频播放）用它停止正在播放的音频
 */
public class GetAudioPlayControl implements IGetAudioPlayControl, IAudioPlayControl {

    @Override
    public IAudioPlayControl getControl(Activity activity) {
        return this;
    }

    @Override
    public void stopPlay() {
        AudioPlayer.stop();
    }
}
