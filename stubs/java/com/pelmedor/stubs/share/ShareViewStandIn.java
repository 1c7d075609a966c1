// 替身：分享组件的面板（"share" 的 IshareView）；分享按钮向页面取分享内容，把默认渠道的文字交给系统分享面板。
// 取消按钮通知页面关闭面板；它要发往的社交 SDK 无法获得。
package com.pelmedor.stubs.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IshareView;

import java.util.Map;

public class ShareViewStandIn extends IshareView {
    /** 分享组件中全部分享内容（默认渠道）的渠道id */
    private static final int DEFAULT_SHARE_ID = 2003;

    private ShareContentEvent mShareContentEvent;
    private cancleButton mCancleButton;

    public ShareViewStandIn(Context context) {
        super(context);
        LinearLayout buttons = new LinearLayout(context);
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
        buttons.addView(share);
        Button cancle = new Button(context);
        cancle.setText("取消");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancleButton != null) {
                    mCancleButton.click();
                }
            }
        });
        buttons.addView(cancle);
        addView(buttons);
    }

    /** 短链接用于社交渠道，系统分享面板用默认渠道的文字 */
    @Override
    public void setGetShortUrlContent(IShareShortUrlContent content) {
    }

    @Override
    public void setShareContentEvent(ShareContentEvent event) {
        mShareContentEvent = event;
    }

    @Override
    public void setCancleButton(cancleButton button) {
        mCancleButton = button;
    }

    /** 页面已把分享组件按渠道id生成的文字放在tag中 */
    @Override
    public void shareContentToOthers(boolean isShare) {
        if (!isShare || !(getTag() instanceof Map)) {
            return;
        }
        String text = (String) ((Map<?, ?>) getTag()).get(DEFAULT_SHARE_ID);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        getContext().startActivity(Intent.createChooser(send, "分享"));
    }
}
