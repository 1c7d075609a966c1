/*
 * Hosts a StroeMapFragment and routes the back key through soft-keyboard state. A global layout
 * listener keeps isSoftKeyBoardShow current and records when the keyboard closes; onKeyUp and
 * hideSoftInput then hide an open keyboard or otherwise close the screen, with onKeyUp first
 * letting the fragment consume the press.
 */
package com.jh.storeslivecomponent.activity;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jh.common.login.LoginActivity;
import com.jh.fragment.JHFragmentActivity;
import com.jh.storeslivecomponent.fragment.StroeMapFragment;
import com.pelmedor.commonlib.R;

public class StroresLiveListActivity extends JHFragmentActivity {

	private boolean isSoftKeyBoardShow = false;
	private boolean lastSoftKeyBoardStatus = false;

	private long softKeyBoardHidenTime = 0l;
	private StroeMapFragment fragmentLeft;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stores_live_activity);

		initFragment();
		final View activityRootView = findViewById(R.id.loginactivityrootlayout1);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						activityRootView.getWindowVisibleDisplayFrame(r);

						int heightDiff = activityRootView.getRootView()
								.getHeight()
								- (r.bottom - r.top);
						// A shortfall of the visible frame above 100 px counts as the keyboard
						// being open. On closing, the time is kept so onKeyUp can tell a back
						// press that just closed it.
						if (heightDiff > 100) {
							isSoftKeyBoardShow = true;
							lastSoftKeyBoardStatus = false;
							softKeyBoardHidenTime = 0;
						} else {
							if (isSoftKeyBoardShow){
								lastSoftKeyBoardStatus = true;
								softKeyBoardHidenTime = System.currentTimeMillis();
							}
							isSoftKeyBoardShow = false;
						}
					}
				});

	}

	private void initFragment() {
		fragmentLeft = new StroeMapFragment(true);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.add(R.id.rl_fragment_container, fragmentLeft);
		// commitAllowingStateLoss does not throw when state is already saved, at the cost that
		// this add may not be restored.
		fragmentTransaction.commitAllowingStateLoss();
	}

	public void hideSoftInput() {

		if (isSoftKeyBoardShow) {
			lastSoftKeyBoardStatus = false;
			softKeyBoardHidenTime = 0;
			LoginActivity.hideSoftInputMethod(this);
		} else {
			finish();
		}

	}
	//回退键的处理
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isSoftKeyBoardShow) {
				lastSoftKeyBoardStatus = false;
				softKeyBoardHidenTime = 0;
				LoginActivity.hideSoftInputMethod(this);
			} else {
				if (lastSoftKeyBoardStatus) {
					long curTime = System.currentTimeMillis();
					// A back press within 200 ms of the keyboard closing is taken as the press
					// that closed it and is swallowed; e.g. closed at t, key up at t + 150 ms,
					// nothing more happens.
					if (curTime - softKeyBoardHidenTime < 200) {

						lastSoftKeyBoardStatus = false;
						softKeyBoardHidenTime = 0;
						return true;
					}
				}

				// 门店卡片显示时，先收起卡片
				if (fragmentLeft.isWebViewGoBack()) {
					return true;
				}
				finish();

			}
		}
		// Returning true for every key means super.onKeyUp is never reached.
		return true;
	}

}
