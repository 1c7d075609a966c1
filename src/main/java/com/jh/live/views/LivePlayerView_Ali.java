/*
 * Player view that picks its player type from playType and liveType and builds that player into
 * rl_live_player through LivePlayerFactory. The ALI type is used by default and is switched to a
 * P2P variant for the P2P and P2P_CLOUD play types.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jh.live.factorys.LivePlayerFactory;
import com.jh.liveinterface.contants.LiveEnum;

/**
 * 阿里
 *
 */
public class LivePlayerView_Ali extends LivePlayerView {

	public LivePlayerView_Ali(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LivePlayerView_Ali(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * These fields stay 0 unless the four-argument constructor sets them; it assigns them before
	 * calling initControlView.
	 */
	private int liveType;
	private int maxP2Pnum;
	private int playType;

	public LivePlayerView_Ali(Context context, int liveType, int playType, int maxP2Pnum) {
		super(context);
		this.liveType = liveType;
		this.maxP2Pnum = maxP2Pnum;
		this.playType = playType;
		initControlView();

	}

	public LivePlayerView_Ali(Context context) {
		super(context);
		initControlView();
	}

	@Override
	public void initLivePlayerView() {

		// Worked case: playType P2P with liveType GUARDDIAN gives GUARDDIANP2P, while P2P with a
		// liveType other than ALI or GUARDDIAN keeps ALI.
		int type = LiveEnum.LiveType.ALI.getValue();
		if (LiveEnum.PlayType.P2P.getValue() == playType || LiveEnum.PlayType.P2P_CLOUD.getValue() == playType) {

			if (LiveEnum.LiveType.ALI.getValue() == liveType) {
				type = LiveEnum.LiveType.JINHERP2P.getValue();
			} else if (LiveEnum.LiveType.GUARDDIAN.getValue() == liveType) {
				type = LiveEnum.LiveType.GUARDDIANP2P.getValue();
			}
		}
		mLiveView = LivePlayerFactory.getLivePlayerView(getContext(), type, null);
		if (null != mLiveView) {
			// Any earlier player is removed first, so repeated calls leave a single player child.
			if (rl_live_player.getChildCount() > 0) {
				rl_live_player.removeAllViews();
			}
			rl_live_player.addView((View) mLiveView);
		}
	}

	@Override
	public boolean isInitiative() {
		return true;
	}

}
