/*
 * Wraps one private EventBus behind a singleton. register and unregister are serialised by the
 * instance monitor and check isRegistered first; post goes straight to the bus.
 */
package com.jh.eventControler;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * 应用事件总线（onEventMainThread 等 EventBus 2 方法名）。
 * 没有事件方法的订阅者、重复注册与注销未注册者都不报错。
 */
public class EventControler {

    private static final EventControler INSTANCE = new EventControler();

    private final EventBus mBus = new EventBus();

    public static EventControler getDefault() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (mBus.isRegistered(subscriber)) {
            return;
        }
        try {
            mBus.register(subscriber);
        } catch (EventBusException e) {
            // 没有事件处理方法：无事可收
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (mBus.isRegistered(subscriber)) {
            mBus.unregister(subscriber);
        }
    }

    /**
     * The delivery thread follows each handler's EventBus 2 method name; e.g. onEventMainThread,
     * when posted from a worker thread, is queued to the main thread.
     */
    public void post(Object event) {
        mBus.post(event);
    }

    /** 在调用线程分发（主线程的 onEventMainThread 也立即执行） */
    public void postEventSync(Object event) {
        mBus.post(event);
    }
}
