/*
 * Runs app-wide startup once per process. It stores the application context, loads the address,
 * context and component-registry settings, starts Fresco with the config from frescoConfig, and
 * then creates and runs every init class the registry lists. Only after all of that does it set
 * dexLoad and post a MultiDexEvent, so code waiting for startup can check the flag or subscribe to
 * the event.
 */
package com.jh.multidex;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.AppInit;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.multidex.event.MultiDexEvent;

/**
 * 应用：设置上下文、地址、会话与组件注册表，启动各组件一次，初始化 Fresco
 */
public class MultiDexApplication extends Application {

    private static final String TAG = "MultiDexApplication";

    /**
     * Becomes true only at the end of onCreate; volatile so other threads see the change.
     */
    public static volatile boolean dexLoad;

    @Override
    public void onCreate() {
        super.onCreate();
        AppSystem.getInstance().setContext(this);
        AddressConfig.getInstance().load();
        ContextDTO.init(this);
        ImplerControl.getInstance().load(this);
        Fresco.initialize(this, frescoConfig().build());
        // Each init class is built through its no-arg constructor. Any failure, such as a missing
        // class, a bad constructor, a linkage error or an exception in initApp, is logged and
        // skipped so the remaining components still start.
        for (String name : ImplerControl.getInstance().getInitClasses()) {
            try {
                AppInit init = (AppInit) Class.forName(name).getDeclaredConstructor().newInstance();
                init.initApp(this, null);
            } catch (Exception | LinkageError e) {
                Log.w(TAG, "component init skipped: " + name + ": " + e);
            }
        }
        dexLoad = true;
        EventControler.getDefault().post(new MultiDexEvent());
    }

    /** 纯 Java 的内存块与 JPEG 转码：图片管线不调用 Fresco 的 .so */
    protected ImagePipelineConfig.Builder frescoConfig() {
        return ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER);
    }

    /** 组件以应用上下文打开界面时补上 NEW_TASK */
    @Override
    public void startActivity(Intent intent) {
        // Starting an activity from a non-activity context without NEW_TASK fails on Android, so
        // the flag is added when it is absent; this changes the caller's intent.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        super.startActivity(intent);
    }
}
