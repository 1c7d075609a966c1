/*
 * Entry point into the audio player: one lazily created shared instance either hands out a new
 * player fragment built by class name or starts the audio play activity, passing fromWhere through
 * unchanged.
 */
package com.ixririo.audioplay.interfaces;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixririo.audioplay.activity.NewAudioPlayActivity;
import com.ixririo.audioplay.fragment.StoryPlayerFragment;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;

public class StartAudioPlay implements IStartAudioPlay {
    private static StartAudioPlay inst;
    public static StartAudioPlay getInstance(){
        if (inst==null)inst=new StartAudioPlay();
        return inst;
    }

    @Override
    public Fragment getAudioPlayFragment(FragmentActivity context) {
        // Fragment.instantiate builds a fresh fragment through its no-argument constructor on
        // every call, with no arguments bundle.
        return Fragment.instantiate(context, StoryPlayerFragment.class.getName());
    }
    @Override
    public void startAudioPlayActivity(Context context, String fromWhere) {
        NewAudioPlayActivity.startActivity(context, fromWhere);
    }
}
