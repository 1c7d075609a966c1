/*
 * Builds the view for one carousel item; the adapter attaches the click handling itself.
 */
package com.jh.turnview.turnviewpage.interfaces;

import android.content.Context;
import android.view.View;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

/**
 * 一页轮播图的视图样式。
 */
public interface IPageView {

	View createPageView(Context context, TurnViewsDTO dto);
}
