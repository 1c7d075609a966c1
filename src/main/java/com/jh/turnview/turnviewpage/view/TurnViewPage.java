/*
 * A ViewPager that shows the carousel pages and leaves the decisions to a TurnViewPagerPresenter.
 * Touch events are reported to the presenter before normal dispatch, interception is decided by
 * the presenter, and page selections are forwarded to it. The presenter calls back through
 * IVTurnViewPage to set the adapter, move the current item, use the default interception, or ask
 * the parent not to intercept. The IVTurnView host is passed on to the presenter.
 */
package com.jh.turnview.turnviewpage.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jh.turnview.turnview.interfaces.IVTurnView;
import com.jh.turnview.turnviewpage.adapter.TurnViewPagerAdapter;
import com.jh.turnview.turnviewpage.interfaces.ITurnViewPage;
import com.jh.turnview.turnviewpage.interfaces.IVTurnViewPage;
import com.jh.turnview.turnviewpage.presenter.TurnViewPagerPresenter;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/**
 * VIEW层实现了IVTurnViewPage接口，接受外部调用
 */
public class TurnViewPage extends android.support.v4.view.ViewPager implements
        ITurnViewPage, IVTurnViewPage {
    private TurnViewPagerPresenter presenter;

    public TurnViewPage(Context contex, IVTurnView tv, int turnViewType) {
        super(contex);
        init(contex, tv, turnViewType);
    }

    private void init(Context contex, IVTurnView tv, int turnViewType) {
        // The presenter is created first because the page change listener below calls it;
        // presenter.init() runs last, after the layout params and the scroller are in place.
        presenter = new TurnViewPagerPresenter(contex, this, tv, turnViewType);
        AbsListView.LayoutParams ll = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        this.setLayoutParams(ll);
        ViewPagerScroller scroller = new ViewPagerScroller(contex);
        scroller.initViewPagerScroll(this);
        // Only page selection is forwarded; scroll offsets and scroll state changes are ignored.
        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("6666666666666:" + position);
                presenter.onPageSelected(position);
            }
        });
        presenter.init();
    }

    public TurnViewPage(Context contex, AttributeSet attrs, IVTurnView tv, int turnViewType) {
        super(contex, attrs);
        init(contex, tv, turnViewType);
    }

    @Override
    public void setTurnData(List<TurnViewsDTO> mData) {
        System.out.println("List<TurnViewsDTO>:" + mData.size());
        presenter.setTurnData(mData);
    }

    @Override
    public void changeCurrentPosition(int position) {
        System.out.println("position:" + position);
        // setCurrentItem reports a changed item through onPageSelected, so this call also reaches
        // the presenter.
        setCurrentItem(position);
    }

    @Override
    public void refresh() {
        presenter.refresh();
    }

    @Override
    public void destroy() {
        presenter.destroy();
    }

    @Override
    public void setTurnViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // The presenter decides here, and it can defer to the stock ViewPager logic through
        // onInterceptTouchEventSuper.
        return presenter.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is still passed on to super after the presenter sees it, so the presenter
        // observes gestures without consuming them here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                presenter.motionEventDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                presenter.motionEventMove(ev);
                break;
            case MotionEvent.ACTION_UP:
                presenter.motionEventUp();
                break;
            case MotionEvent.ACTION_CANCEL:
                presenter.motionEventCancle();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setViewPageAdapter(TurnViewPagerAdapter mAdapter) {
        this.setAdapter(mAdapter);
    }

    @Override
    public boolean onInterceptTouchEventSuper(MotionEvent ev) {
        // Calls ViewPager's own interception, bypassing the override above that delegates to the
        // presenter.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEventParent(boolean disallowIntercept) {
        // Lets the presenter stop the parent from taking over a gesture, or hand the gesture back.
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public void setCurItemPage(int pos) {
        this.setCurrentItem(pos);
    }

}
