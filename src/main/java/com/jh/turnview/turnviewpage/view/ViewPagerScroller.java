/*
 * Scroller that makes every scroll last 800 ms on a decelerating curve, ignoring the duration the
 * caller asks for. Installing it into the ViewPager's private mScroller field by reflection gives
 * page changes that timing, including programmatic ones.
 */
package com.jh.turnview.turnviewpage.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 让 ViewPager 翻页慢一些的 Scroller。
 */
public class ViewPagerScroller extends Scroller {
    private static final int SCROLL_DURATION = 800;

    public ViewPagerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }

    /** 替换 ViewPager 的 mScroller */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the field cannot be found or set, the exception is logged and the pager keeps its
            // own scroller.
            e.printStackTrace();
        }
    }
}
