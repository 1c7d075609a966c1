// Stands in for the customer-service component ("customerService", ICSManager): opens a screen that lists
// the app's customer-service contacts (here: the app id the list belongs to), as the real chat list would.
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

    /** The contact list screen of the stand-in. */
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
