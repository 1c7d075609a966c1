/*
 * Robolectric tests that drive the live feature through its public entry points: the start-live
 * and news-click interfaces looked up in ImplerControl, plus the activities' static starters. Each
 * test runs against a StubServer started fresh in setUp. A test launches the Intent an entry point
 * queued, then waits with Stub.await or Stub.idle for replies before checking views, toasts and
 * the next started Intent. Some tests stop the server to force failures and start a new one, so
 * tearDown always has a running server to stop. tearDown also puts back ImplerControl's component
 * map when withoutComponent replaced it.
 */
package com.jh.live;

import static com.jh.testsupport.Stub.launch;
import static com.jh.testsupport.Stub.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.LiveDetailActivity;
import com.jh.live.activitys.LiveDetailFullScreenActivity;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.activitys.LiveListActivity;
import com.jh.live.fragments.LiveListItemFragment;
import com.jh.live.tasks.dtos.results.ResLiveKeysDto;
import com.jh.live.views.LivePlayerView;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.ResLiveKeysNew;
import com.jh.liveinterface.dto.StartNaviDetailParams;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.newsinterface.interfaces.INewsInterface;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.testsupport.Stub;
import com.jh.view.IListView;
import com.pelmedor.commonlib.R;
import com.pelmedor.stubs.live.StubLiveView;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** Lives: the live detail and its player, the full-screen player, the live sources view and the template click. */
@RunWith(RobolectricTestRunner.class)
public class LivesTest {
    /**
     * Live id the stub server answers with a full detail; the share text, the H5 url and the first
     * list item are all checked against it.
     */
    private static final String KITCHEN_LIVE = "00000000-0000-0000-0000-000000000001";

    /**
     * Reassigned whenever a test stops the server and starts another, so tearDown stops whichever
     * one is current.
     */
    private StubServer mServer;
    private Application mApp;
    private IStartLiveInterface mStart;
    /**
     * The component map saved by withoutComponent; it stays null in tests that never call it, and
     * then tearDown restores nothing.
     */
    private Map<String, Object> mRegistry;

    @Before
    public void setUp() {
        mServer = Stub.start();
        mApp = RuntimeEnvironment.getApplication();
        // The module name, the interface name and a null third argument pick the implementation;
        // later tests reuse this one instance.
        mStart = (IStartLiveInterface) ImplerControl.getInstance().getImpl("live", "IStartLiveInterface", null);
    }

    @After
    public void tearDown() throws Exception {
        // Launched activities are closed first, then the full component map is written back, so
        // the next test sees every component again.
        Stub.closeLaunched();
        if (mRegistry != null) {
            registry().set(ImplerControl.getInstance(), mRegistry);
        }
        mServer.stop();
    }

    /**
     * getDeclaredField finds the field whatever its access, and setAccessible lets the test read
     * and replace it on the ImplerControl singleton.
     */
    private static Field registry() throws Exception {
        Field f = ImplerControl.class.getDeclaredField("mComponents");
        f.setAccessible(true);
        return f;
    }

    /** An app built without one player component. */
    @SuppressWarnings("unchecked")
    private void withoutComponent(String name) throws Exception {
        // Keeps the very map object that was installed, not a copy, so tearDown writes back
        // exactly what was there.
        mRegistry = (Map<String, Object>) registry().get(ImplerControl.getInstance());
        // The copy keeps the original's order, and removing one key leaves the saved map
        // untouched; a name that is absent just leaves the copy equal.
        Map<String, Object> less = new LinkedHashMap<>(mRegistry);
        less.remove(name);
        registry().set(ImplerControl.getInstance(), less);
    }

    /**
     * Depth-first, in child order, returning the first StubLiveView found; it returns null when
     * the tree holds none.
     */
    private static StubLiveView player(View root) {
        if (root instanceof StubLiveView) {
            return (StubLiveView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                StubLiveView v = player(((ViewGroup) root).getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Casts the view to TextView and reads its current text, so the id must name a TextView in the
     * activity's layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The latitude 39.912 and longitude 116.4 set here are what the navigation check later expects
     * at the start of the geo uri.
     */
    private static StartNaviDetailParams params(String liveId, int type) {
        StartNaviDetailParams p = new StartNaviDetailParams();
        p.setAppId("app-0001");
        p.setLiveId(liveId);
        p.setLiveType(type);
        p.setCity("北京市");
        p.setProvince("北京市");
        p.setLatitude(39.912);
        p.setLongitude(116.4);
        return p;
    }

    @Test
    public void liveDetailThroughStartLive_playsPraisesAndNavigates() {
        mStart.startLiveDetailActivity(mApp, params(KITCHEN_LIVE, LiveEnum.LiveType.EZVIE.getValue()));
        // launch starts the activity from the Intent the start-live call queued; nextStarted hands
        // that Intent over.
        LiveDetailActivity activity = launch(LiveDetailActivity.class, nextStarted());
        // The detail arrives asynchronously, so the title is awaited first; the view and praise
        // counts are only read once it is bound.
        Stub.await(() -> "炸酱面后厨".equals(text(activity, R.id.tv_live_title)));
        assertEquals("13", text(activity, R.id.tv_view_num));
        assertEquals("3", text(activity, R.id.tv_praise_num));
        Stub.await(() -> player(activity.getWindow().getDecorView()).isPlaying());
        ListView related = activity.findViewById(R.id.rlv_relevant);
        // Four related lives and two bottom entries are what the stub detail for this live yields.
        assertEquals(4, related.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.ldbv_bottom)).getChildCount());

        // Praise toggles: the first click takes the count from 3 to 4 and the second takes it back
        // to 3. Each change is awaited rather than asserted at once.
        activity.findViewById(R.id.iv_praise).performClick();
        Stub.await(() -> "4".equals(text(activity, R.id.tv_praise_num)));
        activity.findViewById(R.id.iv_praise).performClick();
        Stub.await(() -> "3".equals(text(activity, R.id.tv_praise_num)));

        // share: the panel's cancel button closes it
        activity.findViewById(R.id.iv_share).performClick();
        // Found by position: the panel is the first child of ll_share_root, and within its first
        // child, index 0 is share and index 1 is cancel. Reordering that layout breaks these
        // lookups.
        ViewGroup panel = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_share_root)).getChildAt(0);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((ViewGroup) panel.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // its share button hands the share component's default text to the system share sheet
        activity.findViewById(R.id.iv_share).performClick();
        ((ViewGroup) panel.getChildAt(0)).getChildAt(0).performClick();
        // The share sheet is a chooser, so the Intent that carries the text is wrapped in its
        // EXTRA_INTENT.
        String text = ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message, so a mismatch shows the whole string.
        assertTrue(text, text.startsWith("#门店直播#【炸酱面后厨】炸酱面后厨http"));
        assertTrue(text.endsWith("live/share/" + KITCHEN_LIVE));

        // navigation: one location fix, then the map stand-in
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission and an enabled GPS provider are set before the click, so the activity can
        // ask for a fix.
        LocationManager lm = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.findViewById(R.id.ll_navigation).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.3);
        fix.setTime(System.currentTimeMillis());
        // The fix at 39.9, 116.3 is the user's position; the check below expects the live's own
        // coordinates, 39.912 and 116.4, from params.
        shadowOf(lm).simulateLocation(fix);
        // Runs the queued location callback that starts the geo Intent.
        Stub.idle();
        Intent geo = nextStarted();
        assertNotNull(geo);
        assertTrue(geo.getDataString(), geo.getDataString().startsWith("geo:39.912,116.4"));
    }

    @Test
    public void aliLive_renewsItsKeyAfterThreeFailedPlays() {
        // the server hands out a key two hours old (live.json authKeyAge): it only plays once renewed
        mStart.startLiveDetailActivity(mApp, params("live-ali-01", LiveEnum.LiveType.ALI.getValue()));
        LiveDetailActivity activity = launch(LiveDetailActivity.class, nextStarted());
        Stub.await(() -> "中央厨房".equals(text(activity, R.id.tv_live_title)));
        Stub.await(() -> player(activity.findViewById(R.id.lp_player_layout)).isPlaying());
        String url = player(activity.findViewById(R.id.lp_player_layout)).getStreamUrl();
        // auth_key begins with a timestamp in seconds before its first '-'. A renewed key is under
        // 600 seconds old; a two-hour key would be 7200 seconds old and fail.
        String key = android.net.Uri.parse(url).getQueryParameter("auth_key");
        long stamp = Long.parseLong(key.substring(0, key.indexOf('-')));
        assertTrue(url, System.currentTimeMillis() / 1000 - stamp < 600);
    }

    @Test
    public void liveDetail_unknownLiveIsAFailedReplyNotAServerError() {
        // no "服务器错误(500)": the detail stays open, with no live on it (it reads no message from the reply)
        mStart.startLiveDetailActivity(mApp, params("live-none", LiveEnum.LiveType.EZVIE.getValue()));
        LiveDetailActivity activity = launch(LiveDetailActivity.class, nextStarted());
        // Idled rather than awaited, since nothing visible is expected to change.
        Stub.idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // An empty title and a view count of 0 show that no live was bound.
        assertEquals("", text(activity, R.id.tv_live_title));
        assertEquals("0", text(activity, R.id.tv_view_num));
        assertFalse(player(activity.findViewById(R.id.lp_player_layout)).isPlaying());

        // the service's answer: a failed request with its message
        JsonObject reply = StoreApplyTest.post(mServer, "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getLiveDetailThree",
                "{\"getLiveDetailNewDTO\":{\"liveId\":\"live-none\"}}");
        assertFalse(reply.get("IsSuccess").getAsBoolean());
        assertEquals("直播不存在", reply.get("Message").getAsString());
    }

    @Test
    public void liveDetail_failureToastsAndCloses_noPlayerOpensH5() throws Exception {
        // Stopped before the start call, so the detail request fails; a new server is started once
        // the activity has finished.
        mServer.stop();
        mStart.startLiveDetailActivity(mApp, params(KITCHEN_LIVE, LiveEnum.LiveType.EZVIE.getValue()));
        LiveDetailActivity activity = launch(LiveDetailActivity.class, nextStarted());
        Stub.await(activity::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("网络连接失败"));
        mServer = Stub.start();

        // With the player component removed, the same start call opens the H5 detail page instead
        // of the native one. tearDown restores the map.
        withoutComponent("livenetease");
        mStart.startLiveDetailActivity(mApp, params(KITCHEN_LIVE, LiveEnum.LiveType.EZVIE.getValue()));
        Intent h5 = nextStarted();
        assertEquals(LiveDetailH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("直播详情", h5.getStringExtra("title"));
        assertTrue(h5.getStringExtra("url").contains("Live/LiveDetail?liveId=" + KITCHEN_LIVE));
    }

    @Test
    public void fullScreenPlayer_playsTheAppsFirstDevice_orClosesOnAMiss() {
        // startFullScreenActivity needs an Activity; this bare host's shadow records the Intent it
        // starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        mStart.startFullScreenActivity(host, LiveEnum.LiveType.IEMU.getValue(), "http://share.example/live?appId=app-0001");
        Intent intent = shadowOf(host).getNextStartedActivity();
        LiveDetailFullScreenActivity activity = launch(LiveDetailFullScreenActivity.class, intent);
        // The player view may not be in the tree yet, so null is checked before isPlaying.
        Stub.await(() -> {
            StubLiveView v = player(activity.findViewById(R.id.lp_live_player));
            return v != null && v.isPlaying();
        });
        // A link with only an appId plays the share id of that app's first device.
        assertTrue(player(activity.findViewById(R.id.lp_live_player)).getStreamUrl().contains("shareid=share-0001"));

        // a link with its share id and uk plays at once, whatever app it names
        mStart.startFullScreenActivity(host, LiveEnum.LiveType.IEMU.getValue(), "http://share.example/live?shareid=share-0001&uk=uk-0001&appId=nobody");
        LiveDetailFullScreenActivity direct = launch(LiveDetailFullScreenActivity.class, shadowOf(host).getNextStartedActivity());
        Stub.await(() -> player(direct.findViewById(R.id.lp_live_player)).isPlaying());
        assertTrue(!direct.isFinishing());

        // An app with no devices and no share id gives a toast, then the page finishes.
        mStart.startFullScreenActivity(host, LiveEnum.LiveType.IEMU.getValue(), "http://share.example/live?appId=nobody");
        LiveDetailFullScreenActivity miss = launch(LiveDetailFullScreenActivity.class, shadowOf(host).getNextStartedActivity());
        Stub.idle();
        assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(miss.isFinishing());

        // the device list request fails: the page closes too
        mServer.stop();
        mStart.startFullScreenActivity(host, LiveEnum.LiveType.IEMU.getValue(), "http://share.example/live?appId=app-0001");
        LiveDetailFullScreenActivity down = launch(LiveDetailFullScreenActivity.class, shadowOf(host).getNextStartedActivity());
        Stub.await(down::isFinishing);
        mServer = Stub.start();
    }

    /** The kitchen live's key and a "from" key that the server's detail does not give. */
    private static <T> List<T> keys(Class<T[]> type, String from) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson("[{\"keyName\":\"liveId\",\"keyValue\":\"" + KITCHEN_LIVE
                + "\"},{\"keyName\":\"from\",\"keyValue\":\"" + from + "\"}]", type)));
    }

    /** Keeps JHTaskExecutor's three workers busy until the latch is released: tasks added meanwhile wait. */
    private static CountDownLatch holdWorkers() {
        // A count of 1, so the single countDown in the caller releases all three tasks at once.
        CountDownLatch hold = new CountDownLatch(1);
        // Three tasks fill the three workers; if the executor had more, tasks added later would
        // not wait.
        for (int i = 0; i < 3; i++) {
            JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
                @Override
                public void doTask() {
                    try {
                        hold.await();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag so the worker can see it.
                        Thread.currentThread().interrupt();
                    }
                }
            });
        }
        return hold;
    }

    @Test
    public void liveDetail_playsTheKeysItIsStartedWith_survivesRecreation_showsLoadSpeedAndRetries() {
        // keys passed with the navigation: the player keeps them (the detail's own have no "from")
        StartNaviDetailParams navi = params(KITCHEN_LIVE, LiveEnum.LiveType.EZVIE.getValue());
        navi.setLiveKeys(keys(ResLiveKeysNew[].class, "navi"));
        mStart.startLiveDetailActivity(mApp, navi);
        // A controller instead of launch, so the test can recreate the activity and later pause,
        // stop and destroy it.
        ActivityController<LiveDetailActivity> c = Robolectric.buildActivity(LiveDetailActivity.class, nextStarted()).setup();
        Stub.await(() -> "炸酱面后厨".equals(text(c.get(), R.id.tv_live_title)) && player(c.get().findViewById(R.id.lp_player_layout)).isPlaying());
        // from=navi in the stream url shows the player used the keys passed in, not the detail's
        // own.
        assertTrue(player(c.get().findViewById(R.id.lp_player_layout)).getStreamUrl().contains("from=navi"));

        // recreated from saved state, as after the process was killed in the background: one detail, playing again
        c.recreate();
        // After recreation exactly one fragment exists; restoring saved state must not add a
        // second detail fragment.
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
        Stub.await(() -> player(c.get().findViewById(R.id.lp_player_layout)).isPlaying());

        // while a play loads, its speed shows after a second
        LivePlayerView view = (LivePlayerView) ((ViewGroup) c.get().findViewById(R.id.lp_player_layout)).getChildAt(0);
        // Blocking the workers keeps the play loading, so the speed label can be seen. The finally
        // block releases them even if the assertion fails; otherwise they would stay blocked for
        // later tests.
        CountDownLatch hold = holdWorkers();
        try {
            view.startLive();
            // Advances the main looper's clock by one second, the delay after which the speed
            // shows.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(View.VISIBLE, view.findViewById(R.id.tv_load_speed).getVisibility());
        } finally {
            hold.countDown();
        }
        Stub.await(() -> player(view).isPlaying());
        // three dropped plays, each played again on retry: a fourth drop is retried too
        for (int i = 0; i < 4; i++) {
            view.playFail("断流");
            Stub.idle();
        }
        assertTrue(player(view).isPlaying());
        // A hidden play button means no stopped state is shown after the retries.
        assertEquals(View.GONE, view.findViewById(R.id.iv_play).getVisibility());
        // The first detail is torn down before the list-style start.
        c.pause().stop().destroy();

        // keys passed by a live list: the same
        LiveDetailActivity.startActivity(mApp, LiveEnum.LiveType.EZVIE.getValue(), KITCHEN_LIVE, "kitchen", "app-0001",
                "炸酱面后厨", keys(ResLiveKeysDto[].class, "list"), null);
        LiveDetailActivity listed = launch(LiveDetailActivity.class, nextStarted());
        Stub.await(() -> "炸酱面后厨".equals(text(listed, R.id.tv_live_title)) && player(listed.findViewById(R.id.lp_player_layout)).isPlaying());
        assertTrue(player(listed.findViewById(R.id.lp_player_layout)).getStreamUrl().contains("from=list"));
    }

    @Test
    public void liveSourcesView_listsOnlineLivesAndOpensDetail() {
        // The returned IListView is also a ListView, so its adapter can be read directly.
        IListView list = mStart.getLiveSourcesView(mApp);
        ListView view = (ListView) list;
        // Five online lives are expected from the stub; the footer stays visible after loading.
        Stub.await(() -> view.getAdapter() != null && view.getAdapter().getCount() == 5);
        assertEquals(View.VISIBLE, list.getFooterView().getVisibility());
        // Clicking the first row must start the detail for KITCHEN_LIVE through the live_id extra.
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
        Intent detail = nextStarted();
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(KITCHEN_LIVE, detail.getStringExtra("live_id"));
    }

    /**
     * The event's object is the raw JSON string naming the equipment type, equipment id and app.
     */
    private static ClickEvent click(Context context, String json) {
        ClickEvent event = new ClickEvent("live", 0);
        event.setContext(context);
        event.setObject(json);
        return event;
    }

    @Test
    public void templateClick_opensCategoryListsOrTheOneLive() {
        INewsInterface news = (INewsInterface) ImplerControl.getInstance().getImpl("live", "INewsInterface", null);
        // eq-kitchen has categories, so a list activity opens with two tabs and its first list
        // loads five lives.
        news.newsClickEvent(click(mApp, "{\"equipmentType\":2,\"equipmentId\":\"eq-kitchen\",\"appId\":\"app-0001\"}"));
        Stub.idle();
        LiveListActivity lists = launch(LiveListActivity.class, nextStarted());
        assertEquals(2, ((ViewGroup) lists.findViewById(R.id.ll_live_list_tabs)).getChildCount());
        Stub.idle();
        ListView first = lists.findViewById(R.id.lv_live);
        Stub.await(() -> first.getAdapter() != null && first.getAdapter().getCount() == 5);

        // no categories: its tabs; neither: its sources in one page
        news.newsClickEvent(click(mApp, "{\"equipmentType\":2,\"equipmentId\":\"eq-tabs\",\"appId\":\"app-0001\"}"));
        Stub.idle();
        assertNotNull(nextStarted().getSerializableExtra("ResYeQianYeDto"));
        news.newsClickEvent(click(mApp, "{\"equipmentType\":2,\"equipmentId\":\"eq-list\",\"appId\":\"app-0001\"}"));
        Stub.idle();
        LiveListActivity sources = launch(LiveListActivity.class, nextStarted());
        ListView page = sources.findViewById(R.id.lv_live);
        Stub.await(() -> page.getAdapter() != null && page.getAdapter().getCount() > 0);
        // a pull-down refresh asks for the same equipment's sources
        LiveListItemFragment list = (LiveListItemFragment) sources.getSupportFragmentManager().getFragments().get(0);
        // Calls the pull-down refresh directly with a null argument; afterwards the state view is
        // gone and rows remain.
        list.onHeaderRefresh(null);
        Stub.idle();
        assertEquals(View.GONE, sources.findViewById(R.id.sv_state).getVisibility());
        assertTrue(page.getAdapter().getCount() > 0);

        // eq-one has a single live, so the click opens its detail directly.
        news.newsClickEvent(click(mApp, "{\"equipmentType\":2,\"equipmentId\":\"eq-one\",\"appId\":\"app-0001\"}"));
        Stub.idle();
        Intent detail = nextStarted();
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(KITCHEN_LIVE, detail.getStringExtra("live_id"));
    }
}
