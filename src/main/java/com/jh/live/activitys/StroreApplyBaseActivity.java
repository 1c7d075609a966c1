/*
 * Base activity for the store application screens. It owns one progress dialog, created in
 * onCreate and used by showLoading and dismissLoading, so a subclass must call super.onCreate
 * before loading. If setGlobalListener is called, it compares the root height with the visible
 * frame on each layout pass to detect the soft keyboard, and notifies registered listeners. The
 * recorded keyboard state also steers the back key: back closes an open keyboard first, and a back
 * press arriving within 200 ms of the keyboard closing is swallowed instead of finishing the
 * activity.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.LoginActivity;
import com.jh.fragment.JHFragmentActivity;
import com.pelmedor.commonlib.R;

import java.util.LinkedList;
import java.util.List;

public class StroreApplyBaseActivity extends JHFragmentActivity{
	
    /**
     * Stays null until onCreate runs.
     */
    private ProgressDialog mProgressDialog;

    private boolean isSoftKeyBoardShow = false; // 软键盘是否展开

    /**
     * Becomes true only on a shown-to-hidden change, and softKeyBoardHidenTime stamps that moment.
     * Both are reset when the keyboard opens or is closed through hideSoftInput or the back key.
     */
    private boolean lastSoftKeyBoardStatus = false;             // 上一次打开和隐藏软键盘的状态
    private long softKeyBoardHidenTime = 0;                     // 上次隐藏软键盘的时间
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    mProgressDialog = new ProgressDialog(this, true);
	}
    
    /**
     * 监听软键盘的变化
     * 
     * @param view
     *            当前界面的rootView
     */
    public void setGlobalListener(final View view) {
        // The given view must contain a child with id storeapplyrootlayout, because the listener
        // uses it on every layout pass.
        final View activityRootView = view.findViewById(R.id.storeapplyrootlayout);

        ViewTreeObserver.OnGlobalLayoutListener globalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                // For example, a root height of 1920 and a visible frame from 100 to 1100 give
                // 1920 - 1000 = 920, which is above 100, so the keyboard counts as open.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 100) { // 键盘打开
                    isSoftKeyBoardShow = true;
                    lastSoftKeyBoardStatus = false;
                    softKeyBoardHidenTime = 0;
                    // This runs on every layout pass while the difference stays above 100, not
                    // only on the change, and the closed branch behaves the same way.
                    notifyOnSoftKeyboardOpened(heightDiff);
                } else { // 键盘关闭
                    // Only a real shown-to-hidden change records the hide time that onKeyDown
                    // compares against.
                    if (isSoftKeyBoardShow) {
                        lastSoftKeyBoardStatus = true;
                        softKeyBoardHidenTime = System.currentTimeMillis();
                    }
                    isSoftKeyBoardShow = false;
                    notifyOnSoftKeyboardClosed();
                }
            }
        };
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
    }

    public interface SoftKeyboardStateListener {
        public void onSoftKeyboardOpened(int keyboardHeightInPx);

        public void onSoftKeyboardClosed();
    }

    /**
     * Null entries can be added and are skipped when notifying.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();

    /** 添加软键盘状态监听 */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    /** 移除软键盘状态监听 */
    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    /** 通知软键盘已打开 */
    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    /** 软键盘隐藏 */
    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    /** 隐藏软键盘 */
    public void hideSoftInput() {
        // With no keyboard open, this finishes the activity instead of hiding anything.
        if (isSoftKeyBoardShow) { // 如果软键盘打开，关闭软键盘
            lastSoftKeyBoardStatus = false;
            softKeyBoardHidenTime = 0;
            LoginActivity.hideSoftInputMethod(this);
        } else { // 软键盘没打开，直接关闭activity
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSoftKeyBoardShow) { // 如果软键盘打开，关闭软键盘
                lastSoftKeyBoardStatus = false;
                softKeyBoardHidenTime = 0;
                LoginActivity.hideSoftInputMethod(this);
            } else {
                // For example, if the keyboard was hidden at t=1000 ms, a back press at 1150 ms (a
                // 150 ms gap) is consumed, while one at 1300 ms finishes the activity.
                if (lastSoftKeyBoardStatus) {
                    long curTime = System.currentTimeMillis();
                    if (curTime - softKeyBoardHidenTime < 200) { // 200毫秒之内，只点一次返回键，只隐藏输入框，不关闭activity
                        lastSoftKeyBoardStatus = false;
                        softKeyBoardHidenTime = 0;
                        return true;
                    }
                }
                finish();
            }
            // The back key is always consumed here and never reaches the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 显示转圈 */
    @Override
    public void showLoading() {
        showLoading( getString(R.string.progress_is_loading));
    }

    /** 显示 */
    @Override
    public void showLoading(String msg) {
        this.mProgressDialog.setMessage(msg);
        this.mProgressDialog.show();
    }

    /** 消失 */
    public void dismissLoading() {
        this.mProgressDialog.dismiss();
    }

    @SuppressLint("NewApi")
	public boolean checkThisIsDestory() {
        if (null != this && isFinishing()) {
            return true;
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on the
        // isFinishing check alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && this.isDestroyed()) {
            return true;
        }
        return false;
    }

    /** 显示文字信息 */
    public void showErrorMsg(String message) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(message)) {
        	BaseToastV.getInstance(this).showToastShort(message);
        }
    }

}
