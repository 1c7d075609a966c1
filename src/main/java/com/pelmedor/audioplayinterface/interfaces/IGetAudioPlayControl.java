/*
 * Supplies the audio play control associated with a given activity.
 */
package com.pelmedor.audioplayinterface.interfaces;

import android.app.Activity;

/**
 * 获取音频播放控制
 */
public interface IGetAudioPlayControl {
    IAudioPlayControl getControl(Activity activity);
}
