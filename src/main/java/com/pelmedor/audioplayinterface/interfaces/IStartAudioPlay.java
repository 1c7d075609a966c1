/*
 * Entry to the audio component: either a support Fragment to embed, or a separate activity started
 * with a fromWhere tag.
 */
package com.pelmedor.audioplayinterface.interfaces;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 音频组件入口
 */
public interface IStartAudioPlay {
    Fragment getAudioPlayFragment(FragmentActivity context);

    void startAudioPlayActivity(Context context, String fromWhere);
}
