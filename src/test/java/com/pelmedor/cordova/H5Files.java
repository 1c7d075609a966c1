/*
 * Shared setup for the H5 tests: installed is called in setUp and reset in tearDown. installed
 * first forgets what earlier tests registered in process-wide singletons. It then links the
 * current app's files folder to the folder that ComAddressUtil holds, and blocks until the
 * start-up copy of the package is complete, so each test begins with the package in place and both
 * copy statuses at 2.
 */
package com.pelmedor.cordova;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.eventControler.EventControler;
import com.pelmedor.cordova.Interface.StartCordovaActivity;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.common.ComFilesCopyControl;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.jh.testsupport.Stub;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.nio.file.Files;

/**
 * ComAddressUtil keeps the files folder of the first app in the JVM in static fields, while
 * Robolectric gives each test a new one: the test's files folder is made a link to it.
 */
public final class H5Files {
    /**
     * Holds only static helpers.
     */
    private H5Files() {
    }

    /**
     * Forgets the copy listeners and the page starter of earlier tests: they are process-wide, while
     * each test has its own app.
     */
    public static void reset() {
        try {
            // Reads the private callBacks list of the ComFilesCopyControl singleton by reflection
            // and empties it, dropping listeners left by earlier tests.
            Field callBacks = ComFilesCopyControl.class.getDeclaredField("callBacks");
            callBacks.setAccessible(true);
            ((List<?>) callBacks.get(ComFilesCopyControl.getInstance())).clear();
            Field inst = StartCordovaActivity.class.getDeclaredField("inst");
            inst.setAccessible(true);
            // The old starter is unregistered from EventControler before it is cleared, or it
            // would go on receiving events such as MainDestroyEvent.
            if (inst.get(null) != null) {
                EventControler.getDefault().unregister(inst.get(null));
                inst.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field makes every caller fail at once instead of silently
            // leaving old state.
            throw new IllegalStateException(e);
        }
    }

    /** Links the files folder and waits for the start's package install. */
    public static File installed() {
        reset();
        Context context = RuntimeEnvironment.getApplication();
        File current = context.getFilesDir().getAbsoluteFile();
        File root = new File(ComAddressUtil.SD_ROOT).getAbsoluteFile();
        try {
            // Skipped when the folder already is the root or is already a link, so repeated calls
            // in one test do nothing. Files.delete needs the folder to be empty.
            if (!current.equals(root) && !Files.isSymbolicLink(current.toPath())) {
                root.mkdirs();
                Files.delete(current.toPath());
                // From here on, writes through either path reach the same files.
                Files.createSymbolicLink(current.toPath(), root.toPath());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // an earlier test's copy may still report into this app's statuses: wait for this app's own copy task too
        Stub.await(() -> JHTaskExecutor.getInstance().isIdle()
                && CopyStatusManager.getInstance().getComCopyStatus("www") == 2
                && CopyStatusManager.getInstance().getAllComCopyStatus() == 2);
        // Returns the link path, not the root, so URLs built from it match those the component
        // builds from getFilesDir.
        return current;
    }
}
