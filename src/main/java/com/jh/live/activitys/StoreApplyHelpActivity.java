/*
 * Shows one help image with a title, picked by the "page" extra that startActiviy puts into the
 * intent. getIntentData runs before setViews, so the chosen title and drawable are in place when
 * they are applied. A missing or unknown page keeps the install image and leaves the title null,
 * which TextView shows as empty text.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class StoreApplyHelpActivity extends StroreApplyBaseActivity implements View.OnClickListener {

	/**
	 * Callers pass one of these constants to startActiviy as the page value.
	 */
	public static final String PAGE_INSTALL = "page_install";
	public static final String PAGE_OBTAIN_KEY = "page_obtain_key";

	private static final String PAGE = "page";

	private TextView tv_title;
	private ImageView iv_return;
	private ImageView help_bg;
	private CharSequence title;
	/**
	 * Default image, used when the page extra matches neither constant.
	 */
	private int resId = R.drawable.install_camera;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_apply_help);
		initView();
		getIntentData();
		initListener();
		setViews();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			String page = intent.getStringExtra(PAGE);
			if (PAGE_INSTALL.equals(page)) {
				resId = R.drawable.install_camera;
				title = "门店添加直播操作提示";
			} else if (PAGE_OBTAIN_KEY.equals(page)) {
				resId = R.drawable.obtain_key;
				title = "如何获取appKey和appSecret";
			}
		}
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_return = (ImageView) findViewById(R.id.iv_return);
		help_bg = (ImageView) findViewById(R.id.help_bg);
	}

	private void initListener() {
		iv_return.setOnClickListener(this);
	}

	private void setViews() {
		// An unmatched page leaves title null here, so the title shows empty.
		tv_title.setText(title);
		help_bg.setBackgroundResource(resId);
	}

	public static void startActiviy(Context context, String page) {
		Intent intent = new Intent(context, StoreApplyHelpActivity.class);
		intent.putExtra(PAGE, page);
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
		// start this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (R.id.iv_return == v.getId()) {
			finish();
		}
	}
}
