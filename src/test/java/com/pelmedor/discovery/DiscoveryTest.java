/*
 * Tests the discovery page built from the main menu's items, covering both how the items are shown
 * and where a click leads. DiscoveryActivity gets its item through the "JHMenuItem" extra. The
 * list-or-grid choice is stored through SharePreferenceUtils. A click leads either to a nested
 * DiscoveryActivity or to RectangleContentActivity hosting DiscoveryFragment. Every activity is
 * started through start, which records its controller so tearDown can destroy it. tearDown then
 * saves "list" so the next test starts in the list. findRow locates a menu row by its title text
 * anywhere in a view tree.
 */
package com.pelmedor.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.placerTemplate.activity.PlacerTemplateActivity;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.R;
import com.pelmedor.discovery.View.DiscoveryMenuView;
import com.pelmedor.discovery.activity.DiscoveryActivity;
import com.pelmedor.discovery.fragment.DiscoveryFragment;
import com.pelmedor.discovery.utils.ImageUtils;
import com.pelmedor.discovery.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The discovery page: a column's items as a list or a grid, and the routing of a click. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    /**
     * Every controller started in a test, including a second page opened within one test, so all
     * are taken down in tearDown.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : mControllers) {
            // Walks each activity back through pause, stop and destroy so none outlives the test.
            c.pause().stop().destroy();
        }
        // The layout choice persists across activities, so it is put back to "list" for the next
        // test.
        SharePreferenceUtils.newInstance().saveState("list");
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(c);
        // Runs work posted during setup, such as fragment transactions and row building, before
        // the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private DiscoveryActivity open(String menuId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryActivity.class);
        // A null menuId leaves the extra out, which is the blank-page case.
        if (menuId != null) {
            intent.putExtra("JHMenuItem", MenuControllerImpl.getInstance().getMainMenu().get(menuId));
        }
        return start(DiscoveryActivity.class, intent);
    }

    @Test
    public void listsTheColumnsItemsAndKeepsTheListOrGridChoice() {
        DiscoveryActivity page = open("discovery");
        assertEquals("发现", ((TextView) page.findViewById(R.id.defaultpapertitle)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnBack).getVisibility());
        LinearLayout list = page.findViewById(R.id.listView_layout);
        // two groups: 视听 (视频, 音频) and 更多 (更多发现); the last row of a group has no line
        assertEquals(2, list.getChildCount());
        assertEquals(2, ((LinearLayout) list.getChildAt(0)).getChildCount());
        assertEquals(View.VISIBLE, ((LinearLayout) list.getChildAt(0)).getChildAt(0).findViewById(R.id.line).getVisibility());
        assertEquals(View.GONE, ((LinearLayout) list.getChildAt(0)).getChildAt(1).findViewById(R.id.line).getVisibility());
        assertTrue(findRow(list, "更多发现") != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.scrollView_layout).getVisibility());

        page.findViewById(R.id.change).performClick();
        // The value stored for the grid is "gird", as the code saves it.
        assertEquals("gird", SharePreferenceUtils.newInstance().getState());
        GridView grid = page.findViewById(R.id.gridView_layout);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.scrollView_layout).getVisibility());
        // The grid flattens both groups: 2 rows plus 1 row gives 3 items.
        assertEquals(3, grid.getAdapter().getCount());

        // a new page opens in the grid
        DiscoveryActivity again = open("discovery");
        // The new page reads the saved choice and opens in the grid; clicking change again stores
        // "list".
        assertEquals(View.VISIBLE, again.findViewById(R.id.gridView_layout).getVisibility());
        again.findViewById(R.id.change).performClick();
        assertEquals("list", SharePreferenceUtils.newInstance().getState());
    }

    @Test
    public void recreatedPageKeepsOneFragment() {
        open("discovery");
        ActivityController<?> c = mControllers.get(0);
        // Recreation restores fragments from saved state, so the count checks that the activity
        // does not add a second DiscoveryFragment on top.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((FragmentActivity) c.get()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiscoveryFragment).count());
    }

    @Test
    public void menuViewsShowTheirItemAndIcon() {
        DiscoveryMenuView menu = new DiscoveryMenuView(RuntimeEnvironment.getApplication(), null);
        menu.initMenuView(RuntimeEnvironment.getApplication(), "discovery");
        // The discovery item yields one child in the menu view.
        assertEquals(1, menu.getChildCount());

        ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
        JHMenuItem item = new JHMenuItem();
        item.setIcon("https://127.0.0.1:1/icon.png");
        ImageUtils.setImageIcon(item, icon, 50, 50);
        // Only the tag is checked: it records which address was chosen for loading.
        assertEquals("https://127.0.0.1:1/icon.png", icon.getTag());
        // a themed icon with no address of its own falls back to the icon
        item.setIconUrl("?id=no_such_icon.png;?id=no_such_icon.png");
        icon.setTag(null);
        ImageUtils.setImageIcon(item, icon, 50, 50);
        assertEquals("https://127.0.0.1:1/icon.png", icon.getTag());
        // themed addresses without an id load nothing
        item.setIconUrl("https://127.0.0.1:1/a.png;https://127.0.0.1:1/b.png");
        icon.setTag(null);
        ImageUtils.setImageIcon(item, icon, 50, 50);
        // A null tag means no address was chosen at all.
        assertNull(icon.getTag());
    }

    @Test
    public void withoutAnItemThePageStaysBlank() {
        DiscoveryActivity page = open(null);
        assertEquals(0, ((LinearLayout) page.findViewById(R.id.listView_layout)).getChildCount());
        // Without an item the title is empty and no rows are built.
        assertEquals("", ((TextView) page.findViewById(R.id.defaultpapertitle)).getText().toString());
    }

    @Test
    public void parentItemOpensTheTwoStagePageOncePerSecond() {
        DiscoveryActivity page = open("discovery");
        View more = findRow(page.findViewById(R.id.listView_layout), "更多发现");
        more.performClick();
        // The "更多发现" row is a parent item, so it opens another DiscoveryActivity carrying the
        // child item discovery_more.
        Intent twoStage = shadowOf(page).getNextStartedActivity();
        assertEquals(DiscoveryActivity.class.getName(), twoStage.getComponent().getClassName());
        assertEquals("discovery_more", ((JHMenuItem) twoStage.getSerializableExtra("JHMenuItem")).getId());
        // a second click within a second is dropped
        more.performClick();
        // getNextStartedActivity removes the intent it returns, so null here means the second
        // click started nothing.
        assertNull(shadowOf(page).getNextStartedActivity());

        // The captured intent opens the second stage, which lists the child item's rows under its
        // own title.
        DiscoveryActivity second = start(DiscoveryActivity.class, twoStage);
        assertEquals("更多发现", ((TextView) second.findViewById(R.id.defaultpapertitle)).getText().toString());
        assertTrue(findRow(second.findViewById(R.id.listView_layout), "音频") != null);
    }

    @Test
    public void functionItemOpensItsComponentsFragment() {
        // Started with no intent, as the app's main page.
        PlacerTemplateActivity main = start(PlacerTemplateActivity.class, null);
        findRow(main.findViewById(R.id.listView_layout), "发现").performClick();
        // The click's routing is posted, so the looper is idled before reading the started intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RectangleContentActivity.class.getName(), intent.getComponent().getClassName());

        FragmentActivity content = start(RectangleContentActivity.class, intent);
        // The function item's component is shown as DiscoveryFragment inside
        // RectangleContentActivity's fragment container.
        assertTrue(content.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DiscoveryFragment);
        assertTrue(findRow(content.findViewById(R.id.listView_layout), "视频") != null);
    }

    /** The menu item view (discovery_menu_item) whose title is the text, or null. */
    public static View findRow(View root, String title) {
        // Depth-first in child order; a match is a view with id title and exactly this text, and
        // the row returned is its grandparent, so the title must sit two levels below the row.
        if (root.getId() == R.id.title && title.equals(((TextView) root).getText().toString())) {
            return (View) root.getParent().getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findRow(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
