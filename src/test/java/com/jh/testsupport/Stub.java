/*
 * Shared Robolectric helpers that point AddressConfig at a StubServer, poll conditions by idling
 * the main looper between short real sleeps, and record launched activities in a static list for
 * teardown. A test calls start() in @Before, then launch(), nextStarted() and idle() as it needs
 * them, and closeLaunched() together with the server's stop in @After. LAUNCHED is static, so
 * activities not closed stay in it until the next closeLaunched call.
 */
package com.jh.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.pelmedor.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: the stub server on a free port, waiting for the task workers, and starting activities. */
public final class Stub {

    /**
     * This is a wall-clock limit, so a condition that never holds fails the test instead of
     * hanging the run.
     */
    private static final long TIMEOUT_MS = 15000;
    /** The activities launch() set up, until closeLaunched(). */
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    private Stub() {
    }

    /** Starts a StubServer on a free port and points every AddressConfig base at it; stop it in @After. */
    public static StubServer start() {
        try {
            // Port 0 lets the system pick a free port, and base() carries the port it chose.
            StubServer server = StubServer.start(0);
            AddressConfig.getInstance().setServer(server.base());
            return server;
        } catch (IOException e) {
            // Wrapped as unchecked, so callers' @Before methods need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds (workers run meanwhile); fails after 15 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline is in real time because the task workers run on their own threads in real
        // time.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // Idling before each check delivers callbacks that were already posted before the
            // first test of the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // This is checked after the condition, so a condition that becomes true on the last
            // pass still succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + TIMEOUT_MS + " ms");
            }
            // The pause gives the workers real time between idles. 15000 ms at 10 ms per pass
            // allows roughly 1500 passes.
            sleep();
        }
    }

    /** Waits until JHTaskExecutor's workers are done and their callbacks have run on the main looper. */
    public static void idle() {
        await(() -> {
            // The idle state is read both before and after draining the looper. A drained callback
            // can submit new work, so both reads must be idle for the condition to hold.
            boolean workersDone = JHTaskExecutor.getInstance().isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            // callbacks may have queued new tasks
            return workersDone && JHTaskExecutor.getInstance().isIdle();
        });
    }

    /** Sets up the activity that the intent names (asserting that something was started and is that class). */
    public static <T extends Activity> T launch(Class<T> clazz, Intent intent) {
        assertNotNull("nothing started", intent);
        // This needs an explicit intent whose component class name equals clazz.
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the returned
        // activity is already showing.
        ActivityController<T> c = Robolectric.buildActivity(clazz, intent).setup();
        LAUNCHED.add(c);
        return c.get();
    }

    /** The next activity started in the app (null if none); it is taken off the list. */
    public static Intent nextStarted() {
        // Reads the application's shadow, so it sees activity starts made from any context of the
        // app.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Pauses, stops and destroys what launch() set up; call it in @After. */
    public static void closeLaunched() {
        // The list is copied and cleared first, so it is already empty even if destroying one
        // activity throws.
        List<ActivityController<?>> all = new ArrayList<>(LAUNCHED);
        LAUNCHED.clear();
        for (ActivityController<?> c : all) {
            c.pause().stop().destroy();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; await then keeps polling until its deadline.
            Thread.currentThread().interrupt();
        }
    }
}
