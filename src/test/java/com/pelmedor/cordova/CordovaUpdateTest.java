/*
 * Exercises the update check reached through the IgetDownLoadUpData implementation registered
 * under "cordova", and the dialog it shows, against the stub server that offers 1.0.1 while the
 * installed package is 1.0.0. setUp starts the server, installs the package and builds a plain
 * host activity. The failure tests stop the server themselves, and the stopped flag keeps tearDown
 * from stopping it a second time. The update dialog is found by its download_tv view through
 * CordovaPageTest.dialogWith.
 */
package com.pelmedor.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.testsupport.Stub;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.cache.VersionManager;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordovaInterface.Interface.IgetDownLoadUpData;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The H5 component: the update check and the update install. */
@RunWith(RobolectricTestRunner.class)
public class CordovaUpdateTest {

    private StubServer server;
    /**
     * Set by stopServer so tearDown skips the second stop.
     */
    private boolean stopped;
    private Activity host;

    @Before
    public void setUp() {
        server = Stub.start();
        H5Files.installed();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        H5Files.reset();
        if (!stopped) {
            server.stop();
        }
    }

    private void stopServer() {
        server.stop();
        stopped = true;
    }

    private void checkForUpdate() {
        ((IgetDownLoadUpData) ImplerControl.getInstance().getImpl("cordova", "IgetDownLoadUpData", null))
                .getDownLoadUpdata(host, 2);
    }

    private Dialog updateDialog() {
        // The check runs in the background, so the dialog is polled for.
        Stub.await(() -> CordovaPageTest.dialogWith(R.id.download_tv) != null);
        return CordovaPageTest.dialogWith(R.id.download_tv);
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        checkForUpdate();
        Dialog dialog = updateDialog();
        // The message names the installed 1.0.0 and the server's 1.0.1.
        assertEquals("当前版本1.0.0，可更新到1.0.1",
                ((TextView) dialog.findViewById(R.id.version_message_tv)).getText().toString());
        dialog.findViewById(R.id.download_tv).performClick();
        // The install finishes in the background; the saved version changing is the signal.
        Stub.await(() -> "1.0.1".equals(VersionManager.getInstance().getVersion("www")));
        // The version file under SD_FORMAL must agree with the saved version.
        assertEquals("1.0.1", CordovaVersionUtil.getLocalVersion(ComAddressUtil.SD_FORMAL));
        assertEquals(2, CopyStatusManager.getInstance().getComCopyStatus("www"));
        TextView done = (TextView) dialog.findViewById(R.id.cancle_finished_tv);
        // After the install the same dialog's cancel button reads as the finished button, and
        // clicking it closes the dialog.
        assertEquals("完成", done.getText().toString());
        done.performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void noNewerVersionShowsThePrompt() {
        // Saving the server's own version makes the check find nothing newer.
        VersionManager.getInstance().saveVersion("www", "1.0.1");
        checkForUpdate();
        // the "please wait" progress dialog is an AlertDialog too
        Stub.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // The wait above skipped the progress dialog, so this is the prompt that replaced it.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已是最新版本", shadowOf(prompt).getMessage().toString());
    }

    @Test
    public void versionsAreComparedPartByPart() throws Exception {
        // 0.10.2 is older than the server's 1.0.1
        VersionManager.getInstance().saveVersion("www", "0.10.2");
        checkForUpdate();
        // The dialog appearing proves 0.10.2 was judged older; saylater_tv closes it before the
        // second check.
        updateDialog().findViewById(R.id.saylater_tv).performClick();
        // a version file that ends with a blank line
        Files.write(new File(ComAddressUtil.SD_FORMAL, "version.txt").toPath(), "1.0.0\n\n".getBytes(StandardCharsets.UTF_8));
        // The saved version is emptied as well, so this check must still end in the update dialog
        // despite the blank lines in the file.
        VersionManager.getInstance().saveVersion("www", "");
        checkForUpdate();
        updateDialog();
    }

    @Test
    public void failedDownloadOffersToContinue() {
        checkForUpdate();
        Dialog dialog = updateDialog();
        // Stopped after the dialog is up, so only the download, not the check, fails.
        stopServer();
        dialog.findViewById(R.id.download_tv).performClick();
        Stub.await(() -> dialog.findViewById(R.id.download_failed_ll).getVisibility() == View.VISIBLE);
        assertEquals("下载失败", ((TextView) dialog.findViewById(R.id.error_prompt)).getText().toString());
        // A failed download leaves the installed version file at 1.0.0.
        assertEquals("1.0.0", CordovaVersionUtil.getLocalVersion(ComAddressUtil.SD_FORMAL));
    }

    @Test
    public void failedVersionCheckShowsTheMessage() {
        // Stopped before the check, so the version fetch itself fails.
        stopServer();
        checkForUpdate();
        Stub.await(() -> "获取版本信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
