package com.pelmedor.cordova;

import android.content.Context;

import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.jh.testsupport.Stub;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * ComAddressUtil keeps the files folder of the first app in the JVM in static fields, while
 * Robolectric gives each test a new one: the test's files folder is made a link to it.
 */
public final class H5Files {
    private H5Files() {
    }

    /** Links the files folder and waits for the start's package install. */
    public static File installed() {
        Context context = RuntimeEnvironment.getApplication();
        File current = context.getFilesDir().getAbsoluteFile();
        File root = new File(ComAddressUtil.SD_ROOT).getAbsoluteFile();
        try {
            if (!current.equals(root) && !Files.isSymbolicLink(current.toPath())) {
                root.mkdirs();
                Files.delete(current.toPath());
                Files.createSymbolicLink(current.toPath(), root.toPath());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Stub.await(() -> CopyStatusManager.getInstance().getAllComCopyStatus() == 2);
        return current;
    }
}
