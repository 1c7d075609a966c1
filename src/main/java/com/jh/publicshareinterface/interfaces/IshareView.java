/*
 * Abstract share panel that a share component subclasses. The host gives it a short-URL content
 * builder, a content callback and a cancel listener, and then calls shareContentToOthers.
 */
package com.jh.publicshareinterface.interfaces;

import android.content.Context;
import android.widget.RelativeLayout;

import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.callback.cancleButton;

/**
 * 分享组件提供的分享面板
 */
public abstract class IshareView extends RelativeLayout {

    /**
     * Builds the text for one channel id once a short URL and picture URL are known.
     */
    public interface IShareShortUrlContent {
        String getShareShortUrlContent(String shortUrl, String picUrl, String title, String content, String message,
                String appName, int shareId);
    }

    public IshareView(Context context) {
        super(context);
    }

    public abstract void setGetShortUrlContent(IShareShortUrlContent content);

    public abstract void setShareContentEvent(ShareContentEvent event);

    public abstract void shareContentToOthers(boolean isShare);

    public abstract void setCancleButton(cancleButton button);
}
