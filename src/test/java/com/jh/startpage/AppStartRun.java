/*
 * Runs the app's start sequence once and prints what each screen shows, without asserting
 * anything: the start page, the guide it opens after the show time, the activity the guide's last
 * button opens, and a second start. next lets the start page's show time pass on the main looper
 * and then builds whatever activity was started. started builds an activity by class name from the
 * last started intent and drains the looper. texts walks a view tree and collects the visible
 * text. The server is stopped in finally even when a step throws.
 */
package com.jh.startpage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jh.startpage.activity.StartPageActivity;
import com.jh.testsupport.Stub;
import com.pelmedor.commonlib.R;
import com.pelmedor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * README's start command (not part of the test suite: run it with -Dtest=AppStartRun): starts the stub server, runs
 * the app from its launcher and prints what the start page, the guide pages and the main menu show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartRun {

    @Test
    public void run() {
        StubServer server = Stub.start();
        try {
            // Prints the server's port so the output shows where the app's requests went.
            System.out.println("== 替代服务: http://127.0.0.1:" + server.getPort() + "/");
            Activity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
            System.out.println("== 启动页: " + texts(start.getWindow().getDecorView()));
            Activity guide = next(start);
            ViewFlipper pages = guide.findViewById(R.id.vp_guide);
            System.out.println("== 引导页 (" + guide.getClass().getSimpleName() + "): " + pages.getChildCount() + " 页");
            // The enter button is looked up on the last page only, the one the guide flow ends on.
            Button enter = pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.btn_guide);
            System.out.println("   最后一页的按钮: " + enter.getText());
            enter.performClick();
            Activity main = started(guide);
            System.out.println("== 主界面 (" + main.getClass().getSimpleName() + "): " + texts(main.getWindow().getDecorView()));
            // A second start after the guide was entered; the printed class shows which activity
            // now follows the start page.
            Activity again = Robolectric.buildActivity(StartPageActivity.class).setup().get();
            System.out.println("== 再次启动: 启动页之后打开 " + next(again).getClass().getSimpleName());
        } finally {
            server.stop();
        }
    }

    private static Activity next(Activity activity) {
        // Moves the main looper's clock forward by SHOW_TIME so that the start page's delayed
        // start runs; with less time nothing is started, and started then fails with a
        // NullPointerException on the missing intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartPageActivity.SHOW_TIME));
        return started(activity);
    }

    private static Activity started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity next = Robolectric.buildActivity(cls, intent).setup().get();
            // Drains work the new activity posted during setup, so its views are filled before
            // they are printed.
            shadowOf(Looper.getMainLooper()).idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible views, in layout order. */
    private static String texts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Buttons and other TextView subclasses end here as well; empty text is dropped,
            // anything else is bracketed with a trailing space, so a button reading OK gives "[OK]
            // ".
            return text.length() == 0 ? "" : "[" + text + "] ";
        }
        StringBuilder sb = new StringBuilder();
        // Children are read in index order, which gives the layout order the output shows.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
