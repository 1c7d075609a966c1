/*
 * Builds the pager adapter for a list, choosing how each page is rendered from the type value.
 */
package com.jh.turnview.turnviewpage.factory;

import android.content.Context;

import com.jh.turnview.turnviewpage.adapter.TurnViewPagerAdapter;
import com.jh.turnview.turnviewpage.interfaces.IPageView;
import com.jh.turnview.turnviewpage.viewcontrol.PageViewImpl_NoTitle;
import com.jh.turnview.turnviewpage.viewcontrol.PageViewImpl_ShowTitle;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public class PageAdapterFactory {
    public TurnViewPagerAdapter getPageAdapter(Context context, List<TurnViewsDTO> mData, int turnViewType) {
        IPageView pageView;
        // Types 2 and 3 both get the no-title page view; every other value, including 0 and
        // negatives, gets the title-showing one.
        if (turnViewType == 2) {
            pageView = new PageViewImpl_NoTitle();
        } else if (turnViewType == 3) {
            pageView = new PageViewImpl_NoTitle();
        } else {
            pageView = new PageViewImpl_ShowTitle();
        }
        return new TurnViewPagerAdapter(context, mData, pageView);
    }
}
