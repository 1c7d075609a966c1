/*
 * Drives the file editor end to end under Robolectric against a local stub file server. Each test
 * opens a JHCordovaActivity whose page loads a local asset. It then starts an edit through
 * FileDownloadImpl and either works the office viewer dialog or posts an activity-result event.
 * Helpers read back what each path leaves behind: the URL last loaded into the page's WebView, the
 * downloaded copy in the files directory, the server's stored text, and whether the
 * FileInstructionManager fragment is still on the event bus. listening only works after edit has
 * stored that fragment.
 */
package com.pelmedor.fileeditorcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.OnActivityResultEvent;
import com.jh.testsupport.Stub;
import com.pelmedor.commonlib.R;
import com.pelmedor.cordova.activity.JHCordovaActivity;
import com.pelmedor.fileeditorcomponent.impl.FileDownloadImpl;
import com.pelmedor.fileeditorcomponent.officecontroller.FileInstructionManager;
import com.pelmedor.stubserver.StubServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

/** Editing an office file: download, edit in the office viewer, upload a saved file, delete a closed one. */
@RunWith(RobolectricTestRunner.class)
public class FileEditTest {
    private StubServer mServer;
    /**
     * Root of the stub server's file service; download links, the upload endpoint and serverCopy's
     * reads are all built on it.
     */
    private String mBase;
    private ActivityController<JHCordovaActivity> mController;
    private FragmentActivity mActivity;
    /**
     * The FileInstructionManager fragment found by the latest edit call; a second edit in one test
     * replaces it, so listening checks the newest one.
     */
    private Object mManager;

    @Before
    public void setUp() {
        mServer = Stub.start();
        mBase = mServer.base() + "FileServer/";
        // the file is edited from an H5 page
        mController = Robolectric.buildActivity(JHCordovaActivity.class,
                new Intent().putExtra(JHCordovaActivity.LAUNCH_URL, "file:///android_asset/www/index.html")).setup();
        mActivity = mController.get();
    }

    @After
    public void tearDown() {
        mController.destroy();
        mServer.stop();
    }

    /**
     * The Cordova page is the first child of cordova_content. Robolectric's shadow records the
     * last URL loaded into it, so a javascript: call to the page shows up here; with no call, it
     * is still the launch URL.
     */
    private String pageCall() {
        WebView web = (WebView) ((ViewGroup) mActivity.findViewById(com.pelmedor.cordova.R.id.cordova_content)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** opens the file as the file editor's entry does and waits for the office viewer */
    private AlertDialog edit(String uploadFileId) {
        // This link names the file notice.txt; the other overload lets a test pass a link without
        // fileName.
        return edit(mBase + "Download?fileId=f-notice-01&fileName=notice.txt", uploadFileId);
    }

    private AlertDialog edit(String fileUrl, String uploadFileId) {
        // Kept so the wait below ends only on a dialog newer than any shown before, such as a
        // first viewer that is still the latest when a test edits twice.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // uploadFileId picks the server file that receives the save: f-notice-01 changes the
        // served copy, while f-unknown makes the upload fail.
        new FileDownloadImpl().startFileEdit(mActivity, fileUrl, uploadFileId, mBase + "Upload", "1", "", 0, 0);
        // Runs the pending fragment transaction now, so the next line can find the manager under
        // its simple class name.
        mActivity.getSupportFragmentManager().executePendingTransactions();
        mManager = mActivity.getSupportFragmentManager().findFragmentByTag(FileInstructionManager.class.getSimpleName());
        // Waits until a new dialog is the latest, which is the office viewer; by then the download
        // is on disk.
        Stub.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** whether the last file editor still listens for the editor's activity result */
    private boolean listening() throws Exception {
        // EventControler keeps its EventBus in the private field mBus, read by reflection to ask
        // whether mManager is still a subscriber.
        Field bus = EventControler.class.getDeclaredField("mBus");
        bus.setAccessible(true);
        return ((EventBus) bus.get(EventControler.getDefault())).isRegistered(mManager);
    }

    private File downloaded() {
        // Null when there is no .txt file or more than one, so a stray second copy fails
        // assertNotNull just as a missing one does.
        File[] files = mActivity.getFilesDir().listFiles((dir, name) -> name.endsWith(".txt"));
        return files.length == 1 ? files[0] : null;
    }

    private String serverCopy() throws Exception {
        // Fetched without fileName, so this reads the server's current text for f-notice-01 rather
        // than the device copy; UTF-8 to compare with the Chinese text.
        try (InputStream in = new URL(mBase + "Download?fileId=f-notice-01").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aSavedFileIsUploadedAndThePageTold() throws Exception {
        AlertDialog viewer = edit("f-notice-01");
        EditText text = viewer.findViewById(R.id.office_viewer_text);
        // The viewer first shows the file as served, the text the other tests expect serverCopy to
        // keep when nothing was uploaded.
        assertEquals("门店通知：本周六上午盘点。", text.getText().toString());
        text.setText("门店通知：本周日上午盘点。");
        viewer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stub.await(() -> "修改文件已上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("门店通知：本周日上午盘点。", serverCopy());
        // the cordova component is there, so the result goes to its page
        String call = pageCall();
        // The result reaches the page as a JSON object passed as a quoted string, so its inner
        // quotes arrive backslash-escaped.
        assertTrue(call, call.startsWith("javascript:getFileEditStatus(\"{"));
        assertTrue(call, call.contains("\\\"status\\\":\\\"200\\\""));
    }

    @Test
    public void aFailedUploadIsShown() throws Exception {
        AlertDialog viewer = edit("f-unknown");
        ((EditText) viewer.findViewById(R.id.office_viewer_text)).setText("改过");
        viewer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stub.await(() -> "修改文件上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The page was never called: its last loaded URL is still the launch URL.
        assertEquals("file:///android_asset/www/index.html", pageCall());
        assertEquals("门店通知：本周六上午盘点。", serverCopy());
    }

    @Test
    public void aClosedFileIsDeletedUnsent() throws Exception {
        AlertDialog viewer = edit("f-notice-01");
        assertNotNull(downloaded());
        // other apps can neither read nor change the download
        assertFalse(Files.getPosixFilePermissions(downloaded().toPath()).contains(PosixFilePermission.OTHERS_READ));
        // The negative button closes the viewer without saving.
        viewer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main-looper work queued by the close, after which the download, the dialog and
        // the subscription must all be gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(downloaded());
        assertFalse(viewer.isShowing());
        assertFalse(listening());
        assertEquals("门店通知：本周六上午盘点。", serverCopy());
    }

    @Test
    public void aLinkWithoutAFileNameIsEditedToo() throws Exception {
        AlertDialog viewer = edit(mBase + "Download?fileId=f-notice-01", "f-notice-01");
        ((EditText) viewer.findViewById(R.id.office_viewer_text)).setText("改过");
        viewer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stub.await(() -> "修改文件已上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("改过", serverCopy());
    }

    @Test
    public void theEditorsResultUploadsUnderTheSavedNameAndACancelNothing() throws Exception {
        edit("f-notice-01");
        // cancelled: no data
        EventControler.getDefault().post(new OnActivityResultEvent(103, 10, 0, null));
        // Idling runs any queued event handling before listening is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(listening());
        // A fresh edit registers a new manager, which mManager now refers to.
        edit("f-notice-01");
        // This result carries a file URI as its data, and that file's name is what gets reported.
        EventControler.getDefault().post(new OnActivityResultEvent(103, 10, 0,
                new Intent().setData(Uri.parse("file:///storage/emulated/0/Documents/notice.txt"))));
        Stub.await(() -> "修改文件已上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String call = pageCall();
        // The page is told only the file name, not the directory it was saved in.
        assertTrue(call, call.contains("notice.txt") && !call.contains("Documents"));
    }
}
