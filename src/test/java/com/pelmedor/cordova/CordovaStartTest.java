/*
 * Covers what the component does with the H5 package at start-up and what a login does with it,
 * against the stub server. The class-wide shadow RecordingWebView records every loadUrl of any
 * WebView into a static list that setUp clears, so a test can see pages loaded by WebViews it
 * never holds. tearDown resets the shared copy listeners and page starter through H5Files before
 * stopping the server.
 */
package com.pelmedor.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.jh.common.login.LoginActivity;
import com.jh.testsupport.Stub;
import com.pelmedor.commonlib.R;
import com.pelmedor.cordova.Interface.CordovaApp;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.cache.VersionManager;
import com.pelmedor.cordova.common.ComFilesCopyControl;
import com.pelmedor.cordova.core.ICopyFileCallBack;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import android.webkit.WebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The H5 component: the package install at start, and the cookie page on login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CordovaStartTest.RecordingWebView.class)
public class CordovaStartTest {

    /** Records the pages that any web view loads. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static because Robolectric makes one shadow per WebView; the list collects loads from
         * all of them and is cleared in setUp.
         */
        static final List<String> URLS = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Calls super first so ShadowWebView still tracks the last loaded URL.
            super.loadUrl(url);
            URLS.add(url);
        }
    }

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.start();
        RecordingWebView.URLS.clear();
    }

    @After
    public void tearDown() {
        H5Files.reset();
        server.stop();
    }

    @Test
    public void startUnpacksThePackagesAndFetchesTheServerVersion() throws Exception {
        // installed returns only after the start-up copy set both statuses to 2, so the file and
        // version checks below see the finished install.
        File files = H5Files.installed();
        assertTrue(new File(files, "www/OAPlus/view/login/clearstore.html").exists());
        assertEquals(2, CopyStatusManager.getInstance().getComCopyStatus("www"));
        assertEquals("1.0.0", VersionManager.getInstance().getVersion("www"));
        // The server version is fetched in the background after the copy, so it is polled; the
        // stub server offers 1.0.1.
        Stub.await(() -> VersionManager.getInstance().getUpdateInfo("www") != null);
        assertTrue(VersionManager.getInstance().getUpdateInfo("www").contains("\"version\":\"1.0.1\""));
    }

    @Test
    public void secondStartOfTheSameAppVersionCopiesNothing() throws Exception {
        File files = H5Files.installed();
        File index = new File(files, "www/index.html");
        // Changing the copied index.html makes any recopy visible in its contents.
        Files.write(index.toPath(), "changed".getBytes(StandardCharsets.UTF_8));
        // A one-element array lets the anonymous callback set the flag, since captured locals must
        // be effectively final.
        final boolean[] all = {false};
        ComFilesCopyControl.getInstance().register(new ICopyFileCallBack() {
            @Override
            public void onCompleted(String componentName, boolean isFromUpdate) {
            }

            @Override
            public void onFaild(String componentName, String errorMsg, boolean isFromUpdate) {
            }

            @Override
            public void onAllCompleted() {
                all[0] = true;
                // Unregisters itself so later copies in this JVM do not call it; H5Files.reset
                // also clears the list.
                ComFilesCopyControl.getInstance().unRegister(this);
            }
        });
        // Runs the start a second time on the same app and app version.
        new CordovaApp().initApp((Application) RuntimeEnvironment.getApplication(), null);
        Stub.await(() -> all[0]);
        // The changed contents survive, so the second start copied nothing over them.
        assertEquals("changed", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
        assertEquals(2, CopyStatusManager.getInstance().getAllComCopyStatus());
    }

    @Test
    public void loginLoadsTheCookiePageInAHiddenWebView() {
        // Installs the package so clearstore.html exists when the login triggers the page.
        H5Files.installed();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_name)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // The page loads in a WebView the test never sees, so the recording shadow is polled for
        // its first load.
        Stub.await(() -> !RecordingWebView.URLS.isEmpty());
        String url = RecordingWebView.URLS.get(0);
        // The cookie page is loaded from the files folder, with a Timestamp query whose value the
        // test does not fix.
        assertTrue(url, url.startsWith("file://" + RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath()
                + "/www/OAPlus/view/login/clearstore.html?Timestamp="));
        // the callback does not hold up the main thread, on which the page loads
        long start = System.nanoTime();
        new CordovaApp().logout("zhangsan");
        // Three billion nanoseconds is 3 seconds; logout has to return within that.
        assertTrue(System.nanoTime() - start < 3_000_000_000L);
    }
}
