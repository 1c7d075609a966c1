/*
 * Hosts a CordovaFragment_NewActivity that shows a web page. startCordovaActivity passes the URL
 * and title as extras, onCreate copies them into the fragment's arguments, and back presses are
 * handed to the fragment. dealUrl rewrites a jhParams=[...] placeholder into URL-encoded JSON
 * built from app and user values.
 */
package com.pelmedor.cordova.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.pelmedor.cordova.R;
import com.pelmedor.cordova.fragment.CordovaFragment_NewActivity;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * H5页面：承载CordovaFragment_NewActivity
 */
public class JHCordovaActivity extends FragmentActivity {
	public static final String LAUNCH_URL = "launchUrl";
	public static final String TITLE_NAME = "titleName";
	/**
	 * Captures the text between jhParams=[ and the first ], e.g. jhParams=[appId|userId] gives
	 * appId|userId.
	 */
	private static final Pattern JH_PARAMS = Pattern.compile("jhParams=\\[([^\\]]*)\\]");

	private CordovaFragment_NewActivity fragment;

	public static void startCordovaActivity(Activity activity, String url, String title) {
		Intent intent = new Intent(activity, JHCordovaActivity.class);
		intent.putExtra(LAUNCH_URL, url);
		intent.putExtra(TITLE_NAME, title);
		activity.startActivity(intent);
	}

	/**
	 * 把地址中的 jhParams=[a|b] 换成这些参数的值（JSON，已编码），失败时返回""
	 */
	public static String dealUrl(Activity activity, String url) {
		try {
			Matcher m = JH_PARAMS.matcher(url);
			if (!m.find()) {
				return url;
			}
			StringBuilder json = new StringBuilder("{");
			// Names are split on '|'; an unknown name still appears in the JSON, with an empty
			// value.
			String[] names = m.group(1).split("\\|");
			for (int i = 0; i < names.length; i++) {
				if (i > 0) {
					json.append(',');
				}
				json.append('"').append(names[i]).append("\":\"").append(paramValue(names[i])).append('"');
			}
			json.append('}');
			// Only the first placeholder is replaced, e.g. x?jhParams=[appId] becomes x?jhParams=
			// followed by the encoded {"appId":"..."}; any exception, including one from a null
			// url, yields an empty string.
			return url.substring(0, m.start()) + "jhParams=" + URLEncoder.encode(json.toString(), "UTF-8")
					+ url.substring(m.end());
		} catch (Exception e) {
			return "";
		}
	}

	private static String paramValue(String name) {
		String value = null;
		if ("appId".equals(name)) {
			value = AppSystem.getInstance().getAppId();
		} else if ("userId".equals(name)) {
			value = ContextDTO.getCurrentUserId();
		} else if ("account".equals(name)) {
			value = ContextDTO.getUserName();
		} else if ("appServer".equals(name)) {
			value = AppSystem.getInstance().readXMLFromAssets("appId.xml", "DomainNameWithCookie");
		}
		// Double quotes are removed because the JSON is assembled by hand around each value; a
		// null or empty value becomes an empty string.
		return TextUtils.isEmpty(value) ? "" : value.replace("\"", "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jhcordova);
		// After a configuration change the fragment manager has already restored the fragment, so
		// it is reused rather than added a second time.
		Fragment f = getSupportFragmentManager().findFragmentById(R.id.cordova_container);
		if (f instanceof CordovaFragment_NewActivity) {
			fragment = (CordovaFragment_NewActivity) f;
		} else {
			fragment = new CordovaFragment_NewActivity();
			Bundle args = new Bundle();
			args.putString(LAUNCH_URL, getIntent().getStringExtra(LAUNCH_URL));
			args.putString(TITLE_NAME, getIntent().getStringExtra(TITLE_NAME));
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.cordova_container, fragment).commit();
		}
	}

	@Override
	public void onBackPressed() {
		fragment.onBackPressed();
	}
}
