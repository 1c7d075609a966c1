/*
 * Drives the cart-adding component through the entry a goods page uses, and checks the outcome
 * through toasts, the pop view dialog, the ShoppingCartLocalDataEvent it posts and the fields it
 * writes back into the passed ShoppingCartLocalDataDTO. setUp starts the server and registers this
 * object with EventControler so that onEventMainThread records the latest event in mEvent.
 * tearDown unregisters, clears the ContextDTO user and stops the server, so each test starts
 * logged out with no event. Tests pass 1 as the first argument where the goods should be added at
 * once and 0 where the attribute pop view should open.
 */
package com.jh.qgp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jh.common.bean.ContextDTO;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.IAddShoppingCart;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.event.ShoppingCartLocalDataEvent;
import com.jh.testsupport.Stub;
import com.pelmedor.commonlib.R;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding goods to the cart as a goods page does, through the qgp component's IAddShoppingCart. */
@RunWith(RobolectricTestRunner.class)
public class AddShoppingCartTest {
    private StubServer mServer;
    /**
     * Latest event seen, or null when nothing was added; theServerRefusesMoreThanTheStock relies
     * on it staying null.
     */
    private ShoppingCartLocalDataEvent mEvent;
    private FragmentActivity mActivity;
    private View mRoot;

    /**
     * EventControler calls this for posted ShoppingCartLocalDataEvents once setUp has registered
     * this object; only the latest event is kept.
     */
    public void onEventMainThread(ShoppingCartLocalDataEvent event) {
        mEvent = event;
    }

    @Before
    public void setUp() {
        // Started before the activity and the registration, so every request the component makes
        // during a test reaches this server; tearDown stops it.
        mServer = Stub.start();
        // Without this registration onEventMainThread never runs and mEvent stays null.
        EventControler.getDefault().register(this);
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Passed as the view argument of addShoppingCart; the dialog and toasts are read through
        // Robolectric shadows, not through this root.
        mRoot = mActivity.getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        EventControler.getDefault().unregister(this);
        // Logs out again so that no test inherits a user set by an earlier one, which
        // loggedOutOpensSignIn needs.
        ContextDTO.setUser(null, null);
        mServer.stop();
    }

    private IAddShoppingCart cart(ShoppingCartLocalDataDTO item) {
        // Looks up the implementation registered for "qgp" under this interface name, then hands
        // over item before addShoppingCart so that the component writes its result into that same
        // object, which the tests read afterwards.
        IAddShoppingCart cart = (IAddShoppingCart) ImplerControl.getInstance().getImpl("qgp", "IAddShoppingCart", null);
        cart.setItemData(item);
        return cart;
    }

    private void awaitToast() {
        // The toast follows the server's reply rather than the call, so asserting on it at once
        // would see null.
        Stub.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void loggedOutOpensSignIn() {
        // With no user in ContextDTO and an empty user id, the call starts the sign-in activity
        // and sends no request.
        cart(new ShoppingCartLocalDataDTO()).addShoppingCart(1, "c-tea-01", "", mRoot);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneAttributeSetIsAddedAtOnceAndTheLocalItemUpdated() {
        ContextDTO.setUser("u-buyer-1", "买家");
        ShoppingCartLocalDataDTO item = new ShoppingCartLocalDataDTO();
        cart(item).addShoppingCart(1, "c-tea-01", "u-buyer-1", mRoot);
        awaitToast();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // Identity, not equality: the posted event carries the very DTO passed in, so listeners
        // see its updated fields.
        assertTrue(mEvent.getCartLocalDataDTO() == item);
        assertNotNull(item.getShopCartItemId());
        // Added at once with a count of 1; no size and colour pair is set because none was picked.
        assertEquals(1, item.getCommodityNumber());
        assertNull(item.getSizeAndColorId());
        assertEquals("00000000-0000-0000-0000-000000000000", item.getCommodityStockId());
    }

    @Test
    public void attributesArePickedInThePopViewThenAdded() {
        ContextDTO.setUser("u-buyer-2", "买家");
        ShoppingCartLocalDataDTO item = new ShoppingCartLocalDataDTO();
        // With 0 as the first argument this goods opens the pop view as a dialog once its data
        // arrives, so the test waits for the dialog.
        cart(item).addShoppingCart(0, "c-shirt-03", "u-buyer-2", mRoot);
        Stub.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog pop = ShadowDialog.getLatestDialog();
        assertEquals("棉麻衬衫", ((TextView) pop.findViewById(R.id.qgp_pop_name)).getText().toString());

        // nothing chosen yet
        pop.findViewById(R.id.qgp_pop_confirm).performClick();
        // Confirm with nothing picked is refused with a toast and sends nothing.
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());
        // M + 蓝 has no stock: refused before asking the server
        pick(pop, R.id.qgp_pop_sizes, "M");
        // This combination has no stock, so the stock line reads 0 and confirm is refused while
        // the dialog stays open for another pick.
        pick(pop, R.id.qgp_pop_colors, "蓝");
        assertEquals("库存0件", ((TextView) pop.findViewById(R.id.qgp_pop_stock)).getText().toString());
        pop.findViewById(R.id.qgp_pop_confirm).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());

        // Only the colour changes; the size stays M, and the price line follows the new
        // combination.
        pick(pop, R.id.qgp_pop_colors, "白");
        assertEquals("¥199.0", ((TextView) pop.findViewById(R.id.qgp_pop_price)).getText().toString());
        pop.findViewById(R.id.qgp_pop_confirm).performClick();
        // Confirm closes the dialog first and the request runs afterwards, so the test waits for
        // the event rather than the toast.
        assertFalse(pop.isShowing());
        Stub.await(() -> mEvent != null);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // The picked values come back joined by a comma, size first, together with the stock id,
        // stock count and price of that combination.
        assertEquals("M,白", item.getSizeAndColorId());
        assertEquals("s-shirt-m-white", item.getCommodityStockId());
        assertEquals(3, item.getStock());
        assertEquals(199.0, item.getGoodsPrice(), 0.001);
    }

    @Test
    public void theServerRefusesMoreThanTheStock() {
        ContextDTO.setUser("u-buyer-3", "买家");
        ShoppingCartLocalDataDTO item = new ShoppingCartLocalDataDTO();
        // This goods asks for more than its stock; the server refuses it and its message is
        // toasted.
        cart(item).addShoppingCart(1, "c-cup-02", "u-buyer-3", mRoot);
        awaitToast();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // nothing was added: the local item stays as it was and no event goes out
        assertNull(mEvent);
        // The local count keeps its default of 0.
        assertEquals(0, item.getCommodityNumber());
    }

    @Test
    public void anUnknownCommodityShowsTheServersMessage() {
        ContextDTO.setUser("u-buyer-4", "买家");
        cart(new ShoppingCartLocalDataDTO()).addShoppingCart(0, "c-none", "u-buyer-4", mRoot);
        awaitToast();
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        // Even with 0 as the first argument, a server error toasts the server's message and opens
        // no pop view.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Clicks each button in the group whose text equals value; an unknown value clicks nothing, so
     * a wrong value only shows up later as a wrong stock or price line.
     */
    private static void pick(Dialog pop, int groupId, String value) {
        RadioGroup group = pop.findViewById(groupId);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton b = (RadioButton) group.getChildAt(i);
            if (value.equals(b.getText().toString())) {
                b.performClick();
            }
        }
    }
}
