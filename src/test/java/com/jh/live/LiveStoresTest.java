/*
 * Walks the live store screens end to end against the stub server. The store list is opened from
 * the main menu and tested for paging by pull-up, the filter bar, search, the area picker result
 * and the no-network retry. The store detail is started through IStartLiveInterface and tested for
 * praise toggling, player controls and retries, share, address navigation and contact login. A
 * closed store, an unknown store, and the list and detail adapters on their own are also checked.
 * Stub.launch and nextStarted start activities and read the next started intent. Views are found
 * by id or by exact text through find, and background loads are awaited with Stub.await or
 * Stub.idle.
 */
package com.jh.live;

import static com.jh.testsupport.Stub.launch;
import static com.jh.testsupport.Stub.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.db.DBHelper;
import com.jh.live.activitys.LiveStoreDetailActivity;
import com.jh.live.activitys.LiveStoreListActivity;
import com.jh.live.adapters.LiveStoreAdapter;
import com.jh.live.adapters.LiveStoreImageInfosAdapter;
import com.jh.live.adapters.LiveStoreLiveInfosAdapter;
import com.jh.live.fragments.LiveStoreDetailFragment;
import com.jh.live.tasks.dtos.results.ResLiveDetailImageInfoDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreItemDto;
import com.jh.live.tasks.dtos.results.ResStoreDetailLiveInfoDto;
import com.jh.live.views.LiveStoreListFilterItemView;
import com.jh.live.views.LivePlayerViewNew;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.search.activity.SearchActivity;
import com.jh.templateinterface.menu.clickbinder.DefaultMenuClickHandler;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Live stores: the list by area, search results, the store detail and its H5 page, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LiveStoresTest {
    private StubServer mServer;
    private Application mApp;

    @Before
    public void setUp() {
        mServer = Stub.start();
        mApp = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Stub.closeLaunched runs before the server is stopped.
        Stub.closeLaunched();
        mServer.stop();
    }

    /** A finger drag over the view: down at y1, move to y2, up. */
    private static void drag(View v, float y1, float y2) {
        // All events share the down time t and step 10 ms apart. x stays at 10 so only vertical
        // movement counts, and the midpoint move gives the view a step before the final position.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (y1 + y2) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y2, 0));
    }

    /** Scrolls the list to its end (a layout pass each way), then drags upwards. */
    private static void pullUp(PullToRefreshViewH ptrv, ListView list) {
        // A 100 ms idle before and after setSelection lets layout run both ways, so the list is
        // really at its last row before the drag. The drag from 400 to 100 goes upwards.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        list.setSelection(list.getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        drag(ptrv, 400, 100);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView inflates a fresh row for each item, whether or not that
            // row is on screen.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_store_name)).getText().toString());
        }
        return names;
    }

    /**
     * The search is depth-first and returns the first TextView whose whole text equals the given
     * text, or null when there is none.
     */
    private static View find(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
            if (v instanceof ViewGroup) {
                View hit = find((ViewGroup) v, text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private LiveStoreListActivity openListFromMenu() {
        // click returns true only if it handled the "live_stores" main menu entry. The list
        // activity is then launched from the intent it started.
        assertTrue(new DefaultMenuClickHandler().click(mApp, MenuControllerImpl.getInstance().getMainMenu().get("live_stores")));
        return launch(LiveStoreListActivity.class, nextStarted());
    }

    @Test
    public void storeListFromMenu_pagesFiltersAndOpensDetail() {
        LiveStoreListActivity activity = openListFromMenu();
        ListView list = activity.findViewById(R.id.lv_store);
        PullToRefreshViewH ptrv = activity.findViewById(R.id.ptrv_live_store_list);
        // The first page holds 10 rows.
        Stub.await(() -> list.getAdapter().getCount() == 10);
        assertEquals("北京市", ((TextView) activity.findViewById(R.id.tv_current_area)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_back).getVisibility());

        // paging to the end: 22 restaurant stores in Beijing, 10 a page
        pullUp(ptrv, list);
        Stub.await(() -> list.getAdapter().getCount() == 20);
        pullUp(ptrv, list);
        Stub.await(() -> list.getAdapter().getCount() == 22);
        // A third pull with nothing left keeps 22 rows and toasts that there is no more data.
        pullUp(ptrv, list);
        Stub.idle();
        assertEquals(22, list.getAdapter().getCount());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // the filter bar: the category tab, then 烤鸭
        ViewGroup bar = activity.findViewById(R.id.ll_store_list_filter);
        // The bar has four tabs once the filter data has loaded, and child 0 is the category tab.
        Stub.await(() -> bar.getChildCount() == 4);
        LiveStoreListFilterItemView category = (LiveStoreListFilterItemView) bar.getChildAt(0);
        category.performClick();
        ViewGroup sub = activity.findViewById(R.id.lslfsv_filter);
        assertEquals(View.VISIBLE, sub.getVisibility());
        find(sub, "烤鸭").performClick();
        // Choosing 烤鸭 reloads the list with two stores and closes the sub panel. The category tab
        // then shows the choice, while the second tab keeps its default label.
        Stub.await(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("大董烤鸭", "全聚德烤鸭"), names(list));
        assertEquals(View.GONE, sub.getVisibility());
        assertEquals("烤鸭", ((TextView) category.getChildAt(0)).getText().toString());
        assertEquals("区域", ((TextView) ((ViewGroup) bar.getChildAt(1)).getChildAt(0)).getText().toString());

        // the search button opens the search component's screen
        activity.findViewById(R.id.rl_search_area).performClick();
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // recreated from saved state, the search page gets its store result page back from the framework
        ActivityController<SearchActivity> searchPage = Robolectric.buildActivity(SearchActivity.class, search).setup();
        Stub.idle();
        // The test only requires that recreating the search page and idling do not fail. It is
        // then torn down in order.
        searchPage.recreate();
        Stub.idle();
        searchPage.pause().stop().destroy();

        // a row opens the store detail with its ids
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = nextStarted();
        assertEquals(LiveStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s-bj-21", detail.getStringExtra("storeId"));
        assertEquals("app-0001", detail.getStringExtra("appId"));
    }

    @Test
    public void storeList_areaPickerSwitchesTheArea() {
        LiveStoreListActivity activity = openListFromMenu();
        ListView list = activity.findViewById(R.id.lv_store);
        Stub.await(() -> list.getAdapter().getCount() == 10);
        activity.findViewById(R.id.ll_current_area).performClick();
        Intent picker = nextStarted();
        assertEquals("com.jh.live.activitys.ChangeAreaActivity", picker.getComponent().getClassName());
        // The picker receives the list's current area, 110000.
        assertEquals("110000", picker.getStringExtra("currentAreaCode"));

        // DBHelper supplies the Shanghai AreaDto as the picker would return it, and receiveResult
        // hands it to the list activity as its result.
        Intent result = new Intent().putExtra(LiveContants.RESULT_CHANGE_AREA, new DBHelper(mApp).getAreaByCode("310000"));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        Stub.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("上海市", ((TextView) activity.findViewById(R.id.tv_current_area)).getText().toString());
        assertEquals(Arrays.asList("城隍庙小吃"), names(list));
    }

    @Test
    public void storeList_withoutNetwork_showsNoNetworkAndRetries() {
        ConnectivityManager cm = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so it can be restored below.
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        LiveStoreListActivity activity = openListFromMenu();
        Stub.idle();
        View state = activity.findViewById(R.id.sv_state);
        ListView list = activity.findViewById(R.id.lv_store);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("网络不可用，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.lslfv_filter).getVisibility());
        // This passes if the state view either contains the no-network text or is visible.
        assertTrue(find((ViewGroup) state, "网络不可用") != null || state.getVisibility() == View.VISIBLE);

        // back online, the retry loads the list
        shadowOf(cm).setActiveNetworkInfo(info);
        ((com.jh.live.interfaces.IOnStateViewRefresh) activity.getSupportFragmentManager().getFragments().get(0)).refreshForNoNetWork();
        Stub.await(() -> list.getAdapter().getCount() == 10);
    }

    private LiveStoreDetailActivity openStoreDetail(String storeId) {
        // The fourth and fifth arguments are coordinates: they reappear in the geo intent checked
        // further down.
        IStartLiveInterface start = (IStartLiveInterface) ImplerControl.getInstance().getImpl("live", "IStartLiveInterface", null);
        start.startLiveStoreDetailActivity("app-0001", storeId, "shop-01", "39.912", "116.4", "");
        return launch(LiveStoreDetailActivity.class, nextStarted());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void storeDetailThroughStartLive_showsStoreAndTogglesPraise() {
        LiveStoreDetailActivity activity = openStoreDetail("s-bj-01");
        // The title appearing marks the detail as loaded, and the idle lets the remaining loads
        // settle.
        Stub.await(() -> "老北京炸酱面馆".equals(text(activity, R.id.lsd_tv_title)));
        Stub.idle();
        assertEquals("北京市东城区王府井大街10号", text(activity, R.id.lsd_tv_address));
        assertEquals("1", text(activity, R.id.lsd_tv_watch));
        assertEquals("0", text(activity, R.id.lsd_tv_praise));
        assertEquals("老北京传统炸酱面，现场手擀。", text(activity, R.id.lsd_expand_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lsd_iv_phone).getVisibility());
        // The closed marker stays hidden for an open store.
        assertEquals(View.GONE, activity.findViewById(R.id.lsd_colse).getVisibility());
        android.support.v7.widget.RecyclerView lives = activity.findViewById(R.id.lsd_kitchen_recyclerview);
        assertEquals(2, lives.getAdapter().getItemCount());
        ViewGroup evaluations = activity.findViewById(R.id.lsd_evaluateview);
        Stub.await(() -> evaluations.getChildCount() == 2);

        // praise, then take it back
        View praise = activity.findViewById(R.id.lsdp_iv_praise);
        praise.performClick();
        Stub.await(() -> "1".equals(text(activity, R.id.lsd_tv_praise)));
        praise.performClick();
        Stub.await(() -> "0".equals(text(activity, R.id.lsd_tv_praise)));
        // praised elsewhere meanwhile: the server refuses, and the page says so
        StoreApplyTest.post(mServer, "Pelmedor.AMP.Store.SV.StoreQuerySV.svc/storePraise", "{\"storePraiseSearchDTO\":"
                + "{\"storeId\":\"s-bj-01\",\"userId\":\"" + ContextDTO.getCurrentUserId() + "\",\"operateType\":1}}");
        praise.performClick();
        Stub.await(() -> "赞失败".equals(ShadowToast.getTextOfLatestToast()));

        // the player's controls: hidden, shown, hidden and shown again 3 s later stay 5 s from the last show
        View root = activity.findViewById(R.id.rl_lsdp_player_root);
        View back = activity.findViewById(R.id.lsdp_iv_return);
        // If the controls are already showing, this tap hides them, so every run starts from
        // hidden.
        if (back.getVisibility() == View.VISIBLE) {
            root.performClick();
        }
        // Worked timing: the controls are shown at 0 ms, then hidden and shown again at 3000 ms.
        // At 5500 ms only 2500 ms have passed since the last show, so they stay; at 8000 ms, 5000
        // ms have passed and they hide.
        root.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        root.performClick();
        root.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.VISIBLE, back.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.GONE, back.getVisibility());

        // three dropped plays, each played again on retry: a fourth drop is retried too
        LivePlayerViewNew player = (LivePlayerViewNew) ((ViewGroup) activity.findViewById(R.id.lsp_player_layout)).getChildAt(0);
        // The stream drops four times in a row, with an idle after each drop.
        for (int i = 0; i < 4; i++) {
            player.playFail("断流");
            Stub.idle();
        }
        // The play button stays hidden, so the fourth drop was retried like the first three.
        assertEquals(View.GONE, activity.findViewById(R.id.lsdp_iv_play).getVisibility());

        // share: the panel asks the page for its content and hands the text on
        activity.findViewById(R.id.lsdp_iv_share).performClick();
        ViewGroup shareRoot = activity.findViewById(R.id.lsd_ll_share_root);
        assertEquals(View.VISIBLE, shareRoot.getChildAt(0).getVisibility());
        ((ViewGroup) ((ViewGroup) shareRoot.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        Intent chooser = nextStarted();
        // The chooser carries the actual send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("#门店直播#【老北京炸酱面馆】"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("live/share/s-bj-01"));

        // the address opens the map stand-in's navigation
        activity.findViewById(R.id.lsd_tv_address).performClick();
        Intent geo = nextStarted();
        assertNotNull(geo);
        // The geo URI starts with the coordinates the detail was opened with.
        assertTrue(geo.getDataString().startsWith("geo:39.912,116.4"));

        // contact asks for sign-in first
        activity.findViewById(R.id.lsd_contact).performClick();
        // The next started activity is the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void storeDetail_closedStoreShowsClose_unknownStoreShowsState_iemuLiveOpensH5() {
        LiveStoreDetailActivity closed = openStoreDetail("s-bj-02");
        Stub.await(() -> "四季涮肉".equals(text(closed, R.id.lsd_tv_title)));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.lsd_colse).getVisibility());

        // its only live is an IEMU camera: tapping it opens the store's H5 page on WapAddress
        android.support.v7.widget.RecyclerView lives = closed.findViewById(R.id.lsd_kitchen_recyclerview);
        // Measuring and laying out gives the RecyclerView child views, so getChildAt(0) exists.
        lives.measure(0, 0);
        lives.layout(0, 0, 1000, 300);
        lives.getChildAt(0).performClick();
        Intent h5 = nextStarted();
        assertEquals(LiveDetailH5Activity.class.getName(), h5.getComponent().getClassName());
        // The H5 page's url carries the store's detail path and its id.
        assertTrue(h5.getStringExtra("url").contains("AStore/Store/storeDetail?storeId=s-bj-02"));
        LiveDetailH5Activity page = launch(LiveDetailH5Activity.class, h5);
        assertEquals("四季涮肉", ((TextView) page.findViewById(R.id.tv_h5_title)).getText().toString());

        LiveStoreDetailActivity missing = openStoreDetail("s-none");
        Stub.idle();
        // For an unknown store, the progress and the content are hidden and the state view is
        // shown.
        assertEquals(View.GONE, missing.findViewById(R.id.lsd_ll_progress).getVisibility());
        assertEquals(View.GONE, missing.findViewById(R.id.lsd_stickheaderlayout).getVisibility());
        assertEquals(View.VISIBLE, missing.findViewById(R.id.lsd_sv_state).getVisibility());

        // its failure arriving after the user has left the page is dropped
        ((IStartLiveInterface) ImplerControl.getInstance().getImpl("live", "IStartLiveInterface", null))
                .startLiveStoreDetailActivity("app-0001", "s-none", "shop-01", "39.912", "116.4", "");
        // This activity is built directly rather than through launch, so it can be taken to
        // destroyed by hand.
        ActivityController<LiveStoreDetailActivity> left = Robolectric.buildActivity(LiveStoreDetailActivity.class, nextStarted()).setup();
        LiveStoreDetailFragment leftPage = (LiveStoreDetailFragment) left.get().getSupportFragmentManager().getFragments().get(0);
        left.pause().stop().destroy();
        // The failure is delivered after destroy, and the test passes as long as the idle below
        // does not fail.
        leftPage.getLiveDetailFailed("门店不存在", false);
        Stub.idle();
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void storeAdapters_levelWithoutSeparator_recycledRowsOfUntappableItems() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // a level with no "|" shows no level image
        LiveStoreAdapter stores = new LiveStoreAdapter(host);
        // Gson builds the row item from JSON, and its level "A" has no "|".
        stores.refreshData(Arrays.asList(new Gson().fromJson("{\"storeName\":\"小店\",\"level\":\"A\"}", ResLiveStoreItemDto.class)));
        View row = stores.getView(0, null, new FrameLayout(host));
        assertEquals("小店", ((TextView) row.findViewById(R.id.tv_store_name)).getText().toString());

        // a holder that showed a tappable image or live, bound again to an untappable one: a tap does nothing
        int[] taps = new int[1];
        ResLiveDetailImageInfoDto image = new ResLiveDetailImageInfoDto();
        image.setImageUrl(mServer.base() + "live/pic/s-bj-01.png");
        ResLiveDetailImageInfoDto noImage = new ResLiveDetailImageInfoDto();
        noImage.setClickable(false);
        LiveStoreImageInfosAdapter images = new LiveStoreImageInfosAdapter(host, Arrays.asList(image, noImage));
        images.setOnItemClickListener((v, position) -> taps[0]++);
        ResStoreDetailLiveInfoDto live = new ResStoreDetailLiveInfoDto();
        live.setLiveName("炸酱面后厨");
        ResStoreDetailLiveInfoDto noLive = new ResStoreDetailLiveInfoDto();
        noLive.setLiveName("暂无直播");
        noLive.setClickable(false);
        LiveStoreLiveInfosAdapter lives = new LiveStoreLiveInfosAdapter(host, Arrays.asList(live, noLive));
        lives.setOnItemClickListener((v, position) -> taps[0]++);
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[] {images, lives}) {
            // One holder bound to position 0 and then to 1 acts as a recycled row, and the click
            // comes after the untappable item is bound.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(host), 0);
            adapter.bindViewHolder(holder, 0);
            adapter.bindViewHolder(holder, 1);
            holder.itemView.performClick();
        }
        // No adapter passed the click on to its listener.
        assertEquals(0, taps[0]);
    }
}
