/*
 * Robolectric tests that fetch the carousel component by name from ImplerControl, show it in a
 * plain activity and check its data, dots, paging and clicks against the stub server. Each test
 * gets a fresh server and host activity in setUp. Every activity goes through started(), so
 * tearDown destroys them all before it stops the server. The helpers walk the component's views by
 * resource id: the pager is the first child of rl_turnview_root, and the dot row sits two levels
 * inside rl_dots. Automatic turning is driven by advancing the main looper's clock with idleFor,
 * not by waiting in real time.
 */
package com.jh.turnview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jh.component.getImpl.ImplerControl;
import com.jh.placerTemplate.activity.PlacerTemplateActivity;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.testsupport.Stub;
import com.jh.turnview.db.TurnViewsDBHelper;
import com.jh.turnview.dots.view.DotsViewImpleAlignRight;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.constants.TurnViewConstants.TurnViewBizType;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The carousel component, found through ImplerControl as a template finds it. */
@RunWith(RobolectricTestRunner.class)
public class TurnViewTest {
    /**
     * Tests that stop and restart the server replace this field, so tearDown stops whichever
     * instance is current.
     */
    private StubServer mServer;
    private Activity mActivity;
    private final List<ActivityController<?>> mControllers = new java.util.ArrayList<>();
    /**
     * The callback does nothing because these tests check views and data, not callback calls.
     */
    private final ITurnViewCallback mCallback = (dto, index) -> { };

    @Before
    public void setUp() {
        mServer = Stub.start();
        mActivity = started(Activity.class);
    }

    /** Destroyed in tearDown: a window left up could draw after the test, when Robolectric has reset the canvases. */
    private <T extends Activity> T started(Class<T> clazz) {
        ActivityController<T> controller = Robolectric.buildActivity(clazz).setup();
        mControllers.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : mControllers) {
            controller.pause().stop().destroy();
        }
        mServer.stop();
    }

    private IGetTurnView component() {
        // The component is looked up again on each call, and the cast requires the "turnview"
        // entry to implement IGetTurnView.
        return (IGetTurnView) ImplerControl.getInstance().getImpl("turnview", "IGetTurnView", null);
    }

    private ITurnView show(ITurnView tv) {
        mActivity.setContentView((View) tv);
        // Idling lets the attach and layout work posted by setContentView run before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return tv;
    }

    private ITurnView fromNet(String refId) {
        ITurnView tv = show(component().getTurnViewFromNet(mActivity, refId, TurnViewBizType.HOME, 3, mCallback));
        // getData stays null until the network answer, or the stored fallback, has been delivered
        // on the main looper.
        Stub.await(() -> tv.getData() != null);
        return tv;
    }

    private static ViewPager pager(ITurnView tv) {
        // Requires the pager to be child 0 of rl_turnview_root; an empty carousel has no child
        // there, as the last test shows.
        return (ViewPager) ((ViewGroup) ((View) tv).findViewById(R.id.rl_turnview_root)).getChildAt(0);
    }

    /** index of the one selected dot among the shown ones, and their count */
    private static int[] dots(ITurnView tv) {
        // The path runs from rl_dots to the dots view, then to its first child, which is the row
        // of dot views.
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) ((View) tv).findViewById(R.id.rl_dots)).getChildAt(0)).getChildAt(0);
        // Stays -1 when no visible dot is selected; hidden dots are neither counted nor
        // considered.
        int selected = -1;
        int shown = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown++;
                if (row.getChildAt(i).isSelected()) {
                    selected = i;
                }
            }
        }
        // For example, {0, 3} means three visible dots with the first one selected.
        return new int[] {selected, shown};
    }

    private static void turnFor(int seconds) {
        // Advances the looper clock and runs the delayed turn messages that fall due within the
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, and the event lands at (10, 10) inside the view.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void picturesOfThePlaceTurnByThemselvesAndPauseOnTouch() {
        ITurnView tv = fromNet("home");
        List<TurnViewsDTO> data = tv.getData();
        assertEquals(Arrays.asList("tv-home-1", "tv-home-2", "tv-home-3"),
                Arrays.asList(data.get(0).getId(), data.get(1).getId(), data.get(2).getId()));
        // The fetched list is also stored under the refId "home"; the offline and fallback tests
        // depend on this.
        assertEquals(3, TurnViewsDBHelper.getInstance().getPartHotSpotNewsDTO("home").size());
        ViewPager pager = pager(tv);
        // 300 mod 3 = 0, which matches dot 0 being selected. 301 then maps to dot 1 and 302 to dot
        // 2.
        assertEquals(300, pager.getCurrentItem());
        assertTrue(java.util.Arrays.equals(new int[] {0, 3}, dots(tv)));
        // type 3: centred dots, pictures without titles
        assertFalse(((ViewGroup) ((View) tv).findViewById(R.id.rl_dots)).getChildAt(0) instanceof DotsViewImpleAlignRight);
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.turnview_page_title).getVisibility());

        // Four seconds bring exactly one turn.
        turnFor(4);
        assertEquals(301, pager.getCurrentItem());
        assertEquals(1, dots(tv)[0]);
        // While a finger is down nothing turns, even across nine seconds.
        touch(pager, MotionEvent.ACTION_DOWN);
        turnFor(9);
        assertEquals(301, pager.getCurrentItem());
        // After release, turning resumes from 301 instead of skipping ahead.
        touch(pager, MotionEvent.ACTION_UP);
        turnFor(4);
        assertEquals(302, pager.getCurrentItem());
        assertEquals(2, dots(tv)[0]);
        // off screen it stops
        mActivity.setContentView(new View(mActivity));
        turnFor(8);
        assertEquals(302, pager.getCurrentItem());
    }

    @Test
    public void theMainMenusCarouselOpensAPicturesPage() {
        // PlacerTemplateActivity builds its own carousel in turnview_container, and started()
        // registers it for teardown.
        PlacerTemplateActivity main = started(PlacerTemplateActivity.class);
        ViewGroup container = main.findViewById(R.id.turnview_container);
        ITurnView tv = (ITurnView) container.getChildAt(0);
        Stub.await(() -> tv.getData() != null);
        // An extra idle lets the pages for the arrived data be built before the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tv.getData().size());
        // Clicking a page starts an activity that carries JHWebViewData under
        // JHWebReflection.EXTRA_DATA.
        pager(tv).getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        JHWebViewData data = (JHWebViewData) page.getSerializableExtra(JHWebReflection.EXTRA_DATA);
        TurnViewsDTO clicked = null;
        // The clicked DTO is found by matching the opened page's title; if titles repeat, the last
        // match wins.
        for (TurnViewsDTO dto : tv.getData()) {
            if (dto.getTitle().equals(data.getTitle())) {
                clicked = dto;
            }
        }
        // The opened URL must be that DTO's detail URL.
        assertEquals(clicked.getDetailUrl(), data.getUrl());
        assertTrue(data.getUrl().contains("/turnview/pages/tv-home-"));
    }

    @Test
    public void givenDataShowsWithTitlesAndRightDots() {
        // These DTOs carry only titles; display does not need ids or URLs.
        TurnViewsDTO a = new TurnViewsDTO();
        a.setTitle("甲");
        TurnViewsDTO b = new TurnViewsDTO();
        b.setTitle("乙");
        // The data is given directly, with no request, so getData is set as soon as the view is
        // shown.
        ITurnView tv = show(component().getTurnViewFromData(mActivity, "x", TurnViewBizType.STORE, Arrays.asList(a, b), 1, mCallback));
        assertEquals(2, tv.getData().size());
        // Type 1 shows titles and right-aligned dots, unlike type 3 in the first test.
        assertEquals(2, dots(tv)[1]);
        assertTrue(((ViewGroup) ((View) tv).findViewById(R.id.rl_dots)).getChildAt(0) instanceof DotsViewImpleAlignRight);
        assertEquals(View.VISIBLE, pager(tv).getChildAt(0).findViewById(R.id.turnview_page_title).getVisibility());
    }

    @Test
    public void offlineTheStoredPicturesShow() {
        // Seeds the stored copy for "home".
        fromNet("home");
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and a stopped server, only the stored pictures can supply the
        // data.
        shadowOf(cm).setActiveNetworkInfo(null);
        mServer.stop();
        ITurnView tv = show(component().getTurnViewFromNet(mActivity, "home", TurnViewBizType.HOME, 3, mCallback));
        // No await here: the stored data is already present once show() has idled.
        assertEquals(3, tv.getData().size());
        assertEquals(300, pager(tv).getCurrentItem());
        // tearDown stops mServer, so it gets a running server again.
        mServer = Stub.start();
    }

    @Test
    public void aFailedRequestFallsBackToTheStoredOnesAndAnEmptyAnswerShowsNothing() {
        fromNet("home");
        // The network is still reported up, so a request is made and fails, and the three stored
        // pictures come back.
        mServer.stop();
        assertEquals(3, fromNet("home").getData().size());
        mServer = Stub.start();
        // "nowhere" was never stored, so an empty answer leaves the data empty, adds no pager and
        // hides the dots.
        ITurnView empty = fromNet("nowhere");
        assertTrue(empty.getData().isEmpty());
        assertEquals(0, ((ViewGroup) ((View) empty).findViewById(R.id.rl_turnview_root)).getChildCount());
        assertEquals(View.GONE, ((View) empty).findViewById(R.id.rl_dots).getVisibility());
    }
}
