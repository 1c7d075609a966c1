/*
 * Shows one video. onCreate reads the MediaDTO from the intent and stops any audio control found
 * through ImplerControl. It then places a player fragment and a content fragment in two
 * containers, reusing both when the framework has restored them. Player callbacks toggle the top
 * bar and drive back handling. A switch reported by the content fragment moves both the player and
 * the content to the new media. Play statistics are sent with code 1 when a media starts and code
 * 2 when it ends or is replaced.
 */
package com.ixririo.videoplay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jh.component.getImpl.ImplerControl;
import com.ixririo.publiccomponent.activity.MVPBaseFragmentActivity;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.publiccomponent.view.StoryReportDialog;
import com.ixririo.videoplay.cleanpalyview.JHVPlayerFragment;
import com.ixririo.videoplay.fragment.VideoContentFragment;
import com.ixririo.videoplay.interfaces.INewsVideoRefreshCallBack;
import com.ixririo.videoplay.widget.VideoCommendView;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.callback.OrientationChangeListener;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IControllerShowListener;

/**
 * 视频播放activity
 *
 */
public class NewVideoActivity extends MVPBaseFragmentActivity implements IControllerShowListener, View.OnClickListener, OrientationChangeListener, INewsVideoRefreshCallBack {
    private VideoPlayMode mPlayMode = VideoPlayMode.COMBINE;

    /**
     * Keys under which startActivity stores its extras; onCreate reads VIDEO_DTO back with
     * getSerializableExtra.
     */
    public static final String PLAY_MODE_EXTRA = "PlayModeExtra";
    public static final String VIDEO_DTO = "videoDTO";
    public static final String IS_SERIES_VIDEO = "isSeriesVideo";

    /**
     * The media now playing; its id is the one reported to StoryOperateUtils, and
     * newsVideoRefreshCallBack replaces it.
     */
    private MediaDTO mediaDTO;// 视频Bean

    // 活动的片段管理器
    private FragmentManager manager;

    //视频播放器容器布局fragment
    private JHVPlayerFragment pFragment;

    // 详情Fragment
    private VideoContentFragment contentFragment;

    // 交互片段
    private VideoContentFragment mInteractionFragment;

    // 活动书否横屏
    private boolean isLand;
    // 交互布局
    private FrameLayout mInteraction;
    // 横屏交互布局
    private FrameLayout mInteractionLand;

    //返回和举报布局
    private RelativeLayout rl_video_top;
    //视频评论框
    private VideoCommendView vcv_video_comment;
    private Button btn_video_recommend_back;
    private Button btn_video_recommend_jubao;
    //举报框
    private StoryReportDialog mReportDialog;

    //音频播放相关
    private IAudioPlayControl mAudioPlayInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initView looks up views, so the layout must be set first. It also
        // uses mediaDTO and manager, so both are assigned before it runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video);



        mediaDTO = (MediaDTO) getIntent().getSerializableExtra(VIDEO_DTO);



        manager = getSupportFragmentManager();
        initView(this);
        // Runs after initView because the two buttons are only assigned there.
        setListener();
    }

    /**
     * 初始化监听通知
     */
    private void setListener() {
        btn_video_recommend_back.setOnClickListener(this);
        btn_video_recommend_jubao.setOnClickListener(this);
    }

    /**
     * 初始化布局
     */
    private void initView(Context mContext) {
        // The lookup goes by component name and interface name and may return null when no audio
        // implementation is available. In that case the activity simply runs without an audio
        // control.
        IGetAudioPlayControl audioPlay = (IGetAudioPlayControl) ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay, "IGetAudioPlayControl", null);

            if(null!=audioPlay) {
              // Kept in a field so onResume can call stopPlay again later, not only here at
              // creation.
              mAudioPlayInfo = audioPlay.getControl(this);
              mAudioPlayInfo.stopPlay();
            }
        // Applies any orientation passed in the intent before the fragments are added.
        setModeAndOrientation();

        // 从保存的状态重建时（如进程在后台被回收），框架已恢复两个Fragment：沿用它们，不再添加新的
        boolean restored = manager.findFragmentById(R.id.fl_container_video) != null;
        // 初始化评论区Fragment
        contentFragment = restored ? (VideoContentFragment) manager.findFragmentById(R.id.fl_container_interaction)
                : new VideoContentFragment(mediaDTO);
        // A restored fragment has no media of its own; this gives it the one its view will show.
        contentFragment.refreshData(mediaDTO);
        // Switching to another video inside the content fragment reaches newsVideoRefreshCallBack
        // through this callback.
        contentFragment.setINewsVideoRefreshCallBack(this);
        // A restored fragment is already attached by the FragmentManager, so adding it again would
        // put a second copy in the container.
        if (!restored) {
            manager.beginTransaction().add(R.id.fl_container_interaction, contentFragment).show(contentFragment).commit();
        }


        mInteraction = (FrameLayout) findViewById(R.id.fl_container_interaction);
        mInteractionLand = (FrameLayout) findViewById(R.id.fl_container_interaction_land);
        rl_video_top = (RelativeLayout) findViewById(R.id.rl_video_top);

        // These buttons must be found here, before setListener runs.
        btn_video_recommend_back = (Button) findViewById(R.id.btn_video_recommend_back);
        btn_video_recommend_jubao = (Button) findViewById(R.id.btn_video_recommend_jubao);
        vcv_video_comment = (VideoCommendView) findViewById(R.id.vcv_video_comment);

	    //添加新的视频播放器plusVersion
        pFragment = restored ? (JHVPlayerFragment) manager.findFragmentById(R.id.fl_container_video) : new JHVPlayerFragment();
        // The path is set before the fragment's view is created, so the player created in its
        // onViewCreated starts with this media.
        pFragment.setVideoUrl(Utils.getMediaPath(mediaDTO.getMediaUrl(),mediaDTO.getMediaFileName()));
        // The player reports controller visibility to onShow and onHiden, and orientation changes
        // to change.
        pFragment.setCViewInteractionListener(this);
        pFragment.setOrientationChangeListener(this);

        if (!restored) {
            manager.beginTransaction().add(R.id.fl_container_video, pFragment).show(pFragment).commit();
        }
        // The comment view gets the same player fragment that is placed in the video container.
        vcv_video_comment.setIJHVPlayerFragment(pFragment);
        //创建时传1
        StoryOperateUtils.statisticStoryPlay(mediaDTO.getId(),1,System.currentTimeMillis(),
                0,0);

    }

    @Override
    protected void onDestroy() {
        // Closes the play record with code 2 for whichever media is current, pairing with the code
        // 1 sent at creation or at the last switch.
        StoryOperateUtils.statisticStoryPlay(mediaDTO.getId(),2,System.currentTimeMillis(),
               0,0);

        super.onDestroy();
    }

    /**
     * 模式和方向设置
     */
    private void setModeAndOrientation() {
        Intent intent = getIntent();
        // The requested orientation is changed only when the extra is present and differs from the
        // current request, so an unchanged value triggers no new request.
        if (intent.hasExtra("android.intent.extra.screenOrientation")) {
            int orientation = intent.getIntExtra(
                    "android.intent.extra.screenOrientation", 0);
            // handle invailed value.
            if (orientation != getRequestedOrientation()) {
                setRequestedOrientation(orientation);
            }
        }
    }

    /**
     * Null-guarded because initView leaves mAudioPlayInfo unset when no audio control is found.
     */
    private void stopAudioPlay() {
        if (mAudioPlayInfo != null) {
            mAudioPlayInfo.stopPlay();
        }
    }

    /**
     * 处理页面View显示状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume because the device may have been rotated while the activity
        // was in the background.
        isLand = Utils.isLand(this);
        // Screen views are updated only in landscape while the portrait interaction container is
        // still visible. That case swaps it for the landscape container and sets full screen.
        if (isLand && mInteraction != null
                && mInteraction.getVisibility() != View.GONE) {
            updateScreenViews();
        }
        stopAudioPlay();
    }

    /**
     * 举报
     */
    public void showReportDialog() {
        // The dialog is built once, lazily, and reused afterwards. Without media or a media id,
        // nothing is shown.
        if (mReportDialog == null && mediaDTO != null && mediaDTO.getId() != null) {
            mReportDialog = new StoryReportDialog(this, mediaDTO);
        }
        if (mReportDialog != null) {
            mReportDialog.show();
        }
    }

    /**
     * 更新屏幕视图
     */
    private void updateScreenViews() {
        setFullscreen(isLand);
        // The two containers are exclusive. In landscape, mInteractionLand shows and mInteraction
        // is gone; in portrait it is the reverse.
        mInteractionLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        mInteraction.setVisibility(isLand ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置全屏
     *
     * @param on 是否全屏
     */
    private void setFullscreen(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (on) {
            // Only the FLAG_FULLSCREEN bit is set or cleared, and all other window flags are kept.
            // The change takes effect only once setAttributes writes the params back.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 简单传输本活动，供外部调用
     *
     * @param mContext     上下文
     * @param story        剧情
     * @param mode         播放模式
     */
    public static void startActivity(Context mContext, MediaDTO story,
                                     VideoPlayMode mode ) {
        // Same as the four-argument form, with isSeriesVideo passed as false.
        startActivity(mContext, story, mode, false);
    }

    /**
     * 简单传输本活动，供外部调用
     * @param mContext    上下文
     * @param story       剧情
     * @param mode        播放模式
     * @param isSeriesVideo 是否是连续剧(系列故事)
     */
    public static void startActivity(Context mContext, MediaDTO story,
                                     VideoPlayMode mode, boolean isSeriesVideo) {
        Intent intent = new Intent(mContext, NewVideoActivity.class);
        intent.putExtra(PLAY_MODE_EXTRA, mode);
        intent.putExtra(VIDEO_DTO, story);
        intent.putExtra(IS_SERIES_VIDEO, isSeriesVideo);
        // The caller's context starts the activity, and all three extras travel in the intent.
        mContext.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Every attached VideoContentFragment is kept in mInteractionFragment, and the last one
        // attached wins. setDialog hands it this activity.
        if (fragment != null && fragment instanceof VideoContentFragment) {
            mInteractionFragment = (VideoContentFragment) fragment;
            // 主要处理Button的显示和隐藏，单个的交互控制功能已经实现Listener监听处理
            mInteractionFragment.setDialog(this);
        }
    }

    //按键监听
    @Override
    public void onBackPressed() {
        // Each back press undoes one layer only. An open comment view is closed first, then full
        // screen is left, and only then does the default back behaviour run.
        if (vcv_video_comment.isShowing()) {
            vcv_video_comment.animDown();
        } else if (pFragment.isFullScreen()) {
            pFragment.quitFullScreen();
        } else {
            super.onBackPressed();

        }
    }
    //接口方法实现
    @Override
    public void onShow() {
        // The top bar is shown only outside full screen, where full screen means any requested
        // orientation other than portrait.
        if (!pFragment.isFullScreen()) {
            rl_video_top.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiden() {
        rl_video_top.setVisibility(View.GONE);

    }

    //点击监听
    @Override
    public void onClick(View v) {
        // The report button opens the report dialog. The back button finishes the activity, using
        // no enter animation and anim_down as the exit animation.
        if (v.getId() == R.id.btn_video_recommend_jubao) {
           showReportDialog();
        } else if (v.getId() == R.id.btn_video_recommend_back) {
            finish();
            overridePendingTransition(0, R.anim.anim_down);
        }
    }
    //切换横竖屏回调
    @Override
    public void change(boolean isLandscape) {
        // Only landscape hides the top bar here. Returning to portrait does not restore it; onShow
        // does that the next time the controller appears.
        if (isLandscape) {
            rl_video_top.setVisibility(View.GONE);
        }
    }

    //切换视频时回调
    @Override
    public void newsVideoRefreshCallBack(MediaDTO mediaDto) {
        // A switch to the same id does nothing. For a switch from A to B, statistics get (A, 2)
        // and then (B, 1). After that, mediaDTO becomes B, the player is given B's path and the
        // content fragment is refreshed.
        if (!mediaDTO.getId().equals(mediaDto.getId()) ) {
                StoryOperateUtils.statisticStoryPlay(mediaDTO.getId(), 2, System.currentTimeMillis(),
                        0, 0);

            StoryOperateUtils.statisticStoryPlay(mediaDto.getId(),1,System.currentTimeMillis(),
                    0,0);
            mediaDTO = mediaDto;
            pFragment.setVideoUrl(Utils.getMediaPath(mediaDTO.getMediaUrl(),mediaDTO.getMediaFileName()));
            contentFragment.refreshData(mediaDTO);

        }
    }
}
