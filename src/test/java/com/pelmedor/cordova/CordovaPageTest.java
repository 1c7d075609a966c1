/*
 * Drives the H5 page component under Robolectric against the stub server, with the H5 package
 * installed into the app's files folder before each test and the shared state reset afterwards. A
 * page is opened in one of two ways. One is through the IStartCordovaActivity implementation
 * looked up from ImplerControl, which puts up the update dialog and only then starts
 * JHCordovaActivity. The other is directly with a launchUrl/titleName intent. Tests reach the
 * page's WebView as the first child of cordova_content, fire its WebViewClient and WebChromeClient
 * callbacks by hand, and advance the paused main looper to drive the load timeout and the retry
 * view.
 */
package com.pelmedor.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.testsupport.Stub;
import com.pelmedor.PlacerTemplateInterface.event.MainDestroyEvent;
import com.pelmedor.cordova.activity.JHCordovaActivity;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.common.ComFilesCopyControl;
import com.pelmedor.cordova.common.CordovaFileUtil;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The H5 component: opening a page, the H5 tab, and the load timeout. */
@RunWith(RobolectricTestRunner.class)
public class CordovaPageTest {

    private StubServer server;
    /**
     * The app's files folder as returned by H5Files.installed; page builds every expected URL from
     * its absolute path.
     */
    private File files;

    @Before
    public void setUp() {
        server = Stub.start();
        files = H5Files.installed();
    }

    @After
    public void tearDown() {
        // Clears the process-wide copy listeners and page starter before the server goes away, so
        // nothing left by this test reacts in the next one.
        H5Files.reset();
        server.stop();
    }

    /**
     * Looks only at the most recent dialog: it is returned if it is showing and contains a view
     * with the id, otherwise null, so it works as a polling condition for Stub.await and tells the
     * update dialog (saylater_tv) apart from the download offer (download_tv).
     */
    static Dialog dialogWith(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
    }

    static WebView webView(Activity activity) {
        // Relies on the WebView being child 0 of cordova_content; another layout there makes this
        // cast fail.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.cordova_content)).getChildAt(0);
    }

    private String page(String path) {
        return "file://" + files.getAbsolutePath() + "/www/" + path;
    }

    private JHCordovaActivity open(String url) {
        Intent intent = new Intent().putExtra("launchUrl", url).putExtra("titleName", "办公");
        // Skips the update check entirely; setup takes the activity through create, start and
        // resume, so the WebView exists and has its clients on return.
        return Robolectric.buildActivity(JHCordovaActivity.class, intent).setup().get();
    }

    @Test
    public void startCordovaActivityChecksTheUpdateThenOpensThePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IStartCordovaActivity start = (IStartCordovaActivity) ImplerControl.getInstance()
                .getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity", null);
        start.startCordovaActivity(host, "file:///android_asset/www/index.html", "办公", null);
        // The launcher shows the update dialog first; answering it with saylater_tv is what lets
        // the page start.
        Stub.await(() -> dialogWith(R.id.saylater_tv) != null);
        dialogWith(R.id.saylater_tv).findViewById(R.id.saylater_tv).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(JHCordovaActivity.class.getName(), next.getComponent().getClassName());
        // The asset address passed in comes back rewritten to the copied package under the files
        // folder.
        assertEquals(page("index.html"), next.getStringExtra("launchUrl"));

        // Built from the captured intent so the page gets exactly the extras the launcher
        // produced.
        JHCordovaActivity activity = Robolectric.buildActivity(JHCordovaActivity.class, next).setup().get();
        WebView web = webView(activity);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page("index.html"), shadow.getLastLoadedUrl());
        // back walks the page history, and leaves at the first page
        shadow.setCanGoBack(true);
        shadow.getWebViewClient().onPageFinished(web, page("OAPlus/view/login/login.html"));
        // canGoBack is true and the last finished page is an inner one, so back calls goBack once
        // instead of leaving.
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.getWebViewClient().onPageFinished(web, page("index.html"));
        // canGoBack is still true here, yet the activity finishes, so the choice rests on the
        // finished URL being the first page.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * An asset address for the notice component; the launcher maps it to www/notice/index.html in
     * the files folder.
     */
    private static final String NOTICE = "file:///android_asset/www/notice/index.html";

    @Test
    public void aLaunchAfterACancelledWaitOrAMainDestroyOpensOnceCopied() throws Exception {
        File notice = new File(files, "www/notice/index.html");
        notice.getParentFile().mkdirs();
        // Puts a notice page into the linked package folder, so the launch finds the component
        // once it is reported copied.
        Files.write(notice.toPath(), "notice".getBytes(StandardCharsets.UTF_8));
        // Status 1 marks the overall copy as not finished (installed leaves it at 2), so a launch
        // waits for a copy notification instead of starting at once.
        CopyStatusManager.getInstance().saveAllComCopyStatus(1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IStartCordovaActivity start = (IStartCordovaActivity) ImplerControl.getInstance()
                .getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity", null);
        try {
            start.startCordovaActivity(host, NOTICE, "通知", null);
            // Cancels the wait dialog of the first launch; idling the looper runs the cancel
            // handling before the next launch.
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
            start.startCordovaActivity(host, NOTICE, "通知", null);
            // The second launch must still start the page when the copy reports success, so the
            // cancelled wait left nothing blocking.
            ComFilesCopyControl.getInstance().notifySuccess("notice", false);
            assertEquals(page("notice/index.html"), shadowOf(host).getNextStartedActivity().getStringExtra("launchUrl"));
            // After MainDestroyEvent the launcher must still work when the copy reports success
            // for a new launch.
            EventControler.getDefault().post(new MainDestroyEvent());
            start.startCordovaActivity(host, NOTICE, "通知", null);
            ComFilesCopyControl.getInstance().notifySuccess("notice", false);
            assertEquals(page("notice/index.html"), shadowOf(host).getNextStartedActivity().getStringExtra("launchUrl"));
        } finally {
            // The files folder is a link to the shared root, so a leftover notice folder would
            // persist into later tests.
            CordovaFileUtil.deleteFiles(notice.getParentFile());
        }
    }

    @Test
    public void aComponentLeftUncopiedReportsTheFault() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((IStartCordovaActivity) ImplerControl.getInstance()
                .getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity", null))
                .startCordovaActivity(host, NOTICE, "通知", null);
        // With the copy finished (status 2) but no notice folder on disk, the launch shows the
        // fault toast and leaves no dialog showing.
        assertEquals("此栏目异常", ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void h5TabLoadsTheMenuItemsPage() {
        // The h5office entry of the main menu is the H5 tab's item; RectangleContentActivity hosts
        // its page.
        Intent intent = new Intent().putExtra("JHMenuItem", MenuControllerImpl.getInstance().getMainMenu().get("h5office"));
        RectangleContentActivity activity = Robolectric.buildActivity(RectangleContentActivity.class, intent).setup().get();
        assertEquals(page("index.html"), shadowOf(webView(activity)).getLastLoadedUrl());
        // The tab also runs the update check; answering it keeps a pending dialog from leaking
        // into the next test.
        later(R.id.saylater_tv);
    }

    /** Answers the update dialog with "later", so that nothing is left pending. */
    static void later(int shownId) {
        // Both the update dialog and the download offer carry saylater_tv, so the same click
        // answers either one.
        Stub.await(() -> dialogWith(shownId) != null);
        dialogWith(shownId).findViewById(R.id.saylater_tv).performClick();
    }

    @Test
    public void h5TabOffersTheDownloadWhenThePackageIsMissing() {
        // Without www/index.html the package counts as missing, so the tab offers a download
        // instead of loading.
        assertTrue(new File(files, "www/index.html").delete());
        Intent intent = new Intent().putExtra("JHMenuItem", MenuControllerImpl.getInstance().getMainMenu().get("h5office"));
        Robolectric.buildActivity(RectangleContentActivity.class, intent).setup();
        Stub.await(() -> dialogWith(R.id.download_tv) != null);
        String text = ((TextView) dialogWith(R.id.download_tv).findViewById(R.id.textmessage_tv)).getText().toString();
        // The message is checked only by its prefix, because the text that follows is not fixed by
        // this test.
        assertTrue(text, text.startsWith("是否下载（"));
        later(R.id.download_tv);
    }

    @Test
    public void aPageThatStallsShowsTheRetry() {
        // a page that has finished loading keeps its content when another page times out
        JHCordovaActivity loaded = open(page("index.html"));
        // The first activity's page finishes loading, so its timer is off before the second
        // activity is opened.
        shadowOf(webView(loaded)).getWebViewClient().onPageFinished(webView(loaded), page("index.html"));
        JHCordovaActivity activity = open(page("index.html"));
        WebView web = webView(activity);
        View retry = activity.findViewById(R.id.cordova_retry);
        // Starting a load arms the second activity's stall timer.
        shadowOf(web).getWebViewClient().onPageStarted(web, page("index.html"), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.GONE, retry.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Hidden at 8 seconds and shown at 10, so the stall limit lies between them.
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The timeout belongs to each activity; the finished one keeps its retry hidden.
        assertEquals(View.GONE, loaded.findViewById(R.id.cordova_retry).getVisibility());
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        // Retry hides itself and reloads the same page.
        assertEquals(page("index.html"), shadowOf(web).getLastLoadedUrl());
        // the next load, started twice by a redirect, has the whole stall limit again
        shadowOf(web).getWebViewClient().onPageStarted(web, page("index.html"), null);
        shadowOf(web).getWebViewClient().onPageStarted(web, page("index.html"), null);
        // Eight seconds is under the stall limit found above, so the retry must still be hidden
        // after the doubled start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void progressKeepsThePageAliveUntilTheThirtySecondLimit() {
        JHCordovaActivity activity = open(page("index.html"));
        WebView web = webView(activity);
        View retry = activity.findViewById(R.id.cordova_retry);
        shadowOf(web).getWebViewClient().onPageStarted(web, page("index.html"), null);
        // Progress at 5, 10, 15, 20 and 25 seconds, with values 0 to 40. Each report comes before
        // the under-10-second stall limit runs out, so the page is kept alive.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 10 * i);
        }
        assertEquals(View.GONE, retry.getVisibility());
        // At 30 seconds the last progress was only 5 seconds ago, so it is the overall limit
        // counted from the start that shows the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, retry.getVisibility());
        // a finished page is not timed out
        retry.performClick();
        shadowOf(web).getWebViewClient().onPageStarted(web, page("index.html"), null);
        shadowOf(web).getWebViewClient().onPageFinished(web, page("index.html"));
        // Thirty-one seconds passes both limits, so a hidden retry proves onPageFinished stopped
        // the timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.GONE, retry.getVisibility());
    }
}
