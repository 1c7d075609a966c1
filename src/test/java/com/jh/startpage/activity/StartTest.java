/*
 * Checks the start flow across three activities. StartPageActivity opens GuideActivity$ on the
 * first start and PlacerTemplateActivity once the guide has been shown. The guide flips its pages
 * and its last button opens the main activity, and a main menu row starts its item's activity.
 * setUp clears ServiceImpl_modify.initService; tearDown closes the activities opened through
 * Stub.launch and sets MultiDexApplication.dexLoad back to true, which the dex test changes.
 * Started intents are read through Stub.nextStarted or an activity's shadow.
 */
package com.jh.startpage.activity;

import static com.jh.testsupport.Stub.launch;
import static com.jh.testsupport.Stub.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixririo.audioplay.activity.NewAudioPlayActivity;
import com.jh.eventControler.EventControler;
import com.jh.multidex.MultiDexApplication;
import com.jh.multidex.event.MultiDexEvent;
import com.jh.placerTemplate.activity.PlacerTemplateActivity;
import com.jh.startpage.service.ServiceImpl_modify;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.testsupport.Stub;
import com.pelmedor.commonlib.R;
import com.pelmedor.discovery.DiscoveryTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: the launcher, the guide pages and the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // A static flag keeps its value across the tests in one process; it is reset so that no
        // earlier test decides how the start page begins.
        ServiceImpl_modify.initService = false;
    }

    @After
    public void tearDown() {
        Stub.closeLaunched();
        // Puts dexLoad back, so a test that fails midway leaves the others with dex loading
        // finished.
        MultiDexApplication.dexLoad = true;
    }

    /** Lets the start page's show time pass. */
    private static void showTimePasses() {
        // idleFor runs the tasks posted with a delay of up to SHOW_TIME, which is what lets the
        // start page move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartPageActivity.SHOW_TIME));
    }

    @Test
    public void launcherOpensGuideFirstThenMainActivity() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so this also checks that StartPageActivity
        // is the declared entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartPageActivity.class.getName(), launcher.getComponent().getClassName());
        StartPageActivity first = launch(StartPageActivity.class, launcher);
        assertEquals("门店直播", ((TextView) first.findViewById(R.id.startpage_name)).getText().toString());
        showTimePasses();
        Intent guide = nextStarted();
        assertEquals(GuideActivity$.class.getName(), guide.getComponent().getClassName());
        // The guide receives 3 in its "num" extra, and the start page finishes once it has handed
        // over.
        assertEquals(3, guide.getIntExtra("num", 0));
        assertTrue(first.isFinishing());

        // the guide marks itself as shown: the next start opens the main activity
        launch(GuideActivity$.class, guide);
        // A new StartPageActivity, after the guide was shown once, now goes straight to the main
        // activity.
        launch(StartPageActivity.class, new Intent(app, StartPageActivity.class));
        showTimePasses();
        Intent main = nextStarted();
        assertEquals(PlacerTemplateActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void guidePagesFlipAndLastButtonOpensMainActivity() {
        // The "num" extra decides how many pages and dots the guide builds, here 3 of each.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity$.class).putExtra("num", 3);
        GuideActivity$ guide = launch(GuideActivity$.class, intent);
        ViewFlipper flipper = guide.findViewById(R.id.vp_guide);
        LinearLayout points = guide.findViewById(R.id.ll_point);
        assertEquals(3, flipper.getChildCount());
        assertEquals(3, points.getChildCount());
        // The dot of the page being shown is the enabled one.
        assertTrue(points.getChildAt(0).isEnabled());

        // a fling to the left shows the next page and moves the dot
        fling(flipper, 300, 20);
        // A drag from x=300 to x=20 within 20 ms reads as a leftward fling: page 1 is shown, dot 1
        // is enabled and dot 0 is not.
        assertEquals(1, flipper.getDisplayedChild());
        assertTrue(points.getChildAt(1).isEnabled());
        assertTrue(!points.getChildAt(0).isEnabled());

        // only the last page has the start button
        assertEquals(View.GONE, flipper.getChildAt(0).findViewById(R.id.btn_guide).getVisibility());
        // Only the last page's button is visible; clicking it starts the main activity and
        // finishes the guide.
        View button = flipper.getChildAt(2).findViewById(R.id.btn_guide);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(PlacerTemplateActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideWaitsForMultiDexEventWhileDexIsLoading() {
        // While dexLoad is false the button click starts nothing and the guide waits for a
        // MultiDexEvent.
        MultiDexApplication.dexLoad = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity$.class).putExtra("num", 3);
        GuideActivity$ guide = launch(GuideActivity$.class, intent);
        ViewFlipper flipper = guide.findViewById(R.id.vp_guide);
        flipper.getChildAt(2).findViewById(R.id.btn_guide).performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());

        // The flag is set back before the event is posted, and idle lets the main-thread delivery
        // run before the started intent is read.
        MultiDexApplication.dexLoad = true;
        EventControler.getDefault().post(new MultiDexEvent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(PlacerTemplateActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void mainMenuClickStartsTheItemsActivityWithTheItem() {
        PlacerTemplateActivity main = launch(PlacerTemplateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlacerTemplateActivity.class));
        // Lets the menu finish building before its rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are found by their label through DiscoveryTest's helper, which gives null when the
        // label is absent.
        View audio = DiscoveryTest.findRow(main.findViewById(R.id.listView_layout), "音频");
        assertNotNull("the main menu lists the audio entry", audio);
        assertNotNull(DiscoveryTest.findRow(main.findViewById(R.id.listView_layout), "发现"));
        audio.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NewAudioPlayActivity.class.getName(), started.getComponent().getClassName());
        // The clicked item travels as a Serializable extra under "JHMenuItem" and carries the id
        // "audio".
        assertEquals("audio", ((JHMenuItem) started.getSerializableExtra("JHMenuItem")).getId());
    }

    /**
     * Sends a down, one move at the midpoint and an up within 20 ms at y=100; moving left far
     * enough in so short a time makes the flipper read it as a fling.
     */
    private static void fling(View view, float fromX, float toX) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, toX, 100, 0));
    }
}
