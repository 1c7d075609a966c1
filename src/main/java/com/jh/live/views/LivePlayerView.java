/*
 * Wraps a live video player in a RelativeLayout, with a control overlay for return, share, praise,
 * full screen, play and network speed. setData or setFullScreenData registers this view as the
 * player's result callback, configures the presenter, shows a default picture, hands the params to
 * LivePlayerFactory and calls startLive. startLive shows the loading bar, starts mLiveView and
 * polls the network speed once a second. playSuccess then clears the overlays, while playFail
 * retries up to three times before asking the callback for a new URL. The flags mIsOnLiving,
 * mIsHomeKeyStop and mIsFullScreen are shared by these paths and decide how each late player
 * result is handled. initControlView must run before setData or startLive, because it creates the
 * presenter and handler they use.
 */
package com.jh.live.views;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.factorys.dtos.FactoryParamDto;
import com.jh.live.interfaces.ILivePlayerViewCallback;
import com.jh.live.personals.LiveOperatePresenter;
import com.jh.live.personals.callbacks.ILiveOperateCallback;
import com.jh.live.personals.callbacks.ILivePraiseCallback;
import com.jh.live.tasks.dtos.results.ResLiveKeysDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 封装播放器总的界面
 */
public abstract class LivePlayerView extends RelativeLayout implements View.OnClickListener, IPlayQPResultCallBack, IPlayResultCallBack
        , ILiveOperateCallback {

    /**
     * Player container looked up in initView; protected so that subclasses can reach it.
     */
    protected RelativeLayout rl_live_player;
    /**
     * Player engine used by start, stop, resize and speed calls; this class reads it but never
     * assigns it.
     */
    protected ILiveView mLiveView;

    //第一次默认播放时的高度
    private int mFirstHeight;

    private View mView;
    private LinearLayout ll_live_pic_bg;

    private TextView tv_app_name;


    private RelativeLayout rl_live_default_pic;
    private SimpleDraweeView sdv_live_default_img;

    private RelativeLayout rl_player_root;
    private View v_top_bg;
    private TextView tv_top_title;
    private ImageView iv_return;
    private ImageView iv_share;

    private LinearLayout ll_praise_load_speed;
    private ImageView iv_praise;
    private TextView tv_load_speed;

    private ImageView iv_full_screen;
    private ImageView iv_play;
    private LinearLayout ll_load_progress;


    private boolean mIsSupportBarrage = false;
    private boolean mIsSupportPlayBack = false;
    private boolean mIsSupportShare = true;
    /**
     * Set only by setFullScreenData; it makes back() go straight to the callback instead of
     * leaving full screen.
     */
    private boolean mIsInitFullScreen = false;
    /**
     * Flipped only at the end of changeFullScreen, so code inside that method still sees the old
     * mode.
     */
    private boolean mIsFullScreen = false;
    /**
     * While true, a late playSuccess ends the stream instead of revealing it.
     */
    private boolean mIsHomeKeyStop = false;
    //直播中
    private boolean mIsOnLiving = false;
    private boolean mIsPlayFailed = false;

    private ILivePlayerViewCallback mViewCallback;

    /**
     * The presenter and handler are created in initData, so they stay null until initControlView
     * runs.
     */
    private LiveOperatePresenter mPresenter;
    private Handler mHandler;
    private Runnable mRunnableHideControlView;
    private Runnable mRunnableNetSpeed;

    /**
     * Gates startLive: playback cannot begin before setData has supplied params at least once.
     */
    private boolean mIsSetData = false;

    //尝试重新播放的次数
    private int mTryStartNum = 0;

    /**
     * Every constructor funnels into initView, so the layout and the 16:9 sizing apply however the
     * view is created.
     */
    public LivePlayerView(Context context) {
        super(context);
        initView(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 初始化布局view
     *
     * @param context
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root, so mView is this view itself and the
        // layout becomes its child.
        mView = inflater.inflate(R.layout.view_live_player, this, true);

        rl_player_root = (RelativeLayout) mView.findViewById(R.id.rl_player_root);
        ll_live_pic_bg = (LinearLayout) mView.findViewById(R.id.ll_live_pic_bg);
        tv_app_name = (TextView) mView.findViewById(R.id.tv_app_name);

        rl_live_default_pic = (RelativeLayout) mView.findViewById(R.id.rl_live_default_pic);
        sdv_live_default_img = (SimpleDraweeView) mView.findViewById(R.id.sdv_live_default_img);

        rl_live_player = (RelativeLayout) mView.findViewById(R.id.rl_live_player);

        v_top_bg = mView.findViewById(R.id.v_top_bg);
        tv_top_title = (TextView) mView.findViewById(R.id.tv_top_title);
        iv_return = (ImageView) mView.findViewById(R.id.iv_return);
        iv_share = (ImageView) mView.findViewById(R.id.iv_share);

        ll_praise_load_speed = (LinearLayout) mView.findViewById(R.id.ll_praise_load_speed);
        iv_praise = (ImageView) mView.findViewById(R.id.iv_praise);
        tv_load_speed = (TextView) mView.findViewById(R.id.tv_load_speed);
        iv_full_screen = (ImageView) mView.findViewById(R.id.iv_full_screen);

        iv_play = (ImageView) mView.findViewById(R.id.iv_play);
        ll_load_progress = (LinearLayout) mView.findViewById(R.id.ll_load_progress);


        LayoutParams rootParams = (LayoutParams) rl_player_root.getLayoutParams();
        int screenW = ViewUtils.getScreenWidth(context);

        // Integer 16:9 height; for example, a 1080 px wide screen gives 1080*9/16 = 607 (607.5
        // truncated).
        mFirstHeight = screenW * 9 / 16;
        rootParams.height = mFirstHeight;


        rl_player_root.setLayoutParams(rootParams);

        // When isInitiative() is true, control setup is skipped and the caller has to invoke
        // initControlView later.
        if(!isInitiative()) {
            initControlView();
        }
    }

    public abstract boolean isInitiative();

    /**
     * Order matters: the subclass hook runs first, overlays are hidden next, then initData creates
     * the presenter and handler before the listeners can fire.
     */
    public void initControlView(){
        //将自定义控制界面放于特定view中
        initLivePlayerView();
        //默认隐藏所有控制界面
        hideControlView();

        //默认隐藏网速度
        hideLiveSpeed();

        //隐藏播放按钮
        hidePlayButtonView();

        initData();
        initListener();
    }
    /**
     * 初始化监听器
     */
    private void initListener() {
        rl_player_root.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_praise.setOnClickListener(this);
        iv_full_screen.setOnClickListener(this);

        iv_play.setOnClickListener(this);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        ///app名称
        tv_app_name.setText(AppSystem.getInstance().getAPPName());

        // Passes this view as the operate callback; initData runs again in setData once a live id
        // is known.
        mPresenter = new LiveOperatePresenter(getContext(), this);
        mPresenter.initData();

        mHandler = new Handler();
        // Reschedules itself every second only while living and while the loading bar is visible,
        // so the polling stops once playSuccess hides the bar or stopLive clears the flag.
        mRunnableNetSpeed = new Runnable() {
            @Override
            public void run() {
                if (mIsOnLiving && ll_load_progress.getVisibility() == View.VISIBLE) {
                    showLiveSpeed();
                    mHandler.postDelayed(mRunnableNetSpeed, 1000);
                }
            }
        };

        // Posted 5 seconds after the overlay is shown so that the controls auto-hide.
        mRunnableHideControlView = new Runnable() {
            @Override
            public void run() {
                hideControlView();
            }
        };

    }

    /**
     * Returns true only when it consumed the back press by leaving full screen; unlike back(), it
     * does not check mIsInitFullScreen.
     */
    public boolean onKeyGoBack() {
        if (mIsFullScreen) {
            changeFullScreen();
            return true;
        }
        return false;
    }

    /**
     * Pairs with stopLiveForHomeKeyOnResume: the flag set here makes any success result that
     * arrives meanwhile end the stream.
     */
    public void stopLiveForHomeKey() {
        mIsHomeKeyStop = true;
        stopLive();
    }


    public void stopLiveForHomeKeyOnResume() {
        mIsHomeKeyStop = false;
        startLive();
    }

    /**
     * The flag is cleared before endLive, so a playSuccess that arrives afterwards takes the
     * endLive branch.
     */
    private void stopLive() {
        if (mLiveView != null) {
            mIsOnLiving = false;
            mLiveView.endLive();
        }
    }


    /**
     * Does nothing until mLiveView exists and setData has run; otherwise it shows the loading bar,
     * starts playback, shows the controls and begins the one-second speed polling.
     */
    public void startLive() {
        mIsHomeKeyStop = false;
        if (mLiveView != null && mIsSetData) {
            mIsOnLiving = true;
            ll_load_progress.setVisibility(View.VISIBLE);
            mLiveView.startLive();

            showControlView();

            //开始获取网速
            mHandler.postDelayed(mRunnableNetSpeed, 1000);

        }
    }

    /**
     * 设置直播播放器数据并播放
     *
     * @param params
     */
    public void setFullScreenData(FactoryParamDto params, boolean isSupportBarrage, boolean isSupportPlayBack,String pic) {
        // Marks the session as full screen from the start and turns sharing off, so
        // changeFullScreen and showControlView never reveal the share icon for it.
        mIsInitFullScreen = true;
        mIsFullScreen = true;
        mIsSupportShare = false;
        LayoutParams rootParams = (LayoutParams) rl_player_root.getLayoutParams();

        showFullScreenView();
        iv_full_screen.setVisibility(GONE);

        // Width and height are swapped for landscape; a 1080x1920 portrait screen gives a width of
        // 1920 and a height of 1080.
        rootParams.height = ViewUtils.getScreenWidth(getContext());
        rootParams.width = ViewUtils.getScreenHeight(getContext());
        rl_player_root.setLayoutParams(rootParams);


      // The player is resized before setData so that it starts at landscape size.
      mLiveView.initViewSize(rootParams.width, rootParams.height);


        setData(params, isSupportBarrage, isSupportPlayBack,pic);
    }

    /**
     * 设置是否支持设置弹幕和回放
     * @param isSupportBarrage
     * @param isSupportPlayBack
     */
    public void setBarrageAndPlayBack(boolean isSupportBarrage, boolean isSupportPlayBack){
        // Only stores the flags; nothing in this class is refreshed here.
        mIsSupportBarrage = isSupportBarrage;
        mIsSupportPlayBack = isSupportPlayBack;
    }


    /**
     * 设置直播播放器数据并播放
     *
     * @param params
     */
    public void setData(FactoryParamDto params, boolean isSupportBarrage, boolean isSupportPlayBack,String pic) {
        // Set first so that the startLive call at the end is allowed to proceed.
        mIsSetData = true;

        mIsSupportBarrage = isSupportBarrage;
        mIsSupportPlayBack = isSupportPlayBack;

        // Routes both playback and QP results back to this view's playSuccess, playFail and setQP
        // methods.
        params.setiPlayQPResultCallBack(this);
        params.setiPlayResultCallBack(this);


        // The live id is set before initData, and showControlView later uses it to decide whether
        // the praise button appears.
        mPresenter.setLiveId(params.getLiveId());
        mPresenter.initData();

        tv_top_title.setText(params.getLiveName());

        // The URL in params takes priority; the pic argument is only the fallback.
        if (params != null && !TextUtils.isEmpty(params.getDefImgUrl())) {
            setDefaultImg(params.getDefImgUrl());

        } else {
            setDefaultImg(pic);
        }


        // The factory configures mLiveView from params before startLive starts it.
        LivePlayerFactory.setLiveViewParams(mLiveView, params);

         startLive();
    }

    /**
     * Marks the view as living without calling startLive; the factory receives the new keys for
     * the existing player.
     */
    public void changeLiveUrl(List<ResLiveKeysDto> resKeys) {
        mIsOnLiving = true;
        LivePlayerFactory.changeLiveUrl(mLiveView, resKeys);
    }


    /**
     * Ignored while living, so the cover cannot reappear over running video; an empty URL hides
     * the cover block.
     */
    public void setDefaultImg(String defImgUrl) {
        if (!mIsOnLiving) {
            if (TextUtils.isEmpty(defImgUrl)) {
                rl_live_default_pic.setVisibility(GONE);
            } else {
                rl_live_default_pic.setVisibility(VISIBLE);
                String imageThumbnail = DisplayUtils.urlReplaceHttps(defImgUrl);
                Uri uri = null;
                // If the https conversion yields null, a null Uri is passed to the drawee.
                if(imageThumbnail != null){
                    uri = Uri.parse(imageThumbnail);
                }
                sdv_live_default_img.setImageURI(uri);
            }
        }
    }

    public void setILivePlayerViewCallback(ILivePlayerViewCallback playerViewCallback) {
        mViewCallback = playerViewCallback;
    }

    /**
     * Only delegates; playback starts through setData or startLive, not on attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops playback before detaching, so a removed view does not keep streaming.
        stopLive();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() runs, but false is returned, so the event is still reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the tv_barrage branch does nothing.
        int viewId = v.getId();
        if (viewId == R.id.iv_return) {
            back();
        } else if (viewId == R.id.rl_player_root) {
            changeControlViewVisi();

        } else if (viewId == R.id.tv_barrage) {
            //点击了哪个弹幕位置

        } else if (viewId == R.id.iv_share) {
            //分享

            if (mViewCallback != null) {
                mViewCallback.onClickShare();
            }
        } else if (viewId == R.id.iv_praise) {
            mPresenter.livePraise();
        } else if (viewId == R.id.iv_full_screen) {
            changeFullScreen();
        } else if (viewId == R.id.iv_play) {
            // Resets the retry counter so that a manual play gets three fresh automatic retries.
            mTryStartNum = 0;
            if (mLiveView != null) {
                hidePlayButtonView();
                startLive();
            }
        }
    }

    /**
     * Branches on the current mode; the callback receives that old value, so it gets true when
     * leaving full screen.
     */
    private void changeFullScreen() {
        LayoutParams rootParams = (LayoutParams) rl_player_root.getLayoutParams();
        if (mIsFullScreen) {
            //退出全屏
            hideFullScreenView();
            if(mIsSupportShare) {
                iv_share.setVisibility(VISIBLE);
            }

            iv_full_screen.setVisibility(VISIBLE);
            // Leaving full screen restores the screen width and the 16:9 height saved in initView.
            rootParams.width = ViewUtils.getScreenWidth(getContext());
            rootParams.height = mFirstHeight;
        } else {
            //进入全屏
            showFullScreenView();
            iv_share.setVisibility(GONE);
            iv_full_screen.setVisibility(GONE);
            rootParams.height = ViewUtils.getScreenWidth(getContext());
            rootParams.width = ViewUtils.getScreenHeight(getContext());

        }
        rl_player_root.setLayoutParams(rootParams);
        //播放器刷新
      mLiveView.initViewSize(rootParams.width, rootParams.height);
        if (mViewCallback != null) {
            mViewCallback.changeFullScreen(mIsFullScreen);
        }
        // Flipped last so that the layout and the callback above act on the pre-toggle state.
        mIsFullScreen = !mIsFullScreen;

    }

    /**
     * showControlView runs first because, when the overlay was hidden, it hides tv_load_speed; the
     * lines after it make the speed visible again.
     */
    private void showLiveSpeed() {
        String netSpeed = mLiveView.getNetSpeed();
        showControlView();
        tv_load_speed.setVisibility(VISIBLE);
        tv_load_speed.setText(netSpeed);

    }

    private void hideLiveSpeed() {
        tv_load_speed.setVisibility(GONE);
    }


    /**
     * In a session opened by setFullScreenData, back always goes to the callback instead of
     * leaving full screen.
     */
    private void back() {
        //退出全屏模式
        if (mIsFullScreen && !mIsInitFullScreen) {
            changeFullScreen();
        } else if (mViewCallback != null) {
            mViewCallback.goBackFromLivePlayer();
        }
    }

    //显示或者隐藏控制界面
    private void changeControlViewVisi() {
        // The return icon's visibility serves as the marker for whether the overlay is shown.
        if (iv_return.getVisibility() == View.VISIBLE) {
            hideControlView();
        } else {
            showControlView();
        }
    }


    /**
     * Acts only when the overlay is hidden, so repeated calls while it is shown do not restart the
     * 5-second hide timer.
     */
    private void showControlView() {
        if (iv_return.getVisibility() != View.VISIBLE) {
            iv_return.setVisibility(View.VISIBLE);
            if(mIsSupportShare && !mIsFullScreen) {
                iv_share.setVisibility(View.VISIBLE);
            }
            ll_praise_load_speed.setVisibility(View.VISIBLE);
            // Praise is shown only when the presenter holds a non-empty live id.
            if (TextUtils.isEmpty(mPresenter.getLiveId())) {
                iv_praise.setVisibility(GONE);
            } else {
                iv_praise.setVisibility(View.VISIBLE);
            }

            tv_load_speed.setVisibility(GONE);

            if(mIsFullScreen) {
                showFullScreenView();
                iv_full_screen.setVisibility(GONE);
            }else {
                iv_full_screen.setVisibility(View.VISIBLE);
            }

            // Removing before posting keeps at most one pending auto-hide.
            mHandler.removeCallbacks(mRunnableHideControlView);
            mHandler.postDelayed(mRunnableHideControlView, 5000);
        }

    }

    private void hideControlView() {
        if (iv_return.getVisibility() != View.GONE) {
            iv_return.setVisibility(View.GONE);
            iv_share.setVisibility(View.GONE);
            ll_praise_load_speed.setVisibility(View.GONE);

            iv_full_screen.setVisibility(View.GONE);

            // In full screen, the title bar hides along with the other controls.
            if(mIsFullScreen || mIsInitFullScreen) {
                hideFullScreenView();
            }
        }

    }

    private void showPlayButtonView() {
        iv_play.setVisibility(VISIBLE);

    }

    private void hidePlayButtonView() {
        iv_play.setVisibility(GONE);
    }


    private void showFullScreenView() {
        v_top_bg.setVisibility(View.VISIBLE);
        tv_top_title.setVisibility(View.VISIBLE);
    }

    private void hideFullScreenView() {
        v_top_bg.setVisibility(View.GONE);
        tv_top_title.setVisibility(View.GONE);
    }


    /**
     * Called by the presenter to swap the praise icon.
     */
    @Override
    public void setPraiseResource(int praiseResource) {
        iv_praise.setImageResource(praiseResource);
    }

    public void setPraiseCallBack(ILivePraiseCallback praiseCallBack) {
        mPresenter.setPraiseCallBack(praiseCallBack);

    }

    @Override
    public void setPraiseNum(boolean isSuccess) {

    }

    /**
     * A success is accepted only while living and not stopped by the home key; otherwise the
     * stream is ended at once.
     */
    @Override
    public void playSuccess() {
        if (!mIsHomeKeyStop && mIsOnLiving) {
            mIsPlayFailed = false;
            // A success resets the retry budget for the next failure sequence.
            mTryStartNum = 0;
            ll_live_pic_bg.setVisibility(View.GONE);
            rl_live_default_pic.setVisibility(View.GONE);
            ll_load_progress.setVisibility(View.GONE);

            hideControlView();
            hideLiveSpeed();
            hidePlayButtonView();
            if (mViewCallback != null) {
                mViewCallback.playSuccess();
            }
        } else {
            mLiveView.endLive();
        }


    }

    /**
     * Counts retries: failures seen with the counter at 0, 1 and 2 restart playback, and the
     * fourth failure gives up and shows the play button.
     */
    @Override
    public void playFail(String errorMsg) {
        mIsOnLiving = false;
        mIsPlayFailed = true;
        if(mTryStartNum < 3) {
            mTryStartNum++;
            startLive();
        }else {
            // endLive here runs only when a callback is registered.
            if (mViewCallback != null) {
                mViewCallback.getNewLiveUrl();
                mLiveView.endLive();
            }
            ll_load_progress.setVisibility(View.GONE);
            showPlayButtonView();
            showControlView();
        }

    }

    @Override
    public void setQPSuccess() {

    }

    @Override
    public void setQPFail(String msg) {

    }

    /**
     * Subclass hook called at the start of initControlView, before the controls are hidden and the
     * listeners are attached.
     */
    public abstract void initLivePlayerView();

}
