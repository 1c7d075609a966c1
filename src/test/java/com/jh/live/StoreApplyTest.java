/*
 * Drives the store-join application screens under Robolectric against a stub server that setUp
 * starts fresh for each test. Tests check what each screen shows and launches, and check what the
 * server stored by posting JSON straight to the same service endpoints. The static helpers are
 * package-visible so other tests can reuse them, and most of them end with Stub.idle so queued
 * requests and UI updates settle before assertions run. Screens that get launched are never run
 * themselves: a test reads the intent from the shadow and feeds a result back with receiveResult,
 * which stands for the child step finishing.
 */
package com.jh.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.RecruitmentDetailActivity;
import com.jh.live.activitys.RecruitmentListActivity;
import com.jh.live.activitys.StoreApplyHelpActivity;
import com.jh.live.activitys.StoreBaseInfoActivity;
import com.jh.live.activitys.StoreEditActivity;
import com.jh.live.activitys.StoreExInfoActivity;
import com.jh.live.activitys.StoreJoinApplyActivity;
import com.jh.live.activitys.SubmitAuditActivity;
import com.jh.live.activitys.SubmitQualificationsActivity;
import com.jh.live.tasks.dtos.results.BusniessBaseInfoDto;
import com.jh.liveinterface.interfaces.IStartStoreApplyInterface;
import com.jh.testsupport.Stub;
import com.pelmedor.commonlib.R;
import com.pelmedor.stubs.albums.AlbumsStandIn;
import com.pelmedor.stubs.customerservice.CSManagerStandIn;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The store-join application: entry, intro, my applications, the hub and steps 1, 2, 3 and 5. */
@RunWith(RobolectricTestRunner.class)
public class StoreApplyTest {
    /**
     * Prefix joined to every service method name; post puts it after server.base(), so
     * "getBusBaseInfo" becomes base + SV + "getBusBaseInfo".
     */
    static final String SV = "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/";
    /**
     * Sent with submitBusBaseInfo and getBusReplyLists, so the lists a test reads back match the
     * applications it created under the same appId.
     */
    static final String APP_ID = "8b4f3a2e-1c6d-4e9a-9f3b-2d7c5a1e0f64";
    /**
     * Used as the id of the approved row in the list JSON, and expected back as store_id on the
     * StoreEditActivity intent.
     */
    static final String DEMO_STORE = "6b1f0c2e-5d7a-4c1e-9a33-0d2b8f000001";

    /**
     * Reassigned by tests that stop and restart the server, so tearDown always stops the latest
     * instance.
     */
    private StubServer mServer;

    @Before
    public void setUp() {
        mServer = Stub.start();
        // System.nanoTime makes the user id unique per test, which the tests that count this
        // user's applications (expecting 1 or 0) rely on.
        ContextDTO.setUser("u-apply-" + System.nanoTime(), "店主");
    }

    @After
    public void tearDown() {
        // Clears the user before stopping the server, so no later code runs as this test's user.
        ContextDTO.setUser(null, null);
        mServer.stop();
    }

    // ---- helpers shared with StoreCamerasTest ----

    /** Posts JSON to the stub server as the app does and returns the reply. */
    static JsonObject post(StubServer server, String path, String json) {
        // Any failure, including a stopped server or a reply that is not a JSON object, is
        // rethrown as IllegalStateException, so callers need not declare checked exceptions.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path)
                    .openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // Closing the output stream sends the body before the reply is read;
            // HttpURLConnection's getInputStream throws for error statuses, which also ends up in
            // the catch.
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(read(in), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the whole stream in 4096-byte chunks and stops when read returns 0 or -1; the bytes
     * are returned in order.
     */
    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** A new application of the current user with its base info saved; returns its id. */
    static String newStore(StubServer server, String name) {
        // The JSON is built by concatenation, so the name must not contain quotes or backslashes.
        // The empty storeId and storeStatus 0 ask for a new application; the reply's storeId is
        // the new id.
        JsonObject r = post(server, SV + "submitBusBaseInfo", "{\"appId\":\"" + APP_ID + "\",\"userId\":\""
                + ContextDTO.getCurrentUserId() + "\",\"storeStatus\":0,\"info\":{\"storeId\":\"\",\"storeName\":\""
                + name + "\",\"tel\":\"010-1\"}}");
        return r.get("storeId").getAsString();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The intents passed in carry extras only, so the target component is set here; setup()
        // runs create, start and resume.
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), cls));
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Lets loads started in onCreate finish, so callers can assert on loaded data right away.
        Stub.idle();
        return activity;
    }

    /** The next activity of that class started with startActivity (others started before it are skipped). */
    static Intent nextStarted(Class<?> cls) {
        Intent next;
        // Drains the application's queue of started activities, and intents of other classes are
        // thrown away. With queued [A, B], asking for B consumes both; asking for C consumes all
        // and returns null.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    static void click(Activity a, int id) {
        // Stub.idle lets any request the click started, and the toast or UI change it causes,
        // complete before the caller asserts.
        a.findViewById(id).performClick();
        Stub.idle();
    }

    static String text(Activity a, int id) {
        // Also works for EditText, which is a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String latestToast() {
        // Null when no toast has been shown, which is why the failure test checks assertNotNull.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Chooses the given wheel rows in the latest SelectorDialog and confirms. */
    static void confirmSelector(int first, int second) {
        // Values are row indices set directly on the wheels. A negative second means a one-wheel
        // dialog, as in confirmSelector(1, -1) for streets, and leaves selector_second untouched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker f = dialog.findViewById(R.id.selector_first);
        f.setValue(first);
        if (second >= 0) {
            ((NumberPicker) dialog.findViewById(R.id.selector_second)).setValue(second);
        }
        dialog.findViewById(R.id.selector_confirm).performClick();
        Stub.idle();
    }

    /** The album stand-in was opened: picks the given PNG files in the system picker and waits for the upload. */
    static void pickPhotos(String... names) throws Exception {
        // Precondition: the last click opened AlbumsStandIn.PickActivity. It is only created, not
        // resumed, and the intent it started for result is the one answered below.
        Intent next = nextStarted(AlbumsStandIn.PickActivity.class);
        Activity picker = Robolectric.buildActivity(AlbumsStandIn.PickActivity.class, next).create().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        List<Uri> uris = new ArrayList<>();
        for (String name : names) {
            // Files go in the app cache dir, so the picker can read them back from file Uris.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Eight header bytes; index 1 holds 'P', which the logo test reads back from the
                // served upload.
                out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            }
            uris.add(Uri.fromFile(f));
        }
        // One file goes back as plain data, several as ClipData whose first item comes from
        // newRawUri and the rest from addItem. An empty names list would fail at uris.get(0).
        if (uris.size() == 1) {
            data.setData(uris.get(0));
        } else {
            android.content.ClipData clip = android.content.ClipData.newRawUri("photos", uris.get(0));
            for (int i = 1; i < uris.size(); i++) {
                clip.addItem(new android.content.ClipData.Item(uris.get(i)));
            }
            data.setClipData(clip);
        }
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, data);
        // Waits until the picker finishes, which the tests take to mean the picked files were
        // handed on and uploaded.
        Stub.await(picker::isFinishing);
    }

    @Before
    public void registerPicker() {
        // a gallery app that answers ACTION_GET_CONTENT for images
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, filter);
    }

    /**
     * Extras for StoreBaseInfoActivity and StoreExInfoActivity. The tests use null with -1 for a
     * new store, 1 for an editable one and 2 for one under audit.
     */
    private static Intent storeExtras(String storeId, int state) {
        return new Intent().putExtra("store_id", storeId).putExtra("store_state", state);
    }

    // ---- tests ----

    @Test
    public void entryThroughTheLiveComponent() {
        // A plain host to launch from; the entry point is looked up by component name and
        // interface name, so the test goes through ImplerControl rather than a concrete class.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IStartStoreApplyInterface entry = (IStartStoreApplyInterface) ImplerControl.getInstance()
                .getImpl("live", "IStartStoreApplyInterface", null);

        // an owner with applications sees them
        ContextDTO.setUser("u-demo-owner", "演示店主");
        // The started list carries its rows as a JSON string extra, so checking for the store name
        // shows this owner's applications were passed on.
        entry.startStoreApplyActivity(host);
        Stub.idle();
        Intent list = nextStarted(RecruitmentListActivity.class);
        assertTrue(list.getStringExtra(RecruitmentListActivity.RECRUITMENTLIST).contains("老街面馆"));

        // a user with none, and a logged-out user, get the intro
        ContextDTO.setUser("u-nobody", "新用户");
        entry.startStoreApplyActivity(host);
        Stub.idle();
        assertNotNull(nextStarted(StoreJoinApplyActivity.class));
        // A logged-out user gets the intro without Stub.idle, so this branch starts the intro
        // without waiting on the server.
        ContextDTO.setUser(null, null);
        entry.startStoreApplyActivity(host);
        assertNotNull(nextStarted(StoreJoinApplyActivity.class));

        // a failure shows a toast
        mServer.stop();
        ContextDTO.setUser("u-nobody", "新用户");
        entry.startStoreApplyActivity(host);
        Stub.idle();
        assertNotNull(latestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        mServer = Stub.start();
    }

    @Test
    public void introAsksForSignInThenOpensANewApplication() {
        ContextDTO.setUser(null, null);
        StoreJoinApplyActivity intro = start(StoreJoinApplyActivity.class, new Intent());
        click(intro, R.id.store_apply_btn);
        // Signing in is started for result, so the intro can go on once login returns.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(intro).getNextStartedActivityForResult().intent.getComponent().getClassName());

        ContextDTO.setUser("u-nobody", "新用户");
        click(intro, R.id.store_apply_btn);
        // A hub intent without STORE_ID is how a new application is opened.
        Intent hub = shadowOf(intro).getNextStartedActivityForResult().intent;
        assertEquals(RecruitmentDetailActivity.class.getName(), hub.getComponent().getClassName());
        assertFalse(hub.hasExtra(RecruitmentDetailActivity.STORE_ID));
    }

    @Test
    public void myApplicationsOpenTheHubOrStoreMaintenanceAndReload() {
        String pending = newStore(mServer, "新开门店");
        // Two rows: DEMO_STORE with auditStatus 3, the approved one, and the store just created
        // with auditStatus 1. Only the second belongs to this test's user on the server.
        String json = "[{\"storeId\":\"" + DEMO_STORE + "\",\"storeName\":\"老街面馆\",\"auditStatus\":3},"
                + "{\"storeId\":\"" + pending + "\",\"storeName\":\"新开门店\",\"auditStatus\":1}]";
        RecruitmentListActivity list = start(RecruitmentListActivity.class,
                new Intent().putExtra(RecruitmentListActivity.RECRUITMENTLIST, json));
        ListView lv = list.findViewById(R.id.store_apply_listview);
        assertEquals(2, lv.getAdapter().getCount());
        // getView builds row 0 by hand so its state label can be read without a layout pass.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("审核通过", ((TextView) row.findViewById(R.id.recruitment_item_state)).getText().toString());

        // an approved one offers store maintenance
        lv.performItemClick(row, 0, 0);
        // Tapping the approved row shows a dialog; its positive button opens StoreEditActivity for
        // result with that store's id.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Stub.idle();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(StoreEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(DEMO_STORE, edit.getStringExtra("store_id"));

        // another opens its hub; the hub's return reloads the list from the server (one row for this user)
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        Intent hub = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(pending, hub.getStringExtra(RecruitmentDetailActivity.STORE_ID));
        // An OK result from the hub reloads the list from the server. This user owns only the
        // store made by newStore, so the count drops from 2 to 1.
        shadowOf(list).receiveResult(hub, Activity.RESULT_OK, null);
        Stub.idle();
        assertEquals(1, lv.getAdapter().getCount());

        // "apply" opens a new application
        click(list, R.id.store_apply_btn);
        Intent fresh = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(RecruitmentDetailActivity.class.getName(), fresh.getComponent().getClassName());
        assertFalse(fresh.hasExtra(RecruitmentDetailActivity.STORE_ID));
    }

    /** The hub of the unsubmitted application "新开门店", as my applications open it. */
    private RecruitmentDetailActivity openHub(String storeId) {
        // STORE_STATE 1 together with id and name; the hub reads step states from the server on
        // start, so each call gives a fresh view.
        return start(RecruitmentDetailActivity.class, new Intent()
                .putExtra(RecruitmentDetailActivity.STORE_STATE, 1)
                .putExtra(RecruitmentDetailActivity.STORE_ID, storeId)
                .putExtra(RecruitmentDetailActivity.STORE_NAME, "新开门店"));
    }

    @Test
    public void hubShowsTheStepsAndGatesThem() {
        String storeId = newStore(mServer, "新开门店");
        RecruitmentDetailActivity hub = openHub(storeId);
        assertEquals("新开门店", text(hub, R.id.tv_title));
        // newStore saved only the base info, so step 1 shows complete, step 2 incomplete and the
        // audit pending.
        assertEquals("已完成", text(hub, R.id.apply_storeinfo_state));
        assertEquals("未完成", text(hub, R.id.apply_exinfo_state));
        assertEquals("待提交", text(hub, R.id.apply_audit_state));

        // the audit needs steps 2 to 4 first
        click(hub, R.id.store_auditinfo_rl);
        // The audit is gated on earlier steps; the toast names the first missing one and nothing
        // is started.
        assertEquals("请先完成门店归类", latestToast());
        assertNull(shadowOf(hub).getNextStartedActivityForResult());

        // step 2 opens with the store; its OK result marks it complete
        click(hub, R.id.store_exinfo_rl);
        Intent ex = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(StoreExInfoActivity.class.getName(), ex.getComponent().getClassName());
        assertEquals(storeId, ex.getStringExtra("store_id"));
        // No Stub.idle is needed: an OK result from step 2 marks it complete on the spot, without
        // a reload.
        shadowOf(hub).receiveResult(ex, Activity.RESULT_OK, null);
        assertEquals("已完成", text(hub, R.id.apply_exinfo_state));

        // qualifications saved but not finished stay unfinished
        click(hub, R.id.store_securityinfo_rl);
        Intent qua = shadowOf(hub).getNextStartedActivityForResult().intent;
        // For qualifications the "finished" extra decides, not the result code alone: OK with
        // finished=false leaves the step incomplete.
        shadowOf(hub).receiveResult(qua, Activity.RESULT_OK, new Intent().putExtra("finished", false));
        assertEquals("未完成", text(hub, R.id.apply_securityinfo_state));

        // contact opens customer service
        click(hub, R.id.apply_lxkf);
        assertNotNull(nextStarted(CSManagerStandIn.ServiceListActivity.class));

        // a new application: every step after the first waits for the base info
        RecruitmentDetailActivity fresh = start(RecruitmentDetailActivity.class, new Intent());
        assertEquals("未完成", text(fresh, R.id.apply_liveinfo_state));
        assertEquals("待提交", text(fresh, R.id.apply_audit_state));
        click(fresh, R.id.store_liveinfo_rl);
        assertEquals("请先填写门店基本信息", latestToast());
        click(fresh, R.id.store_info_rl);
        Intent base = shadowOf(fresh).getNextStartedActivityForResult().intent;
        assertEquals(StoreBaseInfoActivity.class.getName(), base.getComponent().getClassName());
        shadowOf(fresh).receiveResult(base, Activity.RESULT_OK,
                new Intent().putExtra("store_id", storeId).putExtra("store_name", "新开门店"));
        assertEquals("新开门店", text(fresh, R.id.tv_title));
        click(fresh, R.id.store_liveinfo_rl);
        assertEquals(storeId, shadowOf(fresh).getNextStartedActivityForResult().intent.getStringExtra("store_id"));
    }

    @Test
    public void qualificationsAreDoneOnlyWithWhatTheStepRequires() {
        String storeId = newStore(mServer, "新开门店");
        // Steps 2 and 4 are filled in directly on the server, so only step 3 decides whether the
        // audit opens.
        post(mServer, SV + "submitBusExtInfo", "{\"storeId\":\"" + storeId
                + "\",\"locationId\":\"110101001\",\"operateTypeId\":\"ot-bakery\",\"categories\":[\"cat-home\"]}");
        post(mServer, SV + "submitBusLiveJH", "{\"storeId\":\"" + storeId
                + "\",\"sn\":\"JH20180001\",\"liveTitle\":\"后厨操作间\"}");
        // info is an unclosed prefix; each submit below appends the remaining fields and two
        // closing braces. pictures supplies the health-certificate and supplier lists.
        String info = "{\"info\":{\"storeId\":\"" + storeId + "\",\"companyName\":\"公司\",";
        String pictures = "\"healthCertiUrls\":[\"h.png\"],\"supplierUrls\":[\"s.png\"]";

        // saved without the health certificates and suppliers: reopened from my applications, step 3 is
        // unfinished and the audit waits for it
        post(mServer, SV + "submitBusSecurityInfo", info + "\"licenseReplying\":\"1\"}}");
        RecruitmentDetailActivity hub = openHub(storeId);
        assertEquals("未完成", text(hub, R.id.apply_securityinfo_state));
        click(hub, R.id.store_auditinfo_rl);
        assertEquals("请先完成资质信息", latestToast());
        assertNull(shadowOf(hub).getNextStartedActivityForResult());

        // uploading the licence, it also needs the licence picture and code
        post(mServer, SV + "submitBusSecurityInfo", info + "\"licenseReplying\":\"0\",\"licenseCode\":\"JY1\"," + pictures + "}}");
        assertEquals(1, post(mServer, SV + "getBusReplyInfo", "{\"storeId\":\"" + storeId + "\"}")
                .get("securityInfoStatus").getAsInt());

        // with what the step requires it is done, and the audit opens
        post(mServer, SV + "submitBusSecurityInfo", info + "\"licenseReplying\":\"1\"," + pictures + "}}");
        RecruitmentDetailActivity again = openHub(storeId);
        assertEquals("已完成", text(again, R.id.apply_securityinfo_state));
        click(again, R.id.store_auditinfo_rl);
        assertEquals(SubmitAuditActivity.class.getName(),
                shadowOf(again).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void baseInfoIsSavedWithLogoAndLocation() throws Exception {
        // A null id with state -1 opens an empty form for a new store.
        StoreBaseInfoActivity step = start(StoreBaseInfoActivity.class, storeExtras(null, -1));
        // The logo tap opens the album; pickPhotos then answers it and waits for the upload.
        click(step, R.id.store_baseinfo_img);
        pickPhotos("logo.png");

        click(step, R.id.store_baseinfo_location);
        Intent loc = shadowOf(step).getNextStartedActivityForResult().intent;
        BusniessBaseInfoDto place = new BusniessBaseInfoDto();
        place.setAddress("北京市东城区东华门街道");
        place.setProvince("北京市");
        place.setProvinceCode("110000");
        place.setCity("北京城区");
        place.setCityCode("110100");
        place.setDistrict("东城区");
        place.setDistrictCode("110101");
        place.setLatitude("39.91");
        place.setLongitude("116.40");
        // The location result carries a BusniessBaseInfoDto under LOCATION_INFO; its address is
        // shown, and its codes are saved with the store.
        shadowOf(step).receiveResult(loc, Activity.RESULT_OK,
                new Intent().putExtra(StoreBaseInfoActivity.LOCATION_INFO, place));
        assertEquals("北京市东城区东华门街道", text(step, R.id.store_baseinfo_location_real));

        ((EditText) step.findViewById(R.id.store_baseinfo_name)).setText("新开门店");
        ((EditText) step.findViewById(R.id.store_baseinfo_tel)).setText("010-6555，6556");
        ((EditText) step.findViewById(R.id.store_baseinfo_des)).setText("家常菜");
        click(step, R.id.tv_save);

        // A good save finishes with RESULT_OK and returns the new store_id and store_name, which
        // the hub uses.
        assertTrue(step.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
        String storeId = shadowOf(step).getResultIntent().getStringExtra("store_id");
        assertEquals("新开门店", shadowOf(step).getResultIntent().getStringExtra("store_name"));
        JsonObject saved = post(mServer, SV + "getBusBaseInfo", "{\"storeId\":\"" + storeId + "\"}");
        assertEquals("010-6555,6556", saved.get("tel").getAsString());
        assertEquals("110101", saved.get("districtCode").getAsString());
        // the logo is the uploaded file, served back
        String logo = saved.get("logoUrl").getAsString();
        try (InputStream in = new URL(logo).openStream()) {
            // Byte 1 of the served logo equals the 'P' written by pickPhotos, showing the picked
            // file itself was uploaded and stored.
            assertEquals('P', read(in)[1]);
        }
        JsonArray mine = post(mServer, SV + "getBusReplyLists", "{\"appId\":\"" + APP_ID + "\",\"userId\":\""
                + ContextDTO.getCurrentUserId() + "\"}").getAsJsonArray("busReplyListsRes");
        // Exactly one application exists for this user after one save.
        assertEquals(1, mine.size());
    }

    @Test
    public void baseInfoRequiresEveryFieldAndAValidPhone() {
        // Only a malformed phone is filled in, so the save must be refused on both counts.
        StoreBaseInfoActivity step = start(StoreBaseInfoActivity.class, storeExtras(null, -1));
        ((EditText) step.findViewById(R.id.store_baseinfo_tel)).setText("-123");
        click(step, R.id.tv_save);
        assertEquals("请填写完整的信息", latestToast());
        // The labels of missing fields and of the invalid phone switch to 0xFFFF3B2F, and the
        // screen stays open.
        assertEquals(0xFFFF3B2F, ((TextView) step.findViewById(R.id.store_baseinfo_img_tv)).getCurrentTextColor());
        assertEquals(0xFFFF3B2F, ((TextView) step.findViewById(R.id.store_baseinfo_tel_tv)).getCurrentTextColor());
        assertFalse(step.isFinishing());
        // a field filled in since loses its mark on the next save
        ((EditText) step.findViewById(R.id.store_baseinfo_des)).setText("家常菜");
        click(step, R.id.tv_save);
        // Each save re-marks from scratch: the description label returns to 0xFF333333 once
        // filled, and the list size of 0 shows nothing reached the server.
        assertEquals(0xFF333333, ((TextView) step.findViewById(R.id.store_baseinfo_des_tv)).getCurrentTextColor());
        assertEquals(0, post(mServer, SV + "getBusReplyLists", "{\"appId\":\"" + APP_ID + "\",\"userId\":\""
                + ContextDTO.getCurrentUserId() + "\"}").getAsJsonArray("busReplyListsRes").size());
    }

    @Test
    public void baseInfoLoadsAndIsReadOnlyWhileAuditing() {
        String storeId = newStore(mServer, "审核中的店");
        // State 2 loads the stored data but disables the fields and the save button.
        StoreBaseInfoActivity step = start(StoreBaseInfoActivity.class, storeExtras(storeId, 2));
        assertEquals("审核中的店", text(step, R.id.store_baseinfo_name));
        assertEquals(View.VISIBLE, step.findViewById(R.id.store_baseinfo_sv).getVisibility());
        assertFalse(step.findViewById(R.id.store_baseinfo_name).isEnabled());
        assertFalse(step.findViewById(R.id.tv_save).isEnabled());

        // an unknown store shows the no-data view
        StoreBaseInfoActivity unknown = start(StoreBaseInfoActivity.class, storeExtras("no-such-store", 1));
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.sv_state).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.store_baseinfo_sv).getVisibility());
    }

    @Test
    public void aRefusedSaveKeepsTheForm() {
        // Every field the form checks is filled in, so the local check passes and the refusal
        // below comes from the server.
        JsonObject r = post(mServer, SV + "submitBusBaseInfo", "{\"appId\":\"" + APP_ID + "\",\"userId\":\""
                + ContextDTO.getCurrentUserId() + "\",\"info\":{\"storeId\":\"\",\"storeName\":\"老店\","
                + "\"tel\":\"010-1\",\"logoUrl\":\"http://127.0.0.1/logo.png\",\"busDes\":\"简介\","
                + "\"address\":\"北京市东城区\",\"locationAddress\":\"东华门大街2号\"}}");
        String storeId = r.get("storeId").getAsString();
        // the application went to audit meanwhile (the screen was opened with an older state)
        post(mServer, "StubAdmin/setAudit", "{\"storeId\":\"" + storeId + "\",\"auditStatus\":2}");
        StoreBaseInfoActivity step = start(StoreBaseInfoActivity.class, storeExtras(storeId, 1));
        click(step, R.id.tv_save);
        // The refusal keeps the screen open with its input, and shows the server's message as a
        // toast.
        assertEquals("门店正在审核中，不能修改", latestToast());
        assertFalse(step.isFinishing());
    }

    @Test
    public void classificationIsChosenAndSaved() {
        String storeId = newStore(mServer, "新开门店");
        StoreExInfoActivity step = start(StoreExInfoActivity.class, storeExtras(storeId, 1));
        assertEquals(View.VISIBLE, step.findViewById(R.id.store_exinfo_sv).getVisibility());

        click(step, R.id.store_operate_name);
        // Rows 0 and 1 on the two wheels; the label joins the two chosen names with a comma.
        confirmSelector(0, 1);
        assertEquals("餐饮,小吃快餐", text(step, R.id.store_operate_name));

        click(step, R.id.store_street_name);
        // Streets depend on a district, so choosing one first is refused with a toast.
        assertEquals("请先填写行政区域", latestToast());
        click(step, R.id.store_district_name);
        Intent district = shadowOf(step).getNextStartedActivityForResult().intent;
        shadowOf(step).receiveResult(district, Activity.RESULT_OK,
                new Intent().putExtra("district_code", "110101").putExtra("district_name", "东城区"));
        // Lets the street list for the chosen district load before the street selector opens.
        Stub.idle();
        click(step, R.id.store_street_name);
        confirmSelector(1, -1);
        assertEquals("景山街道", text(step, R.id.store_street_name));

        // nothing saved without a category
        click(step, R.id.tv_save);
        assertEquals("请填写完整的信息", latestToast());
        ((android.view.ViewGroup) step.findViewById(R.id.store_category_label)).getChildAt(2).performClick();
        click(step, R.id.tv_save);
        assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());

        // The read-back confirms the type name, the province, the street code and the checked
        // category that were saved.
        JsonObject ext = post(mServer, SV + "getBusExtInfo", "{\"storeId\":\"" + storeId + "\"}");
        assertEquals("小吃快餐", ext.get("operateTypeSName").getAsString());
        assertEquals("北京市", ext.get("provinceName").getAsString());
        assertEquals("110101002", ext.get("streetCode").getAsString());
        assertEquals(1, ext.getAsJsonArray("categories").get(2).getAsJsonObject().get("isChecked").getAsInt());

        // opened again, the saved classification is shown
        StoreExInfoActivity again = start(StoreExInfoActivity.class, storeExtras(storeId, 1));
        assertEquals("餐饮,小吃快餐", text(again, R.id.store_operate_name));
        assertEquals("景山街道", text(again, R.id.store_street_name));
        assertTrue(((android.view.ViewGroup) again.findViewById(R.id.store_category_label)).getChildAt(2).isSelected());

        // another district whose streets fail to load: the earlier district's streets are not offered
        mServer.stop();
        shadowOf(step).receiveResult(district, Activity.RESULT_OK,
                new Intent().putExtra("district_code", "110105").putExtra("district_name", "朝阳区"));
        Stub.idle();
        click(step, R.id.store_street_name);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        mServer = Stub.start();
    }

    @Test
    public void qualificationsWithPhotoGridsAreSaved() throws Exception {
        String storeId = newStore(mServer, "新开门店");
        // This step reads camelCase extras (storeId, storeStatus) rather than store_id and
        // store_state.
        SubmitQualificationsActivity step = start(SubmitQualificationsActivity.class,
                new Intent().putExtra("storeId", storeId).putExtra("storeStatus", 1));
        // Choosing the licence-applying option is what lets the step finish without a licence code
        // or picture; it is saved as licenseReplying 1.
        click(step, R.id.tv_applying_license);
        ((EditText) step.findViewById(R.id.et_unit_name)).setText("新开餐饮有限公司");

        GridView health = step.findViewById(R.id.gvsa_health_certificate);
        // With no photos, position 0 is the add tile; two picked photos give a count of 3, two
        // photos plus the tile.
        health.performItemClick(null, 0, 0); // the add tile
        pickPhotos("h1.png", "h2.png");
        assertEquals(3, health.getAdapter().getCount());
        // delete the first, tap the other: the viewer opens on it
        health.getAdapter().getView(0, null, health).findViewById(R.id.upload_pic_delete).performClick();
        assertEquals(2, health.getAdapter().getCount());
        health.performItemClick(null, 0, 0);
        Intent viewer = nextStarted(ImageShowActivity.class);
        ImageShowActivity shown = Robolectric.buildActivity(ImageShowActivity.class, viewer).setup().get();
        assertEquals("1/1", ((TextView) shown.findViewById(R.id.image_show_indicator)).getText().toString());

        GridView suppliers = step.findViewById(R.id.gvsa_suppliers);
        suppliers.performItemClick(null, 0, 0);
        pickPhotos("s1.png");
        // With both grids filled and the licence-applying option chosen, the save reports
        // finished=true.
        click(step, R.id.tv_save);

        assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
        assertTrue(shadowOf(step).getResultIntent().getBooleanExtra("finished", false));
        JsonObject saved = post(mServer, SV + "getBusSecurityInfo", "{\"storeId\":\"" + storeId + "\"}");
        assertEquals(1, saved.get("licenseReplying").getAsInt());
        // Only the photo that was not deleted is stored.
        assertEquals(1, saved.getAsJsonArray("healthCertiUrls").size());
        assertTrue(saved.getAsJsonArray("healthCertiUrls").get(0).getAsString().endsWith("h2.png"));

        // loaded again, read-only while auditing
        SubmitQualificationsActivity again = start(SubmitQualificationsActivity.class,
                new Intent().putExtra("storeId", storeId).putExtra("storeStatus", 2));
        assertEquals("新开餐饮有限公司", text(again, R.id.et_unit_name));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_applying_license_hint).getVisibility());
        assertFalse(again.findViewById(R.id.tv_save).isEnabled());
    }

    @Test
    public void auditIsSubmittedAndResubmittedAfterARejection() {
        String storeId = newStore(mServer, "新开门店");
        SubmitAuditActivity early = start(SubmitAuditActivity.class, new Intent()
                .putExtra("storeId", storeId).putExtra("storeStatus", 1));
        // With only the base info saved, submitting is refused with a toast.
        click(early, R.id.tv_submit_audit);
        assertEquals("请先完成门店信息的填写", latestToast());

        post(mServer, SV + "submitBusExtInfo", "{\"storeId\":\"" + storeId
                + "\",\"locationId\":\"110101001\",\"operateTypeId\":\"ot-bakery\",\"categories\":[\"cat-home\"]}");
        post(mServer, SV + "submitBusSecurityInfo", "{\"info\":{\"storeId\":\"" + storeId
                + "\",\"licenseReplying\":\"1\",\"companyName\":\"公司\"}}");
        post(mServer, SV + "submitBusLiveJH", "{\"storeId\":\"" + storeId
                + "\",\"sn\":\"JH20180001\",\"liveTitle\":\"后厨操作间\"}");
        // With steps 2 to 4 now on the server, the same screen submits without reopening: the
        // auditing text replaces the submit panel.
        click(early, R.id.tv_submit_audit);
        assertEquals("提交成功，请等待审核", latestToast());
        assertEquals(View.VISIBLE, early.findViewById(R.id.tv_auditing).getVisibility());
        assertEquals(View.GONE, early.findViewById(R.id.ll_submit_audit).getVisibility());
        // The result is RESULT_OK once the screen finishes, so the hub can refresh after a submit.
        early.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(early).getResultCode());

        // while auditing: the state only
        SubmitAuditActivity auditing = start(SubmitAuditActivity.class, new Intent()
                .putExtra("storeId", storeId).putExtra("storeStatus", 2));
        assertEquals("审核中，请耐心等待", text(auditing, R.id.tv_auditing));

        // the operator rejects: the reason shows and the store can be resubmitted
        post(mServer, "StubAdmin/setAudit", "{\"storeId\":\"" + storeId
                + "\",\"auditStatus\":4,\"auditFailMes\":\"许可证照片不清晰\"}");
        JsonObject info = post(mServer, SV + "getBusReplyInfo", "{\"storeId\":\"" + storeId + "\"}");
        SubmitAuditActivity rejected = start(SubmitAuditActivity.class, new Intent().putExtra("storeId", storeId)
                .putExtra("storeStatus", info.get("auditInfoStatus").getAsInt())
                .putExtra("auditFailMes", info.get("auditFailMes").getAsString()));
        assertEquals("审核不通过", text(rejected, R.id.tv_explain));
        assertEquals("许可证照片不清晰", text(rejected, R.id.tv_auditfail_msg));
        // A rejected store offers resubmission; submitting again switches the screen to the
        // auditing state.
        assertEquals("重新提交审核", text(rejected, R.id.tv_submit_audit));
        click(rejected, R.id.tv_submit_audit);
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.tv_auditing).getVisibility());
        // The explanation keeps the same gravity in the first-submit and rejected layouts.
        assertEquals(((TextView) early.findViewById(R.id.tv_explain)).getGravity(),
                ((TextView) rejected.findViewById(R.id.tv_explain)).getGravity());
    }

    @Test
    public void theBackKeyClosesAStepAndOtherKeysPassOn() {
        StoreBaseInfoActivity step = start(StoreBaseInfoActivity.class, storeExtras(null, -1));
        // Keys other than back are not consumed, so dispatchKeyEvent returns false.
        assertFalse(step.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Back finishes the step with RESULT_CANCELED, so the hub leaves that step's state alone.
        step.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(step.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(step).getResultCode());
    }

    @Test
    public void helpShowsItsPage() {
        // The "page" extra chooses the help content; PAGE_OBTAIN_KEY gives the title asserted
        // below, and the return icon finishes the screen.
        StoreApplyHelpActivity help = start(StoreApplyHelpActivity.class,
                new Intent().putExtra("page", StoreApplyHelpActivity.PAGE_OBTAIN_KEY));
        assertEquals("如何获取appKey和appSecret", text(help, R.id.tv_title));
        click(help, R.id.iv_return);
        assertTrue(help.isFinishing());
    }
}
