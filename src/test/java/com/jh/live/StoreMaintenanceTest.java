/*
 * Checks the owner's store-maintenance entry point. StoreEditListActivity asks the server for the
 * current user's approved stores and then does one of four things: opens the single store's four
 * maintenance rows directly (with the store name in the title), shows a picker list, shows a
 * no-data view, or shows a retry state. Stores are made through StoreApplyTest.newStore and
 * approved through the stub's StubAdmin/setAudit endpoint; stores left unapproved do not appear.
 * Every launched screen is checked by class and request code through next(). Results are fed back
 * with receiveResult to check reloads and title changes. Tests that need the demo store switch to
 * the u-demo-owner user, whose store the stub already holds.
 */
package com.jh.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.StoreBaseInfoActivity;
import com.jh.live.activitys.StoreEditActivity;
import com.jh.live.activitys.StoreEditListActivity;
import com.jh.live.activitys.StoreExInfoActivity;
import com.jh.live.activitys.StoreLiveListsActivity;
import com.jh.live.activitys.SubmitQualificationsActivity;
import com.jh.live.fragments.StoreEditListParentFragment;
import com.jh.live.models.RecruitmentModel;
import com.jh.live.tasks.dtos.results.StoreListDto;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.testsupport.Stub;
import com.pelmedor.commonlib.R;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Store maintenance: the owner's approved stores, and the four maintenance rows of one store. */
@RunWith(RobolectricTestRunner.class)
public class StoreMaintenanceTest {
    /**
     * Replaced inside noStoreShowsTheNoDataViewAndAFailureOffersARetry after a deliberate stop, so
     * tearDown always stops the current instance.
     */
    private StubServer mServer;

    @Before
    public void setUp() {
        mServer = Stub.start();
        // A per-test user id keeps stores from other tests out of this user's list.
        ContextDTO.setUser("u-maint-" + System.nanoTime(), "店主");
    }

    @After
    public void tearDown() {
        ContextDTO.setUser(null, null);
        mServer.stop();
    }

    /** A store of the current user that the operator approved. */
    private String approvedStore(String name) {
        // The store is created under whichever user ContextDTO holds at the moment of the call.
        String id = StoreApplyTest.newStore(mServer, name);
        // auditStatus 3 is the value this stub endpoint takes as approval; without the call the
        // store stays out of the maintenance list.
        StoreApplyTest.post(mServer, "StubAdmin/setAudit", "{\"storeId\":\"" + id + "\",\"auditStatus\":3}");
        return id;
    }

    /** My stores, started from the application context as its callers do. */
    private static StoreEditListActivity startMyStores() {
        // startActivity takes only the app id, so the screen is launched from a non-activity
        // context, which is why the intent must carry FLAG_ACTIVITY_NEW_TASK.
        StoreEditListActivity.startActivity(StoreApplyTest.APP_ID);
        Intent intent = StoreApplyTest.nextStarted(StoreEditListActivity.class);
        assertNotNull(intent);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return StoreApplyTest.start(StoreEditListActivity.class, intent);
    }

    /**
     * Pops the next intent the activity started for a result and fails unless it targets cls with
     * requestCode; calls must match the order of the clicks.
     */
    private static ShadowActivity.IntentForResult next(Activity a, Class<?> cls, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    @Test
    public void oneApprovedStoreOpensItsFourMaintenanceRows() {
        // The demo owner has exactly one approved store, so the screen skips the picker and shows
        // that store's rows, with its name in the title.
        ContextDTO.setUser("u-demo-owner", "演示店主");
        StoreEditListActivity a = startMyStores();
        assertEquals("门店信息维护（老街面馆）", StoreApplyTest.text(a, R.id.tv_title));
        // The single store's audit state is passed on to each row's screen as the COMPLETE state
        // value.
        int complete = RecruitmentModel.AuditState.COMPLETE.getState();

        a.findViewById(R.id.store_info_rl).performClick();
        // Each of the four rows starts its screen for a result with its own request code: 664,
        // 920, 1176 and 1432.
        Intent base = next(a, StoreBaseInfoActivity.class, 664).intent;
        assertEquals(StoreApplyTest.DEMO_STORE, base.getStringExtra("store_id"));
        assertEquals(complete, base.getIntExtra("store_state", -1));
        a.findViewById(R.id.store_exinfo_rl).performClick();
        assertEquals(complete, next(a, StoreExInfoActivity.class, 920).intent.getIntExtra("store_state", -1));
        a.findViewById(R.id.store_securityinfo_rl).performClick();
        // This screen takes the keys storeId and storeStatus, not the store_id and store_state
        // used by the other rows.
        Intent security = next(a, SubmitQualificationsActivity.class, 1176).intent;
        assertEquals(StoreApplyTest.DEMO_STORE, security.getStringExtra("storeId"));
        assertEquals(complete, security.getIntExtra("storeStatus", -1));
        a.findViewById(R.id.store_liveinfo_rl).performClick();
        assertEquals(StoreApplyTest.DEMO_STORE, next(a, StoreLiveListsActivity.class, 1432).intent.getStringExtra("store_id"));
    }

    @Test
    public void severalStoresAreListedAndAReturnFromOneReloads() {
        approvedStore("东门店");
        String west = approvedStore("西门店");
        // A third store is left unapproved, so the picker must show only 2 rows.
        StoreApplyTest.newStore(mServer, "未审核店");
        StoreEditListActivity a = startMyStores();
        assertEquals("选择门店", StoreApplyTest.text(a, R.id.tv_title));
        ListView list = a.findViewById(R.id.lv_store_edit_list);
        assertEquals(2, list.getAdapter().getCount());
        // Items are StoreListDto in creation order, so the second approved store sits at index 1.
        assertEquals("西门店", ((StoreListDto) list.getAdapter().getItem(1)).getStoreName());

        // Position 1 opens the editor for that store's id, started with request code 152.
        list.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult edit = next(a, StoreEditActivity.class, 152);
        assertEquals(west, edit.intent.getStringExtra(StoreEditActivity.STORE_ID));
        // The editor is built from the captured intent, the same way the system would launch it.
        StoreEditActivity editor = Robolectric.buildActivity(StoreEditActivity.class, edit.intent).setup().get();
        assertEquals("门店信息维护（西门店）", StoreApplyTest.text(editor, R.id.tv_title));
        editor.finish();

        // A store approved while the editor is open only shows up if returning from the editor
        // reloads the list: 2 becomes 3.
        approvedStore("南门店");
        // The editor's actual result code and intent are delivered, whatever its finish() set.
        shadowOf(a).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Stub.idle();
        list = a.findViewById(R.id.lv_store_edit_list);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void noStoreShowsTheNoDataViewAndAFailureOffersARetry() {
        // This store belongs to the earlier user; the user switch that follows leaves the new
        // owner with none, so the no-data view shows.
        approvedStore("别人的店");
        ContextDTO.setUser("u-maint-none-" + System.nanoTime(), "新店主");
        StoreEditListActivity a = startMyStores();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_nodata).getVisibility());

        ContextDTO.setUser("u-demo-owner", "演示店主");
        // Stopping the server makes the demo owner's request fail, which shows the sv_state retry
        // view instead of the no-data view.
        mServer.stop();
        a = startMyStores();
        View state = a.findViewById(R.id.sv_state);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.rl_nodata).getVisibility());
        // A new server must be running before the retry below, or the retry would fail again.
        mServer = Stub.start();
        StoreEditListParentFragment parent = (StoreEditListParentFragment)
                a.getSupportFragmentManager().findFragmentById(R.id.frame_live_store_list_edit);
        // refreshForNoData repeats the request; on success the state view hides and the
        // single-store title appears.
        parent.refreshForNoData();
        Stub.idle();
        assertEquals(View.GONE, state.getVisibility());
        assertEquals("门店信息维护（老街面馆）", StoreApplyTest.text(a, R.id.tv_title));

        // a failure that comes after the list was left changes nothing
        a.getSupportFragmentManager().beginTransaction().remove(parent).commitNow();
        parent.failed("网络不可用", true);
    }

    @Test
    public void theComponentFragmentListsMyStoresWithoutABackButton() {
        approvedStore("东门店");
        approvedStore("西门店");
        // The fragment is obtained through the component lookup for "live"/"IShowFragment", the
        // same way another component would embed it.
        IShowFragment impl = (IShowFragment) ImplerControl.getInstance().getImpl("live", "IShowFragment", null);
        Fragment fragment = impl.getFragment("");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches synchronously, then Stub.idle lets the store request complete.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Stub.idle();
        // When embedded this way the screen hides its own back button, and it lists both approved
        // stores.
        assertEquals(View.GONE, host.findViewById(R.id.iv_return).getVisibility());
        ListView list = host.findViewById(R.id.lv_store_edit_list);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aChangedBaseInfoRefreshesTheStoreTitle() {
        // A bare Activity is enough as the caller; startActivity(host, store) starts the editor
        // for a result with request code 152.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StoreListDto store = new StoreListDto();
        store.setStoreId(StoreApplyTest.DEMO_STORE);
        store.setStoreName("老街面馆");
        StoreEditActivity.startActivity(host, store);
        StoreEditActivity a = Robolectric.buildActivity(StoreEditActivity.class, next(host, StoreEditActivity.class, 152).intent)
                .setup().get();
        assertEquals("门店信息维护（老街面馆）", StoreApplyTest.text(a, R.id.tv_title));
        a.findViewById(R.id.store_info_rl).performClick();
        ShadowActivity.IntentForResult base = next(a, StoreBaseInfoActivity.class, 664);
        // The base-info screen reports a renamed store through the STORE_NAME extra, and the
        // editor retitles itself with it.
        shadowOf(a).receiveResult(base.intent, Activity.RESULT_OK,
                new Intent().putExtra(StoreEditActivity.STORE_NAME, "新街面馆"));
        assertEquals("门店信息维护（新街面馆）", StoreApplyTest.text(a, R.id.tv_title));
        // Leaving through the back button finishes with RESULT_OK, which is what makes the store
        // list reload.
        a.findViewById(R.id.iv_return).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
