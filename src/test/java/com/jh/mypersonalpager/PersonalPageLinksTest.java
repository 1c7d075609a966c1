/*
 * Checks where the personal page's main-menu items lead. click() looks an item up by id in
 * MenuControllerImpl's main menu, runs it through DefaultMenuClickHandler against a plain host
 * activity, and returns the next activity the host started. Logged in, the service and cockpit
 * items open JHWebViewActivity with URLs built on the stub server's base, and the web view
 * replaces the jhParams placeholder with the user's values; logged out, the items lead to
 * LoginActivity. The office item goes through an account dialog and an update offer before a local
 * H5 page opens in JHCordovaActivity. tearDown resets the user and H5Files so nothing carries into
 * the next test.
 */
package com.jh.mypersonalpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jh.common.bean.ContextDTO;
import com.jh.common.login.LoginActivity;
import com.jh.jhwebview.activity.JHWebViewActivity;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.templateinterface.menu.clickbinder.DefaultMenuClickHandler;
import com.jh.testsupport.Stub;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.cordova.H5Files;
import com.pelmedor.cordova.R;
import com.pelmedor.cordova.activity.JHCordovaActivity;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import android.webkit.WebView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** The personal page's links, from their main-menu items. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageLinksTest {

    private StubServer server;
    private Activity host;

    @Before
    public void setUp() {
        server = Stub.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ContextDTO.setUser(null, null);
        H5Files.reset();
        server.stop();
    }

    private String server() {
        // The stub's base URL, which every menu link below is expected to start with.
        return server.base();
    }

    private Intent click(String itemId) {
        // The handler must report the click as handled; the returned intent is null if nothing was
        // started.
        assertTrue(new DefaultMenuClickHandler().click(host, MenuControllerImpl.getInstance().getMainMenu().get(itemId)));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void loggedInTheServiceAndCockpitPagesOpenInTheWebView() {
        ContextDTO.setUser("u1", "zhangsan");
        // The web page's settings travel as a Serializable JHWebViewData under the key of the same
        // name.
        JHWebViewData gold = (JHWebViewData) click("my_service").getSerializableExtra("JHWebViewData");
        // The menu URL keeps the [userId|sessionId|appId] placeholder; only the web view fills it
        // in.
        assertEquals(server() + "Mobile/MyYJBDetails?jhParams=[userId|sessionId|appId]&jhWebView=1&needLogin=1&os=android",
                gold.getUrl());
        assertEquals("我的服务", gold.getTitle());
        Intent cockpitPage = click("my_cockpit");
        JHWebViewData cockpit = (JHWebViewData) cockpitPage.getSerializableExtra("JHWebViewData");
        assertTrue(cockpit.getUrl(), cockpit.getUrl().startsWith(server() + "CockpitMobile/index?"));
        // the web view fills the page's jhParams
        Activity web = Robolectric.buildActivity(JHWebViewActivity.class, cockpitPage).setup().get();
        // The loaded URL is decoded first because the filled-in jhParams JSON is URL-encoded.
        String loaded = URLDecoder.decode(shadowOf((WebView) web.findViewById(com.pelmedor.commonlib.R.id.webviewpo_webview))
                .getLastLoadedUrl(), StandardCharsets.UTF_8);
        // The user id is filled from ContextDTO, while sessionId is empty because no session was
        // set.
        assertTrue(loaded, loaded.contains("jhParams={\"userId\":\"u1\",\"sessionId\":\"\","));
        assertTrue(loaded, loaded.contains("\"account\":\"zhangsan\"}&jhWebView=1"));
    }

    @Test
    public void loggedOutTheLinksOpenSignIn() {
        ContextDTO.setUser(null, null);
        // Both items lead to sign-in when no user is set.
        assertEquals(LoginActivity.class.getName(), click("my_service").getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), click("my_office").getComponent().getClassName());
    }

    @Test
    public void officeOpensTheLocalH5LoginPageAfterTheVpnWithAnAuthCode() {
        // Installs the H5 package into the files directory; its path is the expected root of the
        // launch URL.
        java.io.File files = H5Files.installed();
        ContextDTO.setUser("u1", "zhangsan");
        assertTrue(new DefaultMenuClickHandler().click(host, MenuControllerImpl.getInstance().getMainMenu().get("my_office")));
        // the VPN stand-in asks for its account
        AlertDialog vpn = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's fields carry no ids, so the first EditText is found by walking the view
        // tree, and its parent holds both: account at index 0, password at index 1.
        ViewGroup fields = (ViewGroup) ((EditText) findEditText(vpn)).getParent();
        ((EditText) fields.getChildAt(0)).setText("vpnuser");
        ((EditText) fields.getChildAt(1)).setText("vpnpass");
        // Submitting the account starts the work that leads to the update dialog, which appears
        // asynchronously.
        vpn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the newer package is offered first; "later" opens the page
        Stub.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Waits for a showing dialog that contains the saylater_tv button, since earlier
            // dialogs may still be the latest.
            return d != null && d.isShowing() && d.findViewById(R.id.saylater_tv) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.saylater_tv).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        String launchUrl = page.getStringExtra("launchUrl");
        assertTrue(launchUrl, launchUrl.startsWith("file://" + files.getAbsolutePath() + "/www/OAPlus/view/login/login.html?"));

        JHCordovaActivity activity = Robolectric.buildActivity(JHCordovaActivity.class, page).setup().get();
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.cordova_content)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        // The auth code is appended to the URL asynchronously, so the test polls for &code= before
        // reading it.
        Stub.await(() -> shadow.getLastLoadedUrl() != null && shadow.getLastLoadedUrl().contains("&code="));
        String loaded = shadow.getLastLoadedUrl();
        // The loaded URL must not go through the chat redirect, must carry encoded jhParams
        // starting with appId, and must name the stub server as serviceUrl.
        assertFalse(loaded, loaded.contains("JHChat_redirect"));
        assertTrue(loaded, loaded.contains("jhParams=%7B%22appId%22"));
        assertTrue(loaded, loaded.contains("&serviceUrl=" + server()));
    }

    private static android.view.View findEditText(AlertDialog dialog) {
        // Searches the dialog's whole window, since the fields sit in a custom view rather than in
        // the dialog's own layout.
        return findEdit(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search: returns the first EditText in child order, or null if the tree has none.
     */
    private static android.view.View findEdit(android.view.View v) {
        if (v instanceof EditText) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.view.View found = findEdit(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
