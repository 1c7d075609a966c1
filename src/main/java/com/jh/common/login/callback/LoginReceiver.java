/*
 * Keeps a static list of LoginCallback listeners and fans out login notifications. Each notify
 * method wraps its call in an Each, and post copies the list under the class lock and replays the
 * copy on the main looper. Registration and the copy use the same LoginReceiver.class monitor.
 */
package com.jh.common.login.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录状态变化的接收者：在主线程通知注册的 LoginCallback
 */
public class LoginReceiver {

    private static final List<LoginCallback> CALLBACKS = new ArrayList<>();
    private static Context sApp;

    /** 回调属于注册它的应用：应用重建时清空旧的 */
    public static synchronized void registerCallBack(Context context, LoginCallback callback) {
        // The first call always takes this branch because sApp starts null. Later calls clear the
        // list only when a different application object appears.
        if (sApp != context.getApplicationContext()) {
            sApp = context.getApplicationContext();
            CALLBACKS.clear();
        }
        // A repeated registration is ignored, so a listener is called once per notification.
        if (!CALLBACKS.contains(callback)) {
            CALLBACKS.add(callback);
        }
    }

    public static void notifyLogin(final String userId, final boolean isFree) {
        post(new Each() {
            @Override
            public void call(LoginCallback c) {
                c.login(userId, isFree);
            }
        });
    }

    public static void notifyLoginCancel() {
        post(new Each() {
            @Override
            public void call(LoginCallback c) {
                c.loginCancel();
            }
        });
    }

    private interface Each {
        void call(LoginCallback c);
    }

    private static void post(final Each each) {
        final List<LoginCallback> callbacks;
        synchronized (LoginReceiver.class) {
            // The list is copied under the lock so the main-thread loop never iterates the shared
            // list. Listeners added after this point miss this notification.
            callbacks = new ArrayList<>(CALLBACKS);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (LoginCallback c : callbacks) {
                    each.call(c);
                }
            }
        });
    }
}
