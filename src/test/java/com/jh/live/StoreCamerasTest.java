/*
 * Drives the store camera screens under Robolectric against a fresh StubServer for each test.
 * setUp starts the stub, sets a per-test user and creates one store through StoreApplyTest's
 * shared static helpers, whose id then goes into every intent and request. Each test acts on a
 * screen and then checks two things: what the screen shows, and what the server stored, read back
 * through lives(). Stub.idle follows each action that fires a request, so the asynchronous reload
 * has landed before row counts are compared. tearDown clears the user before stopping the server,
 * so no test inherits a login.
 */
package com.jh.live;

import static com.jh.live.StoreApplyTest.SV;
import static com.jh.live.StoreApplyTest.click;
import static com.jh.live.StoreApplyTest.confirmSelector;
import static com.jh.live.StoreApplyTest.latestToast;
import static com.jh.live.StoreApplyTest.newStore;
import static com.jh.live.StoreApplyTest.post;
import static com.jh.live.StoreApplyTest.start;
import static com.jh.live.StoreApplyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jh.common.bean.ContextDTO;
import com.jh.live.activitys.AddLiveCameraActivity;
import com.jh.live.activitys.GallaVoDeviceListActivity;
import com.jh.live.activitys.StoreApplyHelpActivity;
import com.jh.live.activitys.StoreLiveListsActivity;
import com.jh.testsupport.Stub;
import com.pelmedor.commonlib.R;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A store's live cameras: the list, adding by serial number, and adding from an EZVIZ account. */
@RunWith(RobolectricTestRunner.class)
public class StoreCamerasTest {
    /**
     * One server per test: started in setUp, stopped in tearDown.
     */
    private StubServer mServer;
    /**
     * Id of the store made in setUp; every intent extra and request body in this class targets it.
     */
    private String mStoreId;

    @Before
    public void setUp() {
        mServer = Stub.start();
        // The nanoTime suffix gives each test a different user id, so stores created under an
        // earlier test's user are not this user's.
        ContextDTO.setUser("u-camera-" + System.nanoTime(), "店主");
        mStoreId = newStore(mServer, "新开门店");
    }

    @After
    public void tearDown() {
        // Cleared before the server stops, so the next test starts with no user set.
        ContextDTO.setUser(null, null);
        mServer.stop();
    }

    /**
     * Reads the store's cameras straight from the server's getBusLiveLists reply (its infos
     * array), independent of any screen, so assertions can confirm what was really saved.
     */
    private JsonArray lives() {
        return post(mServer, SV + "getBusLiveLists", "{\"storeId\":\"" + mStoreId + "\"}").getAsJsonArray("infos");
    }

    /**
     * The add screen takes the keys storeId and storeStatus, while the list screen takes store_id
     * and store_state; status 1 is the value under which the list keeps its add button enabled.
     */
    private AddLiveCameraActivity addScreen() {
        return start(AddLiveCameraActivity.class,
                new Intent().putExtra("storeId", mStoreId).putExtra("storeStatus", 1));
    }

    @Test
    public void listDeletesAndAddsCameras() {
        // Seeds one camera on the server before the list opens, so the first load shows exactly
        // one row.
        post(mServer, SV + "submitBusLiveJH", "{\"storeId\":\"" + mStoreId
                + "\",\"sn\":\"JH20180001\",\"liveTitle\":\"后厨操作间\"}");
        StoreLiveListsActivity list = start(StoreLiveListsActivity.class,
                new Intent().putExtra("store_id", mStoreId).putExtra("store_state", 1));
        ListView lv = list.findViewById(R.id.store_livelist_listview);
        assertEquals(1, lv.getAdapter().getCount());
        // getView with a null convert view builds a new row, so the title read is what the adapter
        // binds for position 0.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("后厨操作间", ((TextView) row.findViewById(R.id.livelist_item_title)).getText().toString());
        // the tip shows once
        assertEquals(View.VISIBLE, list.findViewById(R.id.store_liveinfo_tip).getVisibility());
        // Clicking the tip hides it, which the next line checks.
        click(list, R.id.store_liveinfo_tip);
        assertEquals(View.GONE, list.findViewById(R.id.store_liveinfo_tip).getVisibility());

        // help, then add: the add screen's OK reloads the list
        click(list, R.id.store_livelist_help);
        assertEquals(StoreApplyHelpActivity.PAGE_INSTALL,
                StoreApplyTest.nextStarted(StoreApplyHelpActivity.class).getStringExtra("page"));
        click(list, R.id.store_livelist_add);
        // The add screen is started for a result; its intent is kept so the result can be
        // delivered back against it below.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddLiveCameraActivity.class.getName(), add.getComponent().getClassName());
        // The second camera is posted to the server directly instead of through the add screen;
        // only the RESULT_OK delivered next makes the list reload and pick it up, taking the count
        // from 1 to 2.
        post(mServer, SV + "submitBusLiveJH", "{\"storeId\":\"" + mStoreId
                + "\",\"sn\":\"JH20180002\",\"liveTitle\":\"库房\"}");
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        // Lets the reload request finish before the count is read.
        Stub.idle();
        assertEquals(2, lv.getAdapter().getCount());

        // swipe-delete: the row's delete button removes it on the server and in the list
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.livelist_item_delete).performClick();
        Stub.idle();
        assertEquals(1, lv.getAdapter().getCount());
        // The server now holds one camera as well, so the delete reached it and did not only
        // change the adapter.
        assertEquals(1, lives().size());
        list.finish();
        // finish() puts the remaining camera count in the result under LIVE_SIZE: two minus one
        // deleted gives 1, and the -1 default would show the extra is missing.
        assertEquals(1, shadowOf(list).getResultIntent().getIntExtra(StoreLiveListsActivity.LIVE_SIZE, -1));

        // adding is disabled while auditing
        StoreLiveListsActivity auditing = start(StoreLiveListsActivity.class,
                new Intent().putExtra("store_id", mStoreId).putExtra("store_state", 2));
        assertFalse(auditing.findViewById(R.id.store_livelist_add).isEnabled());
    }

    @Test
    public void addsACameraBySerialNumber() {
        AddLiveCameraActivity add = addScreen();
        // an empty serial number is refused before anything is sent
        click(add, R.id.tv_confim);
        // The refusal is an AlertDialog message, read through its shadow, and the screen does not
        // finish.
        assertEquals("请输入设备SN号！", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        click(add, R.id.tv_live_title_content);
        // Picks option index 2 in the title selector; the next assertion shows that index yields
        // 库房.
        confirmSelector(2, -1);
        assertEquals("库房", text(add, R.id.tv_live_title_content));
        // an unknown serial number is refused by the server
        ((EditText) add.findViewById(R.id.et_device_sn)).setText("JH99999999");
        click(add, R.id.tv_confim);
        assertEquals("设备SN号不存在，请核对后重新输入",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // A server refusal leaves the screen open so the number can be corrected and resubmitted.
        assertFalse(add.isFinishing());

        // scanned: the QR result fills the serial number
        click(add, R.id.iv_qrcode);
        // The QR scanner is started for a result; its intent is reused to deliver the scan back.
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        // The scanned code arrives under the result_qrcode extra and is copied into the SN field.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_qrcode", "JH20180002"));
        assertEquals("JH20180002", text(add, R.id.et_device_sn));
        click(add, R.id.tv_confim);
        // A known SN makes the screen finish with RESULT_OK, which the list screen treats as the
        // signal to reload.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // get(0) is the only camera, because the store was created empty in setUp.
        JsonObject live = lives().get(0).getAsJsonObject();
        assertEquals("JH20180002", live.get("deviceNo").getAsString());
        assertEquals("库房", live.get("liveTitle").getAsString());
    }

    @Test
    public void addsCamerasFromAnEzvizAccount() {
        AddLiveCameraActivity add = addScreen();
        ((RadioButton) add.findViewById(R.id.rb_gallavo)).setChecked(true);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_appkey).getVisibility());

        // a wrong appKey gets no token
        ((EditText) add.findViewById(R.id.et_appkey)).setText("ak-wrong");
        ((EditText) add.findViewById(R.id.et_appsecret)).setText("as-demo");
        click(add, R.id.tv_confim);
        // A rejected appKey is reported as a toast, and no device list is started.
        assertEquals("appKey不存在", latestToast());

        ((EditText) add.findViewById(R.id.et_appkey)).setText("ak-demo");
        click(add, R.id.tv_confim);
        // With valid keys the device list is started for a result, carrying the token the server
        // issued.
        Intent devices = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(GallaVoDeviceListActivity.class.getName(), devices.getComponent().getClassName());
        // Only the token's prefix is checked; its value varies.
        assertTrue(devices.getStringExtra("token").startsWith("at."));

        // The list is started from the very intent the add screen built, so the token reaches it
        // exactly as passed.
        GallaVoDeviceListActivity list = start(GallaVoDeviceListActivity.class, devices);
        ListView lv = list.findViewById(R.id.lv_device);
        // The first page holds all three channels on the stub.
        assertEquals(3, lv.getAdapter().getCount());
        // the last page was reached: loading more adds nothing
        list.onFooterRefresh(null);
        Stub.idle();
        assertEquals(3, lv.getAdapter().getCount());

        // add the second channel under a title: the row shows it was added
        TextView addButton = lv.getAdapter().getView(1, null, lv).findViewById(R.id.gallavo_item_add);
        // Clicking add opens the title selector; index 0 gives the title checked below.
        addButton.performClick();
        confirmSelector(0, -1);
        // The row is rebuilt from scratch, so its changed button state comes from the item's data,
        // not a reused view.
        TextView again = lv.getAdapter().getView(1, null, lv).findViewById(R.id.gallavo_item_add);
        assertEquals("已添加", again.getText().toString());
        assertFalse(again.isEnabled());
        JsonObject live = lives().get(0).getAsJsonObject();
        // The stored device number joins the device serial and the channel number: row 1 is
        // channel 2 of C1000001, giving C1000001-2.
        assertEquals("C1000001-2", live.get("deviceNo").getAsString());
        assertEquals("后厨操作间", live.get("liveTitle").getAsString());

        list.finish();
        // Closing the device list after an addition sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // That result delivered to the add screen makes the add screen end with RESULT_OK too, so
        // the list above it reloads.
        shadowOf(add).receiveResult(devices, Activity.RESULT_OK, null);
        add.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }
}
