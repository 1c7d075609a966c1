/*
 * Embeds a live player chosen by a live type and play type given at construction.
 * `initLivePlayerView` maps those two ints to a factory player type, asks `LivePlayerFactory` for
 * the view and puts it as the only child of the inherited `rl_live_player` container.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jh.live.factorys.LivePlayerFactory;
import com.jh.liveinterface.contants.LiveEnum;

public class LivePlayerView_Netease extends LivePlayerViewNew{
	private int liveType;
	private int playType;
	private int maxP2Pnum;
	public LivePlayerView_Netease(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	public LivePlayerView_Netease(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LivePlayerView_Netease(Context context, int liveType, int playType, int maxP2Pnum) {
		super(context);
		this.liveType = liveType;
		this.playType = playType;
		this.maxP2Pnum = maxP2Pnum;
		initControlView();
	}

	/**
	 * liveType and playType stay 0 here, so `initLivePlayerView` falls back to the ALI player type
	 * unless 0 matches one of the enum values.
	 */
	public LivePlayerView_Netease(Context context) {
		super(context);
		initControlView();
	}

	
	@Override
	public void initLivePlayerView() {
		// The type defaults to ALI and is only remapped for ALI or GUARDDIAN with a P2P or
		// P2P_CLOUD play type. For example, ALI with P2P gives JINHERP2P, while GUARDDIAN with any
		// other play type still ends up as ALI.
		int type = LiveEnum.LiveType.ALI.getValue();
		if((LiveEnum.LiveType.ALI.getValue() == liveType || LiveEnum.LiveType.GUARDDIAN.getValue() == liveType)
				&& (LiveEnum.PlayType.P2P.getValue() == playType || LiveEnum.PlayType.P2P_CLOUD.getValue() == playType)){
			if(LiveEnum.LiveType.ALI.getValue() == liveType){
				type = LiveEnum.LiveType.JINHERP2P.getValue();
			}else if(LiveEnum.LiveType.GUARDDIAN.getValue() == liveType){
				type = LiveEnum.LiveType.GUARDDIANP2P.getValue();
			}
		}
		mLiveView = LivePlayerFactory.getLivePlayerView(getContext(), type, null);
		// If the factory returns null, the container keeps whatever it already holds.
		if(mLiveView != null){
			// Earlier player views are removed first, so the container hosts exactly one player.
			if(rl_live_player.getChildCount() > 0){
				rl_live_player.removeAllViews();
			}
			rl_live_player.addView((View)mLiveView);
		}
	}
	
	
	@Override
	public boolean isInitiative() {
		return true;
	}
}
