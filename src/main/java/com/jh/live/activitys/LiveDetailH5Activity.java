/*
 * Shows a title bar and a JavaScript-enabled WebView for a URL passed as an extra. The static
 * starters build that intent and launch it from the application context.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.pelmedor.commonlib.R;

/**
 * 直播、门店的H5详情页
 */
public class LiveDetailH5Activity extends Activity {
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail_h5);
        ((TextView) findViewById(R.id.tv_h5_title)).setText(getIntent().getStringExtra(PARAM_TITLE));
        findViewById(R.id.iv_h5_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.wv_h5_detail);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser. The back button closes the page rather than going back in history.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(PARAM_URL));
    }

    /**
     * 按直播标识打开直播的H5页
     */
    public static void startActivity(Context context, String title, String liveId, String categoryId, String appId) {
        // Values are appended as given, so WapAddress must end with a slash; e.g. liveId 7,
        // categoryId 3 and appId a give WapAddress +
        // Live/LiveDetail?liveId=7&sCategoryId=3&appId=a.
        String url = AddressConfig.getInstance().getAddress("WapAddress") + "Live/LiveDetail?liveId=" + liveId
                + "&sCategoryId=" + categoryId + "&appId=" + appId;
        startActivity(context, title, url);
    }

    public static void startActivity(Context context, String title, String url) {
        Intent i = new Intent(AppSystem.getInstance().getContext(), LiveDetailH5Activity.class);
        i.putExtra(PARAM_TITLE, title);
        i.putExtra(PARAM_URL, url);
        // Needed because the launch uses the application context rather than an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(i);
    }
}
