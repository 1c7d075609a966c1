/*
 * Player view that creates an IEMU-type player through LivePlayerFactory and makes it the only
 * child of rl_live_player. Because isInitiative returns false, the LivePlayerViewNew constructor
 * runs initControlView immediately, so the player and controls are ready once any constructor
 * returns.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jh.live.factorys.LivePlayerFactory;
import com.jh.liveinterface.contants.LiveEnum;

/**
 * Same player as LivePlayerView_FenvaVel, built on LivePlayerViewNew.
 */
public class LivePlayerView_FenvaVel_New extends LivePlayerViewNew {

    public LivePlayerView_FenvaVel_New(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LivePlayerView_FenvaVel_New(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayerView_FenvaVel_New(Context context) {
        super(context);
    }

    @Override
    public void initLivePlayerView() {
        // Called from the superclass constructor, before this class's constructor body runs, so it
        // must not depend on fields of this class.
        mLiveView = LivePlayerFactory.getLivePlayerView(getContext(), LiveEnum.LiveType.IEMU.getValue(), null);
        if (null != mLiveView) {
            // Any earlier player is removed first, so the container never holds two players.
            if (rl_live_player.getChildCount() > 0) {
                rl_live_player.removeAllViews();
            }
            rl_live_player.addView((View) mLiveView);
        }
    }

    @Override
    public boolean isInitiative() {
        return false;
    }

}
