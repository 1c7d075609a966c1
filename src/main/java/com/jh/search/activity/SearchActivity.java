/*
 * Hosts one search session made of a search bar, a sort row and a result fragment chosen by search
 * type. It listens on the shared EventControler and acts only on events whose tag matches its own.
 * A type change builds a new result fragment from the configured class name. Search results
 * collect here, and a copy goes to that fragment through reflective calls. Pull-to-refresh and
 * load-more come back from the fragment through ISearchControlInterface and are passed on to the
 * search bar.
 */
package com.jh.search.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.search.config.dto.MainItem;
import com.jh.search.model.SearchViewModel;
import com.jh.search.view.SearchViewNew;
import com.jh.searchinterface.event.SearchCancelEvent;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.event.SearchTypeChangeEvent;
import com.jh.searchinterface.interfaces.ISearchControlInterface;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面：上方搜索栏，中间排序栏，下方是当前类型的结果页。
 * 结果页由搜索配置中的类名创建（构造参数为 ISearchControlInterface），
 * 结果以 setData(List)、noMoreData() 交给它。
 */
public class SearchActivity extends JHFragmentActivity implements ISearchControlInterface {
    private String mTag;
    private SearchViewNew mSearchView;
    private LinearLayout mSortLayout;
    private SearchViewModel mModel;
    private Fragment mResultFragment;
    private List<Object> mResults = new ArrayList<Object>();
    private int mPage = 1;
    private boolean hasMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // identityHashCode gives each activity instance a different tag, so two open search
        // screens never consume each other's events.
        mTag = "SearchActivity" + System.identityHashCode(this);
        mModel = new SearchViewModel(mTag);
        // Reads the type list so that getMainConfigByType can resolve a type when a
        // SearchTypeChangeEvent arrives.
        mModel.parseMainConfig();
        mSortLayout = (LinearLayout) findViewById(R.id.linear_search_sort);
        mSearchView = new SearchViewNew(this, mTag);
        ((FrameLayout) findViewById(R.id.fl_search_bar)).addView(mSearchView);
        // Registered last, after mModel and mSearchView exist, because the event handlers use
        // both; onDestroy unregisters.
        EventControler.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventControler.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 结果状态下先回到搜索主状态
        if (keyCode == KeyEvent.KEYCODE_BACK && mSearchView.gotoReturn()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(SearchCancelEvent event) {
        if (mTag.equals(event.getTag())) {
            finish();
        }
    }

    public void onEventMainThread(SearchTypeChangeEvent event) {
        if (!mTag.equals(event.getTag())) {
            return;
        }
        mResults.clear();
        MainItem item = mModel.getMainConfigByType(event.getNewType());
        mResultFragment = null;
        // An unknown type gives a null item whose getFragment throws inside the try, and so does a
        // class without a public ISearchControlInterface constructor. In both cases
        // mResultFragment stays null, and callResult then drops every result for this type.
        try {
            mResultFragment = (Fragment) Class.forName(item.getFragment())
                    .getConstructor(ISearchControlInterface.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mResultFragment != null) {
            // commitNowAllowingStateLoss performs the replace at once, so the new fragment is in
            // place before any SearchEvent for the type arrives, and it does not throw after state
            // has been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_search_result, mResultFragment).commitNowAllowingStateLoss();
        }
        mSearchView.setData(mSortLayout);
    }

    public void onEventMainThread(SearchEvent event) {
        if (!mTag.equals(event.getTag())) {
            return;
        }
        // A failed search tells the fragment there is no more data instead of showing partial
        // results.
        if (!event.isSuccess()) {
            callResult("noMoreData");
            return;
        }
        // A refresh replaces the list and load-more appends to it. For example, 10 items from page
        // 1 plus 10 from page 2 hand 20 items to setData.
        if (!event.isLoadMore()) {
            mResults.clear();
        }
        mResults.addAll(event.getDatas());
        mPage = event.getPage();
        hasMore = event.isHasMore();
        // A copy is passed, so the fragment never holds the list that this activity keeps clearing
        // and refilling.
        callResult("setData", new ArrayList<Object>(mResults));
    }

    /**
     * Looks the method up by name among the fragment's public methods: with no arguments for
     * noMoreData, with one List parameter otherwise. A missing method, or an exception thrown
     * inside it, is printed and ignored.
     */
    private void callResult(String method, Object... args) {
        if (mResultFragment == null) {
            return;
        }
        try {
            if (args.length == 0) {
                mResultFragment.getClass().getMethod(method).invoke(mResultFragment);
            } else {
                mResultFragment.getClass().getMethod(method, List.class).invoke(mResultFragment, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pullRefresh() {
        mSearchView.PullDownRefresh();
    }

    @Override
    public void pullUpLoading() {
        if (hasMore) {
            // mPage is the last page received, so after page 2 with more to come this asks for
            // page 3.
            mSearchView.PullUpLoadMore(mPage + 1);
        } else {
            callResult("noMoreData");
        }
    }
}
