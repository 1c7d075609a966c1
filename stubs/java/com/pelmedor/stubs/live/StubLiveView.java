// 替身：视频播放SDK的视图；流地址由直播参数构成（"url" 参数，或 LvpAddress 基址 + "live/stream"，参数作查询串）。
// “播放”即请求该地址：HTTP 200 为播放成功，其他情况（或没有任何参数）为失败。
package com.pelmedor.stubs.live;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.exception.JHException;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.businterface.LiveKeysDTO;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws no video because the view has no children; playing only fetches the response body of the
 * stream URL.
 */
public class StubLiveView extends FrameLayout implements ILiveView {
    private List<LiveKeysDTO> mKeys = new ArrayList<>();
    private IPlayResultCallBack mPlayCallBack;
    private IPlayQPResultCallBack mQPCallBack;
    private boolean mPlaying;
    private int mPlayId;
    private long mBytesPerSecond;

    public StubLiveView(Context context) {
        super(context);
    }

    @Override
    public void initViewSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
    }

    @Override
    public void setDefImage(String url) {
        setContentDescription(url);
    }

    @Override
    public void setLiveKeys(List<LiveKeysDTO> keys) {
        mKeys = keys;
    }

    @Override
    public void setVideoQP(int qp) {
        if (mQPCallBack != null) {
            if (qp > 0) {
                mQPCallBack.setQPSuccess();
            } else {
                mQPCallBack.setQPFail("清晰度无效");
            }
        }
    }

    @Override
    public void setPlayQPResultCallBack(IPlayQPResultCallBack callBack) {
        mQPCallBack = callBack;
    }

    @Override
    public void setPlayResultCallBack(IPlayResultCallBack callBack) {
        mPlayCallBack = callBack;
    }

    @Override
    public void changeLiveUrl(List<LiveKeysDTO> keys) {
        mKeys = keys;
        startLive();
    }

    /** 直播参数所描述的流地址。 */
    public String getStreamUrl() {
        String url = null;
        Uri.Builder query = new Uri.Builder();
        for (LiveKeysDTO key : mKeys) {
            if ("url".equalsIgnoreCase(key.getKeyName())) {
                url = key.getKeyValue();
            } else if (key.getKeyValue() != null) {
                query.appendQueryParameter(key.getKeyName(), key.getKeyValue());
            }
        }
        if (url == null) {
            url = AddressConfig.getInstance().getAddress("LvpAddress") + "live/stream";
        }
        String params = query.build().getEncodedQuery();
        if (params == null) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    @Override
    public void startLive() {
        final int playId = ++mPlayId;
        final String url = getStreamUrl();
        final boolean hasKeys = !mKeys.isEmpty();
        JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
            private long mSpeed;

            @Override
            public void doTask() throws JHException {
                if (!hasKeys) {
                    throw new JHException("没有直播地址");
                }
                try {
                    long start = System.currentTimeMillis();
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    int code = conn.getResponseCode();
                    if (code != 200) {
                        conn.disconnect();
                        throw new JHException("播放失败：" + code);
                    }
                    long bytes = 0;
                    byte[] buf = new byte[4096];
                    try (InputStream in = conn.getInputStream()) {
                        for (int n; (n = in.read(buf)) > 0; ) {
                            bytes += n;
                        }
                    }
                    // The speed comes from this one download, so 512000 bytes in 250 ms gives
                    // 2048000 B/s, shown as 2000KB/s; unlike a player, it is not updated during
                    // playback.
                    mSpeed = bytes * 1000 / Math.max(1, System.currentTimeMillis() - start);
                } catch (java.io.IOException e) {
                    throw new JHException("播放失败：" + e.getMessage());
                }
            }

            @Override
            public void success() {
                if (playId != mPlayId) {
                    return;
                }
                mPlaying = true;
                mBytesPerSecond = mSpeed;
                if (mPlayCallBack != null) {
                    mPlayCallBack.playSuccess();
                }
            }

            @Override
            public void fail(String msg) {
                if (playId != mPlayId) {
                    return;
                }
                mPlaying = false;
                if (mPlayCallBack != null) {
                    mPlayCallBack.playFail(msg);
                }
            }
        });
    }

    @Override
    public void endLive() {
        // 仍在进行中的播放不再回报结果。
        mPlayId++;
        mPlaying = false;
    }

    @Override
    public String getNetSpeed() {
        return mBytesPerSecond / 1024 + "KB/s";
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }
}
