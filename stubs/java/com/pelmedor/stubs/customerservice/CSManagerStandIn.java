// 替身：客服组件（"customerService"，ICSManager）；打开列出应用客服联系人的页面（此处显示该列表所属的应用 id），如同真实的会话列表。
package com.pelmedor.stubs.customerservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jh.customerservicecomponentinterface.ICSManager;

public class CSManagerStandIn implements ICSManager {

    public static final String EXTRA_APP_ID = "appId";

    @Override
    public void startServiceList(Context context, String appId) {
        Intent intent = new Intent(context, ServiceListActivity.class);
        intent.putExtra(EXTRA_APP_ID, appId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 替身的联系人列表页面。 */
    public static class ServiceListActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView tv = new TextView(this);
            tv.setText("在线客服（" + getIntent().getStringExtra(EXTRA_APP_ID) + "）");
            setContentView(tv);
        }
    }
}
