/*
 * Abstract RelativeLayout that wraps a live-video player with an overlay of return, share, praise,
 * full-screen, play and report buttons, and drives start, stop, retry and full-screen switching.
 * The constructor inflates the layout and sizes the root to a 16:9 portrait height. If
 * isInitiative returns false, initControlView runs right away; otherwise the subclass must call
 * it, because it creates the presenter, the Handler and, through initLivePlayerView, the player.
 * setData or setFullScreenData hands stream parameters to the player and registers this view for
 * play results, and playSuccess and playFail then update the overlay, retry, or ask the host
 * callback for a new URL. Flags such as mIsOnLiving, mIsHomeKeyStop and mIsFullScreen are shared
 * between these paths and decide how each result is handled.
 */
package com.jh.live.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.factorys.dtos.FactoryParamDto;
import com.jh.live.interfaces.ILivePlayerViewNewCallback;
import com.jh.live.personals.LiveOperateNewPresenter;
import com.jh.live.personals.callbacks.ILiveOperateCallback;
import com.jh.live.personals.callbacks.ILivePraiseCallback;
import com.jh.live.tasks.dtos.results.ResLiveKeysDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * Subclasses must assign mLiveView in initLivePlayerView and add it to rl_live_player.
 * setFullScreenData, changeFullScreen, playSuccess and playFail use mLiveView without a null
 * check.
 */
public abstract class LivePlayerViewNew extends RelativeLayout implements View.OnClickListener, IPlayQPResultCallBack,
        IPlayResultCallBack, ILiveOperateCallback {
    private RelativeLayout rl_player_root;// 顶层布局

    private SimpleDraweeView sdv_live_default_img;// 默认图片
    protected RelativeLayout rl_live_player;//直播播放器容器
    private View v_top_bg;// 顶部透明背景
    private TextView tv_top_title;// 顶部标题
    private ImageView iv_return;
    private ImageView iv_share;// 分享
    private ImageView iv_praise;// 点赞
    private ImageView iv_full_screen;// 全屏
    private ImageView iv_play;// 开始播放
    private ImageView lsdp_iv_report;
    private LinearLayout ll_load_progress;// 加载进度条
    protected ILiveView mLiveView;
    private LiveOperateNewPresenter mPresenter;
    private Handler mHandler;

    /**
     * Computed once in initView; changeFullScreen restores this height when leaving full screen.
     */
    private int mFirstHeight;// 初始竖屏时 高

    /**
     * Created in initData; showControlView(true) reposts it so the controls hide five seconds
     * after they are shown.
     */
    private Runnable mRunnableHideControlView;// 根据handler隐藏控制器
    private Runnable mRunnableNetSpeed;
    private boolean mIsSupportBarrage = false;
    private boolean mIsSupportPlayBack = false;
    private boolean mIsSupportShare = true;

    /**
     * Set only by setFullScreenData; while it is true, back() hands control to the host instead of
     * dropping to portrait.
     */
    private boolean mIsInitFullScreen = false;// 是否进入时就是 全屏状态
    private boolean mIsFullScreen = false;// 是否全屏状态
    /**
     * While true, playSuccess ends playback instead of showing it, so a result that arrives after
     * leaving the page is not displayed.
     */
    private boolean mIsHomeKeyStop = false;// 是否跳转到其他界面了。
    /**
     * True from startLive or changeLiveUrl until stopLive or playFail. playSuccess requires it,
     * and setDefaultImg leaves the image alone while it is set.
     */
    private boolean mIsOnLiving = false;
    private boolean mIsPlayFailed = false;
    /**
     * startLive does nothing until setData has run at least once.
     */
    private boolean mIsSetData = false;
    /**
     * Number of automatic restarts after playFail; playSuccess and the play button reset it to 0.
     */
    private int mTryStartNum = 0;
    private ILivePlayerViewNewCallback mViewCallback;
    private View mView;
    /**
     * Cleared through setErrorImg; while false, taps on the player no longer toggle the controls.
     */
    private boolean isShow = true;

    public LivePlayerViewNew(Context context) {
        super(context);
        initView(context);
    }

    public LivePlayerViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivePlayerViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Worked example: a screen 1080 pixels wide gives mFirstHeight = 1080 * 9 / 16 = 607, because
     * integer division drops the .5.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_live_player_new, this, true);
        rl_player_root = (RelativeLayout) mView.findViewById(R.id.rl_lsdp_player_root);
        sdv_live_default_img = (SimpleDraweeView) mView.findViewById(R.id.lsdp_default_img);
        sdv_live_default_img.setVisibility(View.VISIBLE);
        rl_live_player = (RelativeLayout) mView.findViewById(R.id.rl_lsdp_player);
        v_top_bg = mView.findViewById(R.id.lsdp_top_bg);
        tv_top_title = (TextView) mView.findViewById(R.id.lsdp_tv_top_title);
        iv_return = (ImageView) mView.findViewById(R.id.lsdp_iv_return);
        iv_share = (ImageView) mView.findViewById(R.id.lsdp_iv_share);
        iv_praise = (ImageView) mView.findViewById(R.id.lsdp_iv_praise);
        iv_full_screen = (ImageView) mView.findViewById(R.id.lsdp_iv_full_screen);
        iv_play = (ImageView) mView.findViewById(R.id.lsdp_iv_play);
        lsdp_iv_report = (ImageView) mView.findViewById(R.id.lsdp_iv_report);
        ll_load_progress = (LinearLayout) mView.findViewById(R.id.lsdp_ll_load_progress);

        // 初始 竖屏 宽高
        RelativeLayout.LayoutParams rootParams = (LayoutParams) rl_player_root.getLayoutParams();
        int screenW = ViewUtils.getScreenWidth(context);
        mFirstHeight = screenW * 9 / 16;
        rootParams.height = mFirstHeight;
        rl_player_root.setLayoutParams(rootParams);
        // isInitiative is a virtual call made from the constructor, so the override runs before
        // the subclass's own constructor body and field assignments.
        if (!isInitiative()) {
            initControlView();
        }

    }


    /**
     * Order matters: initLivePlayerView first creates mLiveView. hideControlView(false) hides
     * everything except the return button and needs neither mPresenter nor mHandler. initData must
     * run before any showControlView call, which uses both.
     */
    public void initControlView() {
        // 添加播放器View
        initLivePlayerView();
        // 初始化 顶部为透明背景
        hideControlView(false);
        // 初始化数据
        initData();
        initListener();
    }

    private void initListener() {
        rl_player_root.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_praise.setOnClickListener(this);
        iv_full_screen.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        lsdp_iv_report.setOnClickListener(this);
    }

    /**
     * The presenter's initData runs here and again in setData, after the store and report details
     * have been set.
     */
    private void initData() {
        mPresenter = new LiveOperateNewPresenter(getContext(), this);
        mPresenter.initData();
        mHandler = new Handler();

        mRunnableHideControlView = new Runnable() {// 根据handler 5 隐藏控制器
            public void run() {
                hideControlView(true);
            }
        };

    }

    /**
     * return true时消耗掉 按键事件
     *
     * @return
     */
    public boolean onKeyGoBack() {
        // Unlike back(), this does not check mIsInitFullScreen. In portrait it returns false so
        // the host handles the key.
        boolean isConsume = false;
        if (mIsFullScreen) {
            isConsume = true;
            changeFullScreen();
        }
        return isConsume;
    }

    /**
     * home键
     */
    public void stopLiveForHomeKey() {
        // Only a view that is actually playing is stopped and marked in isCanStart, so the resume
        // call restarts only what this call stopped.
        if (null != mLiveView && mLiveView.isPlaying()) {
            mIsHomeKeyStop = true;
            stopLive();
            isCanStart = true;
        }
    }

    /**
     * home键
     */
    public void stopLiveForHomeKeyOnResume() {
        // isCanStart is cleared after the restart, so a second resume does not start playback
        // again.
        if (isCanStart) {
            mIsHomeKeyStop = false;
            startLive();
            isCanStart = false;
        }
    }

    /**
     * 停止直播
     */
    private void stopLive() {
        if (mLiveView != null) {
            mIsOnLiving = false;
            mLiveView.endLive();
        }
    }

    /**
     * 开始直播
     */
    public void startLive() {
        mIsHomeKeyStop = false;
        // Does nothing without a player or before setData. The progress bar shown here is hidden
        // by playSuccess, or by playFail once it stops retrying.
        if (mLiveView != null && mIsSetData) {
            mIsOnLiving = true;
            // 加载进度
            ll_load_progress.setVisibility(VISIBLE);
            mLiveView.startLive();
            // Passing true schedules the controls to hide after five seconds.
            showControlView(true);
            mHandler.postDelayed(mRunnableNetSpeed, 1 * 1000);
        }
    }

    /**
     * 全屏显示
     *
     * @param isSupportBarrage
     * @param isSupportPlayBack
     */
    public void setFullScreenData(FactoryParamDto params, boolean isSupportBarrage, boolean isSupportPlayBack,
                                  String imgUrl) {

        mIsInitFullScreen = true;
        mIsFullScreen = true;
        // Nothing else sets mIsSupportShare back to true, so a view opened this way never shows
        // the share button.
        mIsSupportShare = false;
        RelativeLayout.LayoutParams rootParams = (LayoutParams) rl_player_root.getLayoutParams();
        showFullScreenView();
        iv_full_screen.setVisibility(GONE);
        // 全屏 宽高
        rootParams.height = ViewUtils.getScreenWidth(getContext());
        rootParams.width = ViewUtils.getScreenHeight(getContext());
        rl_player_root.setLayoutParams(rootParams);
        mLiveView.initViewSize(rootParams.width, rootParams.height);
        // Always starts playback (isStart is true) and reuses the report details the presenter
        // already holds, so initControlView must have run first.
        setData(params, isSupportBarrage, isSupportPlayBack, imgUrl, mPresenter.getReportInfo(),
                mPresenter.getReportTel(), mPresenter.getStoreName(), true);
    }

    public void setBarrageAndPlayBack(boolean isSupportBarrage, boolean isSupportPlayBack) {
        this.mIsSupportBarrage = isSupportBarrage;
        this.mIsSupportPlayBack = isSupportPlayBack;
    }


    public void setData(FactoryParamDto params, boolean isSupportBarrage, boolean isSupportPlayBack, String imgUrl,
                        String reportInfo, String reportTel, String storeName, boolean isStart) {
        // params is dereferenced on the lines below before any check, so it must not be null.
        mIsSetData = true;
        this.mIsSupportBarrage = isSupportBarrage;
        this.mIsSupportPlayBack = isSupportPlayBack;
        // Registers this view with the player parameters, so playSuccess and playFail are
        // delivered here.
        params.setiPlayQPResultCallBack(this);
        params.setiPlayResultCallBack(this);
        mPresenter.setStoreId(params.getStoreId());
        mPresenter.setReportInfo(reportInfo);
        mPresenter.setReportTel(reportTel);
        mPresenter.setStoreName(storeName);
        mPresenter.initData();
        // 标题
        tv_top_title.setText(params.getLiveName());

        // A default image URL in params takes precedence over imgUrl; setDefaultImg ignores both
        // while a stream is live.
        if (params != null && !TextUtils.isEmpty(params.getDefImgUrl())) {
            setDefaultImg(params.getDefImgUrl());
        } else {
            setDefaultImg(imgUrl);
        }
        LivePlayerFactory.setLiveViewParams(mLiveView, params);

        // With isStart, playback begins and the play button and controls are hidden. Otherwise the
        // controls are shown with no auto-hide timer, and playback waits for the play button or a
        // call to startLive.
        if (isStart) {
            startLive();
            hidePlayButtonView();
            hideControlView(true);
        } else {
            showControlView(false);
        }
    }

    public void changeLiveUrl(List<ResLiveKeysDto> resKeys) {
        // Marks the view as live without calling startLive, so the next playSuccess is accepted
        // and setDefaultImg leaves the image alone.
        mIsOnLiving = true;
        LivePlayerFactory.changeLiveUrl(mLiveView, resKeys);
    }

    /**
     * 设置默认图片
     *
     * @param imgUrl
     */
    public void setDefaultImg(String imgUrl) {
        if (!mIsOnLiving) {
            sdv_live_default_img.setVisibility(VISIBLE);
            Uri uri = null;
            // When the converted URL is null, uri stays null and is passed on as null.
            String imageThumbnail = DisplayUtils.urlReplaceHttps(imgUrl);
            if (imageThumbnail != null) {
                uri = Uri.parse(imageThumbnail);
            }
            sdv_live_default_img.setImageURI(uri);
        }
    }

    public void setILivePlayerViewCallback(ILivePlayerViewNewCallback viewCallback) {
        this.mViewCallback = viewCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // 退出页面 停止播放
        stopLive();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // The back key is handled, but false is returned, so the event is reported as not
            // consumed.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set by stopLiveForHomeKey only when it actually stopped playback; cleared by
     * stopLiveForHomeKeyOnResume.
     */
    private boolean isCanStart;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lsdp_iv_return) {
            back();

        } else if (id == R.id.rl_lsdp_player_root) {// 点击播放器 显示隐藏 控制器

            changeControlViewVisi();

        } else if (id == R.id.tv_barrage) {// 点击弹幕按钮
        } else if (id == R.id.lsdp_iv_share) {// 点击分享按钮
            if (null != mViewCallback) {
                mViewCallback.onClickShare();
            }
        } else if (id == R.id.lsdp_iv_praise) {// 点击赞按钮
            mPresenter.liveStorePraise();
        } else if (id == R.id.lsdp_iv_full_screen) {// 全屏
            changeFullScreen();
        } else if (id == R.id.lsdp_iv_play) {// 点击开始播放
            // Integrated players start in place, with the retry count reset. The IEMU type and
            // non-integrated players instead open the H5 detail page through the callback.
            if (LivePlayerFactory.isIntegrateLiveComponent(mPresenter.getLiveType(), mPresenter.getPlaytype())) {
                if (mPresenter.getLiveType() != LiveEnum.LiveType.IEMU.getValue()) {// 爱耳目一体化，无需判断视频播放

                    mTryStartNum = 0;
                    if (null != mLiveView) {
                        hidePlayButtonView();
                        startLive();

                    }
                } else {
                    if (mViewCallback != null) {
                        mViewCallback.gotoH5DetailActivity();
                    }
                }
            } else {
                // 跳转到webview
                if (mViewCallback != null) {
                    mViewCallback.gotoH5DetailActivity();
                }
            }

        } else if (id == R.id.lsdp_iv_report) {// 举报
            // The report button can be visible without report details, so the dialog opens only
            // when both the report info and the phone number are non-empty.
            if (isShowReport()) {
                showNormalDialog();
            }
        }
    }

    private void showNormalDialog() {

        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
        // The message puts the store name, report info and report phone number on separate lines;
        // the positive button dials that number.
        normalDialog.setMessage("举报商家：" + mPresenter.getStoreName() + "\n" + mPresenter.getReportInfo() + "\n"
                + mPresenter.getReportTel());
        normalDialog.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PhoneDialog.callMethods(getContext(), mPresenter.getReportTel());
            }
        });
        normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { }
        });
        normalDialog.show();
    }

    /**
     * mIsFullScreen still holds the old state while the branches run and is flipped only at the
     * end, so the host callback receives the state being left.
     */
    private void changeFullScreen() {

        RelativeLayout.LayoutParams rootParams = (LayoutParams) rl_player_root.getLayoutParams();
        if (mIsFullScreen) {
            hideFullScreenView();
            if (mIsSupportShare) {
                iv_share.setVisibility(VISIBLE);
            }
            iv_full_screen.setVisibility(VISIBLE);
            // Leaving full screen restores the screen width and mFirstHeight, for example 1080 x
            // 607. Report and praise stay hidden until showControlView runs.
            rootParams.width = ViewUtils.getScreenWidth(getContext());
            rootParams.height = mFirstHeight;
        } else {
            showFullScreenView();
            iv_share.setVisibility(GONE);
            lsdp_iv_report.setVisibility(GONE);
            iv_full_screen.setVisibility(GONE);
            iv_praise.setVisibility(GONE);
            rootParams.height = ViewUtils.getScreenWidth(getContext());
            rootParams.width = ViewUtils.getScreenHeight(getContext());
        }
        rl_player_root.setLayoutParams(rootParams);
        mLiveView.initViewSize(rootParams.width, rootParams.height);
        if (null != mViewCallback) {
            mViewCallback.changeFullScreen(mIsFullScreen);
        }

        mIsFullScreen = !mIsFullScreen;
    }

    /**
     * 返回按钮
     */
    private void back() {
        // A view opened through setFullScreenData never drops to portrait; back goes straight to
        // the host.
        if (mIsFullScreen && !mIsInitFullScreen) {// 如果是全屏 返回竖屏
            changeFullScreen();
        } else if (mViewCallback != null) {// 竖屏 返回 页面
            mViewCallback.goBackFromLivePlayer();
        }
    }

    /**
     * 点击播放界面 显示或隐藏 控制器事件
     */
    private void changeControlViewVisi() {
        // The return button's visibility is the marker for whether the controls are currently
        // showing.
        if (isShow) {
            if (iv_return.getVisibility() == View.VISIBLE) {// 显示的
                hideControlView(true);
            } else {// 隐藏的
                showControlView(true);
            }
        }
    }

    /**
     * 显示 顶部View
     *
     * @param isHide
     */
    private void showControlView(boolean isHide) {
        // Praise visibility is decided last by whether a store id exists, which overrides the
        // share-based choice above; praise can therefore show in full screen.
        iv_return.setVisibility(VISIBLE);
        if (mIsSupportShare && !mIsFullScreen) {
            iv_share.setVisibility(VISIBLE);
            iv_praise.setVisibility(VISIBLE);
        }
        lsdp_iv_report.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(mPresenter.getStoreId())) {
            iv_praise.setVisibility(GONE);
        } else {
            iv_praise.setVisibility(VISIBLE);
        }
        // In full screen, the top background and title come back with the controls, and the
        // full-screen button stays hidden.
        if (mIsFullScreen) {
            showFullScreenView();
            iv_full_screen.setVisibility(GONE);
        } else {
            iv_full_screen.setVisibility(VISIBLE);
        }
        // 先取消上次显示时尚未执行的隐藏
        mHandler.removeCallbacks(mRunnableHideControlView);
        if (isHide)
            mHandler.postDelayed(mRunnableHideControlView, 5 * 1000);
    }

    /**
     * 隐藏控制器
     */
    private void hideControlView(boolean isHideReturn) {
        // Does nothing once the return button is gone. With isHideReturn false, which
        // initControlView uses, only the return button stays visible.
        if (iv_return.getVisibility() != GONE) {
            if (isHideReturn) {
                iv_return.setVisibility(GONE);
            }
            iv_share.setVisibility(GONE);
            lsdp_iv_report.setVisibility(GONE);
            iv_praise.setVisibility(GONE);
            iv_full_screen.setVisibility(GONE);
            // The top background and title are shown only in full-screen mode, so they are hidden
            // only in that mode.
            if (mIsFullScreen || mIsInitFullScreen) {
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

    /**
     * 显示全屏模式下的相关View
     */
    private void showFullScreenView() {
        v_top_bg.setVisibility(VISIBLE);
        tv_top_title.setVisibility(VISIBLE);
    }

    /**
     * 隐藏全屏模式下的相关View
     */
    private void hideFullScreenView() {
        v_top_bg.setVisibility(GONE);
        tv_top_title.setVisibility(GONE);
    }

    /**
     * 初始化播放view
     */
    public abstract void initLivePlayerView();

    /**
     * 是否主动播放
     *
     * @return
     */
    public abstract boolean isInitiative();

    @Override
    public void setQPSuccess() {

    }

    @Override
    public void setQPFail(String errorMag) {
    }

    @Override
    public void playSuccess() {
        // A success that arrives after a home-key stop, or after stopLive or playFail cleared
        // mIsOnLiving, is not shown; the stream is ended instead.
        if (!mIsHomeKeyStop && mIsOnLiving) {
            mIsPlayFailed = false;
            mTryStartNum = 0;
            sdv_live_default_img.setVisibility(GONE);
            ll_load_progress.setVisibility(View.GONE);
            hideControlView(true);
            hidePlayButtonView();
            if (null != mViewCallback) {
                mViewCallback.playSuccess();
            }
        } else {
            mLiveView.endLive();
        }
    }

    @Override
    public void playFail(String errorMag) {
        // Restarts are capped at three: counts 0, 1 and 2 pass the check and each calls startLive.
        // The fourth failure in a row requests a new URL and shows the play button and the
        // controls.
        mIsOnLiving = false;
        mIsPlayFailed = true;
        // 播放失败时重试，超过次数后重新获取直播地址
        if (mTryStartNum < 3) {
            mTryStartNum++;
            startLive();
        } else {
            if (null != mViewCallback) {
                mViewCallback.getNewLiveUrl();
                mLiveView.endLive();
            }
            ll_load_progress.setVisibility(View.GONE);
            showPlayButtonView();
            showControlView(true);
        }

    }

    @Override
    public void setPraiseResource(int resourceId) {
        iv_praise.setImageResource(resourceId);
    }

    /**
     * Shows the placeholder drawable on the default image and hides every button except return.
     * Passing false for isShow also stops taps from bringing the controls back.
     */
    public void setErrorImg(int drawableId, boolean isShow) {
        this.isShow = isShow;
        sdv_live_default_img.setVisibility(VISIBLE);
        sdv_live_default_img.getHierarchy().setPlaceholderImage(drawableId);
        hideAllButton();

    }

    /**
     * 隐藏所有按钮
     */
    private void hideAllButton() {
        iv_share.setVisibility(GONE);
        iv_praise.setVisibility(GONE);
        iv_full_screen.setVisibility(GONE);
        iv_play.setVisibility(GONE);
        lsdp_iv_report.setVisibility(GONE);

    }

    private boolean isShowReport() {
        // Reporting is offered only when both the report text and the phone number are non-empty.
        if (TextUtils.isEmpty(mPresenter.getReportInfo()) || TextUtils.isEmpty(mPresenter.getReportTel())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setPraiseNum(boolean isAdd) {
        // Without a host callback, praise count changes are dropped.
        if (mViewCallback == null) {
            return;
        }
        if (isAdd) {
            mViewCallback.setPraiseNum(true);
        } else {
            mViewCallback.setPraiseNum(false);
        }

    }

    /**
     * 设置点赞回调函数
     *
     * @param praiseCallBack
     */
    public void setPraiseCallBack(ILivePraiseCallback praiseCallBack) {
        // mPresenter exists only after initControlView, so call this afterwards.
        mPresenter.setPraiseCallBack(praiseCallBack);
    }

    /**
     * 设置服务端类型，从LiveEnum.LiveType中获取
     *
     * @param liveType
     * @param playtype
     */
    public void setLiveTypeAndPlayType(int liveType, int playtype) {
        // The play-button handler reads these values to choose between starting in place and
        // opening the H5 page; like the method above, this needs initControlView to have run.
        mPresenter.setLiveType(liveType);
        mPresenter.setPlayType(playtype);
    }

}
