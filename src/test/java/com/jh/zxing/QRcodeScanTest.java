/*
 * Robolectric tests that drive the QR scanner from start to finish. ZXing encodes a real QR image
 * into a temporary PNG, and a system property hands its path to CameraManager, so the scanner
 * decodes it as a camera frame. Each test starts the scanner the way the "qrcode" component entry
 * does and builds QRcodeActivity from the captured intent. It then either waits for the scanner to
 * finish or lets it run for a fixed second. Outcomes are read from the activity result, the next
 * started intent or the latest toast. Sign-in comes either from the login screen or from writing
 * the stored account directly.
 */
package com.jh.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.jh.testsupport.Stub;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.zxing.activity.QRcodeActivity;
import com.jh.zxing.camera.CameraManager;
import com.pelmedor.commonlib.R;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

import javax.imageio.ImageIO;

/** QR scanning: scanning for a result, and scanning to act on the text. */
@RunWith(RobolectricTestRunner.class)
public class QRcodeScanTest {

    private StubServer server;
    private Activity host;
    /**
     * Holds only the latest scanner, so tests that scan twice destroy the first one themselves
     * before scan() overwrites the field.
     */
    private ActivityController<QRcodeActivity> scanner;

    @Before
    public void setUp() {
        server = Stub.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (scanner != null) {
            scanner.pause().stop().destroy();
        }
        // Cleared so that the next test does not decode this test's image.
        System.clearProperty(CameraManager.IMAGE_SETTING);
        server.stop();
    }

    /** The camera sees an image of this text as a QR code (null: a blank image). */
    private static void cameraSees(String text) throws Exception {
        // One pixel per matrix cell in a 240 by 240 image: black where a bit is set, white
        // elsewhere. A null matrix gives an all-white image with nothing to decode.
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        BitMatrix matrix = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix != null && matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("camera", ".png");
        // The file is removed when the JVM exits, not at the end of the test.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        // CameraManager reads the image path from this property.
        System.setProperty(CameraManager.IMAGE_SETTING, file.getPath());
    }

    private IStartQRcodeActivity qrcode() {
        return (IStartQRcodeActivity) ImplerControl.getInstance().getImpl("qrcode", "IStartQRcodeActivity", null);
    }

    /** Scans as the "qrcode" entry starts it to act on the text. */
    private QRcodeActivity scan(String text) throws Exception {
        cameraSees(text);
        qrcode().startQRcodeActivity(host);
        // The scanner is built from the intent that the entry started from host, not from an
        // intent the test makes itself.
        scanner = Robolectric.buildActivity(QRcodeActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        return scanner.get();
    }

    /** Lets the scanner and the workers run for a second, idling the main looper. */
    private static void settle() throws InterruptedException {
        // Ten rounds of a 100 ms real sleep followed by an idle, about one second. This is used
        // where the expected outcome is that nothing happens, so there is nothing to await.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    private void setAccount(String appSign) {
        // Writes the stored account the scanner reads. commit() is synchronous, so the value is in
        // place before the scan starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("CPlusLoginResult", Context.MODE_PRIVATE)
                .edit().putString("appSign", appSign).commit();
    }

    private String server() {
        return server.base();
    }

    @Test
    public void scanForResultReturnsTheDecodedText() throws Exception {
        cameraSees("店铺编号:10086");
        // Request code 7 only has to be passed along; the result is read from the scanner's own
        // shadow.
        qrcode().startQRcodeActivityForResult(host, 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        scanner = Robolectric.buildActivity(QRcodeActivity.class, intent).setup();
        // The scanner finishes itself after decoding, with RESULT_OK and the text under
        // result_qrcode.
        Stub.await(() -> scanner.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner.get()).getResultCode());
        assertEquals("店铺编号:10086", shadowOf(scanner.get()).getResultIntent().getStringExtra("result_qrcode"));
    }

    @Test
    public void pcLoginCodeGetsATokenAndOpensTheScanLoginPage() throws Exception {
        // signed in on the sign-in screen
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_name)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        // Signing in through the login screen stores the account that the scanner later uses to
        // get a token.
        login.findViewById(R.id.login_button).performClick();
        QRcodeActivity activity = scan("http://pc.example/login?code=PC42");
        Stub.await(activity::isFinishing);
        Intent web = shadowOf(activity).getNextStartedActivity();
        String url = ((JHWebViewData) web.getSerializableExtra("JHWebViewData")).getUrl();
        // The expected form is the server base, the scan page and access_token, then "&" followed
        // by the raw scanned text.
        assertTrue(url, url.startsWith(server() + "OAPlus/view/login/scanCode.html?access_token="));
        assertTrue(url, url.endsWith("&http://pc.example/login?code=PC42"));
        // The page is fetched from the stub server, and its text names the signed-in user, which
        // ties the token to that account.
        try (InputStream in = new URL(url).openStream()) {
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page, page.contains("zhangsan 已确认电脑端登录"));
        }
    }

    @Test
    public void wrongAccountOpensNothing() throws Exception {
        // The stub server refuses this account, so no token comes back; the scanner stays open and
        // starts nothing.
        setAccount("zhangsan$wrong");
        QRcodeActivity activity = scan("http://pc.example/login?code=PC42");
        settle();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Destroyed here because the next scan() replaces scanner, and tearDown only destroys the
        // latest one.
        scanner.pause().stop().destroy();

        // signed out: no account stored
        setAccount("");
        // An empty stored account gives the same outcome as a refused one.
        QRcodeActivity signedOut = scan("http://pc.example/login?code=PC42");
        settle();
        assertFalse(signedOut.isFinishing());
        assertNull(shadowOf(signedOut).getNextStartedActivity());
    }

    @Test
    public void passwordWithUrlCharactersGetsAToken() throws Exception {
        // The value holds "&", "+", "#" and an extra "$". The test passes only if a token still
        // comes back for it.
        setAccount("lisi$p&ss+w#rd$1");
        QRcodeActivity activity = scan("http://pc.example/login?code=PC42");
        Stub.await(activity::isFinishing);
        String url = ((JHWebViewData) shadowOf(activity).getNextStartedActivity().getSerializableExtra("JHWebViewData")).getUrl();
        assertTrue(url, url.startsWith(server() + "OAPlus/view/login/scanCode.html?access_token="));
    }

    @Test
    public void otherTextsAreDispatchedByKind() throws Exception {
        // A URL on the stub server opens unchanged in the web page.
        QRcodeActivity web = scan(server() + "CockpitMobile/index");
        Stub.await(web::isFinishing);
        assertEquals(server() + "CockpitMobile/index",
                ((JHWebViewData) shadowOf(web).getNextStartedActivity().getSerializableExtra("JHWebViewData")).getUrl());
        scanner.pause().stop().destroy();

        // tel: text starts an ACTION_VIEW intent with that URI.
        QRcodeActivity tel = scan("tel:10086");
        Stub.await(tel::isFinishing);
        Intent dial = shadowOf(tel).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        scanner.pause().stop().destroy();

        // Unsupported text only shows a toast, and the scanner stays open for another scan.
        QRcodeActivity other = scan("hello");
        Stub.await(() -> "不支持的数据格式".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(other.isFinishing());
    }

    @Test
    public void undecodableImageGivesNoResult() throws Exception {
        // The image is blank, so nothing decodes: after a second the scanner has neither finished
        // nor set a result.
        cameraSees(null);
        qrcode().startQRcodeActivityForResult(host, 7);
        scanner = Robolectric.buildActivity(QRcodeActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup();
        settle();
        assertFalse(scanner.get().isFinishing());
        assertNull(shadowOf(scanner.get()).getResultIntent());
    }
}
