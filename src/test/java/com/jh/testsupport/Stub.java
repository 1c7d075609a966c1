package com.jh.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.pelmedor.stubserver.StubServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Test helpers: the stub server on a free port, and waiting for the task workers. */
public final class Stub {

    private static final long TIMEOUT_MS = 15000;

    private Stub() {
    }

    /** Starts a StubServer on a free port and points every AddressConfig base at it; stop it in @After. */
    public static StubServer start() {
        try {
            StubServer server = StubServer.start(0);
            AddressConfig.getInstance().setServer("http://127.0.0.1:" + server.getPort() + "/");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds (workers run meanwhile); fails after 15 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + TIMEOUT_MS + " ms");
            }
            sleep();
        }
    }

    /** Waits until JHTaskExecutor's workers are done and their callbacks have run on the main looper. */
    public static void idle() {
        await(() -> {
            boolean workersDone = JHTaskExecutor.getInstance().isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            // callbacks may have queued new tasks
            return workersDone && JHTaskExecutor.getInstance().isIdle();
        });
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
