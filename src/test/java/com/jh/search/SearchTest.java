/*
 * Exercises the search screen from end to end. setUp asks the search component's ISearchInterface
 * to start its activity from a plain caller activity, then builds SearchActivity from the captured
 * intent so that it gets the same extras. Helpers find the keyword box, the result fragment in
 * fl_search_result, its list and the history tag layout. search() types a key, fires the IME
 * search action and lets Stub.idle run the requests and the main-thread work before anything is
 * asserted. The tests cover paging and sorting, history and hints, empty keys and the history cap,
 * a bar built from XML or attached again, and the fallback default type.
 */
package com.jh.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.LiveStoreDetailActivity;
import com.jh.live.fragments.LiveStoreSearchResultFragment;
import com.jh.search.activity.SearchActivity;
import com.jh.search.model.SearchViewModel;
import com.jh.search.view.SearchViewNew;
import com.jh.searchinterface.contants.SearchContants;
import com.jh.searchinterface.dto.SearchResultLiveStoreDTO;
import com.jh.searchinterface.interfaces.ISearchInterface;
import com.jh.testsupport.Stub;
import com.pelmedor.commonlib.R;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** Search, entered through the "search" component's ISearchInterface, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private StubServer mServer;
	private SearchActivity mActivity;

	@Before
	public void setUp() {
		mServer = Stub.start();
		// Going through ImplerControl instead of building SearchActivity directly also checks the
		// component registration and the intent it builds.
		ISearchInterface search = (ISearchInterface) ImplerControl.getInstance()
				.getImpl(SearchContants.SEARCHCOMPONENT, "ISearchInterface", null);
		FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		search.StartSearchActivity(caller);
		// StartSearchActivity only records an intent on the caller's shadow; the activity is then
		// built by hand from that intent.
		Intent intent = shadowOf(caller).getNextStartedActivity();
		mActivity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		// Lets the first loads finish so the type label, the sort bar and the result fragment are
		// in place before any test reads them.
		Stub.idle();
	}

	@After
	public void tearDown() {
		mServer.stop();
	}

	private View view(int id) {
		return mActivity.findViewById(id);
	}

	private EditText box() {
		return (EditText) view(R.id.et_search);
	}

	private void search(String key) {
		box().setText(key);
		// Fires the keyboard's search action the way an IME would, rather than clicking a view.
		box().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Stub.idle();
	}

	private LiveStoreSearchResultFragment results() {
		Fragment f = mActivity.getSupportFragmentManager().findFragmentById(R.id.fl_search_result);
		// The cast fails if the current type shows some other fragment; every test here expects
		// the live-store result fragment.
		return (LiveStoreSearchResultFragment) f;
	}

	private ListView list() {
		return (ListView) results().getView().findViewById(R.id.lv_live);
	}

	private String name(int position) {
		return ((SearchResultLiveStoreDTO) list().getAdapter().getItem(position)).getContent().getStorename();
	}

	private ViewGroup tags() {
		return (ViewGroup) view(R.id.tl_search_history);
	}

	/** J1, J2: the default type (liveStore) with its result page and sort bar; a keyword pages through 24 hits, sorts, opens a store, returns and cancels. */
	@Test
	public void searchesPagesSortsAndCancels() {
		// The default type is shown by its label, and its result fragment already exists before
		// any search.
		assertEquals("门店", ((TextView) view(R.id.tv_search_type)).getText().toString());
		assertNotNull(results());
		assertEquals(3, ((ViewGroup) view(R.id.linear_search_sort)).getChildCount());

		search("北京市");
		// The first page holds 10 of the 24 hits; the result state shows the return arrow and
		// hides the history.
		assertEquals(10, list().getAdapter().getCount());
		assertEquals(View.VISIBLE, view(R.id.img_return).getVisibility());
		assertEquals(View.GONE, view(R.id.rl_search_history).getVisibility());

		PullToRefreshView pull = (PullToRefreshView) results().getView().findViewById(R.id.ptrv_live_list);
		// At 10 a page, the 24 hits fill pages of 10, 10 and 4, so two pulls reach 24 and the
		// third finds nothing more to add.
		for (int i = 0; i < 3; i++) {
			results().onFooterRefresh(pull);
			Stub.idle();
		}
		assertEquals(24, list().getAdapter().getCount());
		// A header refresh reloads from page 1, so the list drops back to 10.
		results().onHeaderRefresh(pull);
		Stub.idle();
		assertEquals(10, list().getAdapter().getCount());

		((ViewGroup) view(R.id.linear_search_sort)).getChildAt(1).performClick();
		Stub.idle();
		// After the second sort option is clicked, the first row is the store that the server's
		// data puts first for that order.
		assertEquals("花家怡园", name(0));

		// a row opens the store detail
		list().performItemClick(null, 0, 0);
		// The row's click starts the store detail; the intent is read from the application's
		// shadow.
		Intent detail = shadowOf(mActivity.getApplication()).getNextStartedActivity();
		assertEquals(LiveStoreDetailActivity.class.getName(), detail.getComponent().getClassName());

		// Return leaves the result state and shows the history again; cancel then finishes the
		// activity.
		view(R.id.img_return).performClick();
		assertEquals(View.VISIBLE, view(R.id.rl_search_history).getVisibility());
		view(R.id.tv_cancel).performClick();
		assertTrue(mActivity.isFinishing());
	}

	/** J3: searched keys become tags, typing shows hints; a hint and a tag search again; clearing empties the history. */
	@Test
	public void keepsHistoryAndShowsHints() {
		search("烤鸭");
		assertEquals(2, list().getAdapter().getCount());
		view(R.id.img_return).performClick();
		Stub.idle();
		// Going back to the history view shows the searched key as the only tag.
		assertEquals(1, tags().getChildCount());
		assertEquals("烤鸭", ((TextView) tags().getChildAt(0).findViewById(R.id.tv_tag_name)).getText().toString());

		// Typing without the search action asks for hints, which appear in the latest PopupWindow.
		box().setText("全聚");
		Stub.idle();
		PopupWindow hints = shadowOf(mActivity.getApplication()).getLatestPopupWindow();
		assertTrue(hints.isShowing());
		ListView hintList = (ListView) hints.getContentView();
		// getView with a null convertView builds a fresh row; each hint row shows the name
		// followed by a count suffix.
		assertEquals("全聚德烤鸭  约1个结果", ((TextView) hintList.getAdapter().getView(0, null, hintList)).getText().toString());
		// Clicking a hint puts it into the box and searches for it at once.
		hintList.performItemClick(null, 0, 0);
		Stub.idle();
		assertEquals("全聚德烤鸭", box().getText().toString());
		assertEquals(1, list().getAdapter().getCount());

		view(R.id.img_return).performClick();
		Stub.idle();
		// The newest key comes first, so child 1 is the older "烤鸭" tag, and clicking it brings
		// back its 2 hits.
		assertEquals(2, tags().getChildCount());
		tags().getChildAt(1).performClick();
		Stub.idle();
		assertEquals(2, list().getAdapter().getCount());

		view(R.id.img_return).performClick();
		view(R.id.tv_search_history_clear).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clearing the history asks for confirmation first; only the positive button empties it.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Stub.idle();
		assertEquals(0, tags().getChildCount());
		view(R.id.img_return).performClick();
		// After a clear, a new search starts the history again from a single tag.
		search("烤鸭");
		view(R.id.img_return).performClick();
		Stub.idle();
		assertEquals(1, tags().getChildCount());
	}

	/** An empty keyword is refused; a keyword with no hits shows an empty result; the history keeps the last 10 keys. */
	@Test
	public void refusesEmptyKeysAndKeepsTenKeys() {
		// A key of only spaces counts as empty: the hint text is toasted and the screen never
		// enters the result state.
		search("   ");
		assertEquals(mActivity.getString(R.string.search_input_hint), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, view(R.id.img_return).getVisibility());

		// A key with no hits still enters the result state, with an empty list.
		search("没有这家店");
		assertEquals(View.VISIBLE, view(R.id.img_return).getVisibility());
		assertEquals(0, list().getAdapter().getCount());

		// "没有这家店" is already stored, so HISTORY_MAX more keys make one more than the cap: the
		// newest comes first and the oldest drops out, so the last tag is no longer the no-hit
		// key. The "店10" check assumes HISTORY_MAX is 10.
		for (int i = 1; i <= SearchViewModel.HISTORY_MAX; i++) {
			search("店" + i);
		}
		view(R.id.img_return).performClick();
		Stub.idle();
		assertEquals(SearchViewModel.HISTORY_MAX, tags().getChildCount());
		assertEquals("店10", ((TextView) tags().getChildAt(0).findViewById(R.id.tv_tag_name)).getText().toString());
		assertFalse("没有这家店".equals(((TextView) tags().getChildAt(9).findViewById(R.id.tv_tag_name)).getText().toString()));
	}

	/** A bar inflated from XML (no tag) takes its type; a bar detached and attached again still searches and enters the result state. */
	@Test
	public void worksFromXmlAndAfterReattach() {
		FrameLayout bar = (FrameLayout) view(R.id.fl_search_bar);
		// A null AttributeSet is what a bar inflated without a type attribute gets; once it is
		// added into the bar it still picks its type.
		SearchViewNew xml = new SearchViewNew(mActivity, (AttributeSet) null);
		bar.addView(xml);
		Stub.idle();
		assertEquals("门店", ((TextView) xml.findViewById(R.id.tv_search_type)).getText().toString());
		// Removed again so that only the activity's own bar takes part in the search below.
		bar.removeView(xml);

		// The activity's own bar is detached and attached again; the search that follows checks
		// that it still reaches the result fragment.
		View own = bar.getChildAt(0);
		bar.removeView(own);
		bar.addView(own);
		Stub.idle();
		search("烤鸭");
		assertEquals(2, list().getAdapter().getCount());
		assertEquals(View.VISIBLE, view(R.id.img_return).getVisibility());
	}

	/** A SearchDefaultType whose type is not configured (electricity: Mall) falls back to the first type. */
	@Test
	@SuppressWarnings("unchecked")
	public void fallsBackToTheFirstTypeForAnUnconfiguredDefault() throws Exception {
		// Reaches AppSystem's private mXmlFiles map by reflection and changes the
		// SearchDefaultType read from appId.xml. The map belongs to the shared AppSystem instance,
		// so the finally block puts the old value back.
		Field files = AppSystem.class.getDeclaredField("mXmlFiles");
		files.setAccessible(true);
		Map<String, String> appId = ((Map<String, Map<String, String>>) files.get(AppSystem.getInstance())).get("appId.xml");
		String old = appId.put("SearchDefaultType", "electricity");
		try {
			// A new SearchActivity reads the changed default; since that type is not configured,
			// it falls back to the first type.
			mActivity = Robolectric.buildActivity(SearchActivity.class).setup().get();
			Stub.idle();
			assertEquals("门店", ((TextView) view(R.id.tv_search_type)).getText().toString());
			assertNotNull(results());
		} finally {
			appId.put("SearchDefaultType", old);
		}
	}
}
