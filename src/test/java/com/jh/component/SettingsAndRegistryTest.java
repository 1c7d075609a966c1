/*
 * Checks the component registry. ImplerControl.getImpl maps a component name and an interface name
 * to an implementation. It returns null both for an unknown component and for an interface that a
 * known component does not provide. Components.hasComponent reports which components are present.
 */
package com.jh.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
        // The implementation is compared by its class name, so the test needs no import of that
        // class.
        assertEquals("com.jh.zxing.impl.StartQRcodeActivity",
                control.getImpl("qrcode", "IStartQRcodeActivity", null).getClass().getName());
        // assertSame shows that this entry yields the GetTurnView singleton itself, not a new
        // instance.
        assertSame(GetTurnView.getInstance(), control.getImpl("turnview", "IGetTurnView", null));
        assertNull(control.getImpl("noSuchComponent", "IBusinessLive", null));
        // A known component asked for an interface it does not register still gives null.
        assertNull(control.getImpl("qrcode", "IBusinessLive", null));
        assertTrue(Components.hasComponent(CordovaConstants.CORDOVA_COMPONENT_NAME));
        assertFalse(Components.hasComponent("qgpqrcodecomponent"));
    }
}
