// Stands in for the share component's panel (IshareView of "share"): the social SDKs it would post to can't be had.
// Its one button asks the page for the share content and hands the text to the system's share sheet.
package com.pelmedor.stubs.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.interfaces.IshareView;

import java.util.Map;

public class ShareViewStandIn extends IshareView {
    private IShareShortUrlContent mShortUrlContent;
    private ShareContentEvent mShareContentEvent;

    public ShareViewStandIn(Context context) {
        super(context);
        Button share = new Button(context);
        share.setText("分享");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareContentEvent != null) {
                    mShareContentEvent.getShareContent();
                }
            }
        });
        addView(share);
    }

    @Override
    public void setGetShortUrlContent(IShareShortUrlContent content) {
        mShortUrlContent = content;
    }

    @Override
    public void setShareContentEvent(ShareContentEvent event) {
        mShareContentEvent = event;
    }

    /** The page has put its content map (0 title, 1 content, 2 link, 3 app name, 4 picture) in the tag. */
    @Override
    public void shareContentToOthers(boolean isShare) {
        if (!isShare || !(getTag() instanceof Map)) {
            return;
        }
        Map<?, ?> map = (Map<?, ?>) getTag();
        String text = mShortUrlContent.getShareShortUrlContent((String) map.get(2), (String) map.get(4),
                (String) map.get(0), (String) map.get(1), null, (String) map.get(3), 0);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        getContext().startActivity(Intent.createChooser(send, "分享"));
    }
}
