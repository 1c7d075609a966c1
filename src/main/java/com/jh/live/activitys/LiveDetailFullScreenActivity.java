/*
 * Plays one live stream in landscape full screen from a URL passed in the intent. onCreate reads
 * the shareid and uk query parameters from that URL and plays directly when both are present.
 * Otherwise it fetches the device list for the URL's appId, or the app's own id, and uses the
 * first device's link URL instead. If that lookup yields no usable pair, the page shows a toast
 * and closes. initPlayView turns the pair into two key entries for LivePlayerView, and a receiver
 * active between onResume and onPause stops playback when Home is pressed.
 */
package com.jh.live.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.factorys.dtos.FactoryParamDto;
import com.jh.live.interfaces.ILivePlayerViewCallback;
import com.jh.live.tasks.DeviceListTask;
import com.jh.live.tasks.dtos.EquipmentDetailDTO;
import com.jh.live.tasks.dtos.results.ResLiveKeysDto;
import com.jh.live.views.LivePlayerView;
import com.jh.liveinterface.businterface.LiveKeysDTO;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频全屏页
 */
public class LiveDetailFullScreenActivity extends JHFragmentActivity implements ILivePlayerViewCallback {
    private LivePlayerView lp_live_player;

    /**
     * 直播活动类型
     */
    private int mLiveType;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so it listens only
     * while the page is in the foreground.
     */
    private HomeKeyReceiver mHomeKeyReceiver;

    private List<LiveKeysDTO> mKeys;

    public static String PARAM_LIVE_TYPE="live_type";
    public static String PARAM_LIVE_URL="live_url";
    /**
     * No FLAG_ACTIVITY_NEW_TASK is set, so context should be an Activity.
     */
    public static void startActivity(Context context,int liveType,String liveUrl){
        Intent intent = new Intent(context, LiveDetailFullScreenActivity.class);
        intent.putExtra(PARAM_LIVE_TYPE,liveType);
        intent.putExtra(PARAM_LIVE_URL,liveUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialized before the layout is inflated, because Fresco must be ready before its views
        // are created.
        Fresco.initialize(getApplicationContext());
        setContentView(R.layout.activity_live_detail_full_screen);
        // initView runs first so the landscape and full-screen settings are applied before
        // playback starts.
        initView();

        mHomeKeyReceiver = new HomeKeyReceiver();

        // Defaults to IEMU when the extra is missing.
        mLiveType = getIntent().getIntExtra(PARAM_LIVE_TYPE, LiveEnum.LiveType.IEMU.getValue());
        if(getIntent() == null){
            finish();
        }

        String url = getIntent().getStringExtra(PARAM_LIVE_URL);

        // An empty URL, like a failed parse below, ends the page.
        if (TextUtils.isEmpty(url)){
            finish();
            return;
        }

        Uri uriPath = Uri.parse(url);

        if(uriPath == null){
            finish();
            return;
        }

        // For example, a URL with ?shareid=s1&uk=u1 plays directly with s1 and u1. One with only
        // ?appId=a1 falls back to fetching the devices of a1, and with no appId either, the app id
        // from AppSystem is used.
        String m_devShareID = uriPath.getQueryParameter("shareid");
        String m_devShareUK = uriPath.getQueryParameter("uk");
        String shopId = uriPath.getQueryParameter("appId");

        if (!TextUtils.isEmpty(m_devShareID) && !TextUtils.isEmpty(m_devShareUK)) {
            initPlayView(m_devShareID, m_devShareUK, true);
        }else {
            if(TextUtils.isEmpty(shopId)){
                shopId = AppSystem.getInstance().getAppId();
            }
            getLives(shopId);
        }
    }

    private void getLives(String shopId) {
        // 加载弹框展示
        showLoading("数据获取中...");
        // The task runs on JHTaskExecutor, and both callbacks hide the loading dialog first.
        DeviceListTask task = new DeviceListTask();
        task.setAPPId(shopId);
        task.setCallBack(new DeviceListTask.DeviceListTaskCallBack() {
            @Override
            public void success(List<EquipmentDetailDTO> list) {
                hideLoading();
                if(list != null && list.size() > 0){
                    // Only the first device is used. Its link URL must carry the same shareid and
                    // uk pair as the direct path.
                    EquipmentDetailDTO dto = list.get(0);
                    String url = dto.getLinkUrl();
                    if (!TextUtils.isEmpty(url)){
                        Uri uriPath = Uri.parse(url);
                        if (uriPath != null){
                            String m_devShareID = uriPath.getQueryParameter("shareid");
                            String m_devShareUK = uriPath.getQueryParameter("uk");
                            if (!TextUtils.isEmpty(m_devShareID) && !TextUtils.isEmpty(m_devShareUK)) {

                                // Unlike the direct path, width and height are passed unswapped
                                // here.
                                initPlayView(m_devShareID, m_devShareUK, false);
                            }else {
                                // Every failure branch shows the same toast and closes the page.
                                Toast.makeText(LiveDetailFullScreenActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                                LiveDetailFullScreenActivity.this.finish();
                            }
                        }else {
                            Toast.makeText(LiveDetailFullScreenActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                            LiveDetailFullScreenActivity.this.finish();
                        }

                    }else {
                        Toast.makeText(LiveDetailFullScreenActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                        LiveDetailFullScreenActivity.this.finish();
                    }
                }else{
                    Toast.makeText(LiveDetailFullScreenActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                    LiveDetailFullScreenActivity.this.finish();
                }
            }

            @Override
            public void fail(String errorMessage) {
                hideLoading();
                Toast.makeText(LiveDetailFullScreenActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                LiveDetailFullScreenActivity.this.finish();
            }
        });
        JHTaskExecutor.getInstance().addTask(task);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 监听home键，按下时停止直播
     */
    private class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Home presses arrive as ACTION_CLOSE_SYSTEM_DIALOGS with the reason "homekey";
            // broadcasts with other reasons are ignored.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    if (lp_live_player != null) {
                        lp_live_player.stopLiveForHomeKey();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first; lp_live_player is already set by initView at
        // that point.
        if (lp_live_player != null) {
            lp_live_player.stopLiveForHomeKeyOnResume();
        }
        //注册监听home键的Receiver
        registerReceiver(mHomeKeyReceiver,
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onPause() {
        super.onPause();
        //解注册监听home键的Receiver
        unregisterReceiver(mHomeKeyReceiver);
    }

    @Override
    public boolean onKeyGoBack() {
        return false;
    }

    @Override
    public void onClickShare() {

    }

    @Override
    public void goBackFromLivePlayer() {
        // The player's own back control closes the page.
        finish();
    }

    @Override
    public void changeFullScreen(boolean full) {

    }

    @Override
    public void getNewLiveUrl() {

    }

    @Override
    public void playSuccess() {

    }

    /**
     * 初始化页面
     */
    private void initView() {
        lp_live_player = (LivePlayerView) findViewById(R.id.lp_live_player);

        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Landscape is requested only when it is not already set, so the call is not repeated.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // FLAG_FULLSCREEN hides the status bar behind the player.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initPlayView(String shareId, String uk, boolean isChangeWH) {
        //这里开始播放
        FactoryParamDto param = new FactoryParamDto();
        // Called from onCreate, the screen may still report its portrait size, hence the swap.
        if (isChangeWH) {
            param.setWidthAndHeight(ViewUtils.getScreenHeight(this),
                    ViewUtils.getScreenWidth(this));
        }else {
            param.setWidthAndHeight(ViewUtils.getScreenWidth(this),
                    ViewUtils.getScreenHeight(this));
        }
        // The shareid and uk values become two key entries named by LiveContants constants, which
        // are passed to the player through param.setKeys.
        List<ResLiveKeysDto> keys = new ArrayList<>();
        ResLiveKeysDto tempKey = new ResLiveKeysDto();
        tempKey.setKeyName(LiveContants.FENVAVEL_SHAREID);
        tempKey.setKeyValue(shareId);
        keys.add(tempKey);
        ResLiveKeysDto tempKey1 = new ResLiveKeysDto();
        tempKey1.setKeyName(LiveContants.FENVAVEL_UK);
        tempKey1.setKeyValue(uk);
        keys.add(tempKey1);
        param.setKeys(keys);
        param.setViedoQP(4);

        // Registering this activity as the callback routes goBackFromLivePlayer and the other
        // player events here.
        lp_live_player.setILivePlayerViewCallback(this);
        lp_live_player.setFullScreenData(param, false, false, "");
    }
}
