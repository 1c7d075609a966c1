package com.jh.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.turnview.provider.GetTurnView;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndRegistryTest {

    /** The registry gives the registered implementation, and null for what is not registered. */
    @Test
    public void implerControlLooksUpTheRegistry() {
        ImplerControl control = ImplerControl.getInstance();
        assertEquals("com.jh.zxing.impl.StartQRcodeActivity",
                control.getImpl("qrcode", "IStartQRcodeActivity", null).getClass().getName());
        assertSame(GetTurnView.getInstance(), control.getImpl("turnview", "IGetTurnView", null));
        assertNull(control.getImpl("noSuchComponent", "IBusinessLive", null));
        assertNull(control.getImpl("qrcode", "IBusinessLive", null));
        assertTrue(Components.hasComponent(CordovaConstants.CORDOVA_COMPONENT_NAME));
        assertFalse(Components.hasComponent("qgpqrcodecomponent"));
    }

    /** The shipped settings: app keys, store keys, and every base on the stub server, which a test can move. */
    @Test
    public void readsShippedSettings() {
        AppSystem app = AppSystem.getInstance();
        assertEquals("110000", app.readXMLFromAssets("storeConfigure.xml", "storeArea"));
        assertEquals("http://127.0.0.1:18080/", app.readXMLFromAssets("appId.xml", "c+ipaddress"));
        assertEquals("liveStore", app.readXMLFromAssets("appId.xml", "SearchDefaultType"));
        assertNull(app.readXMLFromAssets("appId.xml", "noSuchKey"));
        assertEquals(app.readXMLFromAssets("appId.xml", "appId"), app.getAppId());
        for (String key : new String[] {"LvpAddress", "SNSAddress", "IuStoreAddress", "StoreAddress",
                "WapAddress", "BTPAddress", "DSSAddress"}) {
            assertEquals("http://127.0.0.1:18080/", AddressConfig.getInstance().getAddress(key));
        }
        assertNull(AddressConfig.getInstance().getAddress("NoSuchAddress"));
        AddressConfig.getInstance().setServer("http://127.0.0.1:9/");
        assertEquals("http://127.0.0.1:9/", AddressConfig.getInstance().getAddress("LvpAddress"));
        assertEquals("http://127.0.0.1:9/", app.readXMLFromAssets("appId.xml", "DomainNameWithCookie"));
    }
}
