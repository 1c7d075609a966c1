/*
 * Drives JHWebViewActivity under Robolectric. open starts the activity through JHWebReflection
 * from a plain host activity, then builds it from the captured intent. web finds its WebView by
 * id, so the shadow can report loaded URLs, headers, the WebViewClient and the JavaScript bridge.
 * The tests cover the context header, the error and retry state of each page, the login prompt for
 * a page marked needLogin, and the bridge's picture-saving and PC-login handlers. The stub server
 * serves the pages and pictures, and its base URL prefixes every address.
 */
package com.jh.jhwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.jh.common.bean.ContextDTO;
import com.jh.common.login.LoginActivity;
import com.jh.jhwebview.activity.JHWebViewActivity;
import com.jh.jhwebview.utils.JHWebViewManager;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.testsupport.Stub;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.zxing.activity.QRcodeActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Stream;

/** The platform web view, and its two H5 bridge handlers. */
@RunWith(RobolectricTestRunner.class)
public class JHWebViewTest {

    private StubServer server;
    private Activity host;

    @Before
    public void setUp() {
        server = Stub.start();
        // The host only gives startJHWebview a context to start from. The started intent is then
        // read back from the host's shadow.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String server() {
        return server.base();
    }

    private JHWebViewActivity open(String url) {
        JHWebReflection.startJHWebview(host, new JHWebViewData(url, "测试"));
        // Robolectric records started activities instead of running them, so the captured intent
        // is replayed through buildActivity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(JHWebViewActivity.class, intent).setup().get();
    }

    private static WebView web(Activity activity) {
        return (WebView) activity.findViewById(R.id.webviewpo_webview);
    }

    @Test
    public void pageLoadsWithTheContextHeaderAndRetriesAfterAnError() {
        String url = server() + "CockpitMobile/index?jhWebView=1";
        JHWebViewActivity activity = open(url);
        assertEquals(url, shadowOf(web(activity)).getLastLoadedUrl());
        // The page load must carry an ApplicationContext header equal to the encoded string from
        // ContextDTO.
        assertEquals(ContextDTO.getEncodedString(),
                shadowOf(web(activity)).getLastAdditionalHttpHeaders().get("ApplicationContext"));
        // a native part hands the page its result through a web event
        JHWebReflection.reFresh("javascript:getFileEditStatus('ok')");
        // reFresh reaches the open page's WebView, so the script becomes that view's last loaded
        // URL.
        assertEquals("javascript:getFileEditStatus('ok')", shadowOf(web(activity)).getLastLoadedUrl());

        // an error on a second page shows the retry there only, and its retry reloads only that page
        String other = server() + "Mobile/Other";
        JHWebViewActivity second = open(other);
        // The error is fired by calling the second page's client directly with code -2, as if the
        // load had failed.
        shadowOf(web(second)).getWebViewClient().onReceivedError(web(second), -2, "offline", other);
        View retry = second.findViewById(R.id.custom_content_loading_state);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The first activity's loading-state view stays hidden, which shows the error state is
        // kept per activity.
        assertEquals(View.GONE, activity.findViewById(R.id.custom_content_loading_state).getVisibility());
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(other, shadowOf(web(second)).getLastLoadedUrl());
        // The retry on the second page leaves the first page's last load untouched.
        assertEquals("javascript:getFileEditStatus('ok')", shadowOf(web(activity)).getLastLoadedUrl());
    }

    @Test
    public void pageNeedingLoginShowsTheLoginPromptWhileLoggedOut() {
        // Clearing the user puts the app in the logged-out state.
        ContextDTO.setUser(null, null);
        JHWebViewActivity activity = open(server() + "Mobile/MyYJBDetails?needLogin=1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.custom_need_login).getVisibility());
        activity.findViewById(R.id.btn_login).performClick();
        // The login screen is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void savePictureBridgeDownloadsIntoThePictureCache() throws Exception {
        JHWebViewActivity activity = open(server() + "CockpitMobile/index");
        JHWebViewManager.Bridge bridge = (JHWebViewManager.Bridge) shadowOf(web(activity))
                .getJavascriptInterface(JHWebViewManager.BRIDGE_NAME);
        // The payload is JSON whose businessJson value is itself a JSON string, hence the double
        // escaping of its quotes.
        bridge.dealBusiness("{\"businessName\":\"PicSaveForH5\",\"businessJson\":\"{\\\"picurl\\\":\\\""
                + server() + "h5pic/logo.png\\\"}\"}");
        // The download finishes off the calling thread, and the toast is the signal that it
        // completed.
        Stub.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片已保存"));
        File root = Environment.getExternalStorageDirectory();
        // Files.walk holds open directory handles until closed, hence the try-with-resources.
        try (Stream<java.nio.file.Path> files = Files.walk(root.toPath())) {
            assertTrue(files.anyMatch(p -> p.toString().contains("H5PicData/picCache/") && p.toString().endsWith(".png")
                    && p.toFile().length() > 0));
        }
        // the query after the picture's name stays out of the file's name
        bridge.dealBusiness("{\"businessName\":\"PicSaveForH5\",\"businessJson\":\"{\\\"picurl\\\":\\\""
                + server() + "h5pic/logo.png?v=2\\\"}\"}");
        // pictures with an empty end counts every saved file, so reaching 2 means the second
        // download became its own file. The .png count then shows the ?v=2 query was dropped from
        // its name.
        Stub.await(() -> pictures(root, "") == 2);
        assertEquals(2, pictures(root, ".png"));
    }

    /** the saved pictures whose file name ends with the given text */
    private static long pictures(File root, String end) {
        // Walks everything below root and counts the regular, non-empty files under any
        // H5PicData/picCache/ directory. An empty end matches every such file.
        try (Stream<java.nio.file.Path> files = Files.walk(root.toPath())) {
            return files.filter(p -> p.toString().contains("H5PicData/picCache/") && p.toFile().isFile()
                    && p.toFile().length() > 0 && p.toString().endsWith(end)).count();
        } catch (java.io.IOException e) {
            // The checked IOException is wrapped because this runs inside the Stub.await lambda,
            // which cannot throw it.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void pcLoginBridgeStartsTheScanner() {
        JHWebViewActivity activity = open(server() + "CockpitMobile/index");
        JHWebViewManager.Bridge bridge = (JHWebViewManager.Bridge) shadowOf(web(activity))
                .getJavascriptInterface(JHWebViewManager.BRIDGE_NAME);
        bridge.dealBusiness("{\"businessName\":\"QrcodeLoginForPc\",\"businessJson\":\"{}\"}");
        // The scanner is only started once the main looper has run its queued work, so it is idled
        // before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(QRcodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
