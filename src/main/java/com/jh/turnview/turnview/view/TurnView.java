/*
 * Hosts the carousel. It is a RelativeLayout that inflates a layout with one container for pages
 * and one for dots, and hands everything else to a TurnViewPresenter built around a TurnViewVM.
 * Outside callers use the ITurnView methods, which go straight to the presenter. The view model
 * uses the IVTurnView methods to swap the page and dot views into the two containers and to show
 * or hide the dots. Auto turning is stopped when the view leaves the window and restarted when it
 * comes back.
 */
package com.jh.turnview.turnview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.turnview.dots.interfaces.IDotsView;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnview.turnview.interfaces.IVTurnView;
import com.jh.turnview.turnview.presenter.TurnViewPresenter;
import com.jh.turnview.turnview.vm.TurnViewVM;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 包含：
 * TurnViewPage(viewpage+image)---ITurnViewPage---IVTurnViewPage
 * <p/>
 * DotsView---IDotsView
 * -->
 * IVTurnView
 */
public class TurnView extends RelativeLayout implements ITurnView, IVTurnView {

    private RelativeLayout rlPages, rlDots;

    private TurnViewPresenter presenter;

    public TurnView(Context context, IDotsView dotsView, ITurnViewModel model,
                    int turnViewModelType, ITurnViewCallback callback) {
        super(context);
        init(context, dotsView, model, turnViewModelType, callback);
    }

    public TurnView(Context context, AttributeSet attrs, IDotsView dotsView, ITurnViewModel model,
                    int turnViewModelType, ITurnViewCallback callback) {
        super(context, attrs);
        init(context, dotsView, model, turnViewModelType, callback);
    }

    /**
     * Restarting here pairs with the stop in onDetachedFromWindow, so turning runs only while the
     * view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurnView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTurnView();
    }

    private void init(Context context, IDotsView dotsView, ITurnViewModel model,
                      int turnViewModelType, ITurnViewCallback callback) {
        // The layout must be inflated first, because rlPages and rlDots are used by the add and
        // remove methods the view model calls on this view.
        initView(context);
        TurnViewVM vm = new TurnViewVM(context, this, dotsView, turnViewModelType);
        // The presenter receives the model and callback; this view reaches them only through the
        // presenter.
        presenter = new TurnViewPresenter(context, model, vm, callback);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.turnviewlayout, this, true);
        rlPages = (RelativeLayout) v.findViewById(R.id.rl_turnview_root);
        rlDots = (RelativeLayout) v.findViewById(R.id.rl_dots);
    }

    @Override
    public void stopTurnView() {
        presenter.stopTurnView();
    }

    @Override
    public void restartTurnView() {
        presenter.restartTurnView();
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
    public void setCurrentPoint(int position) {
        if (presenter != null) {
            presenter.setCurrentPoint(position);
        }
    }

    @Override
    public void setNeedCacheDatas(boolean isNeed) {

    }

    @Override
    public void setData(List<TurnViewsDTO> data) {
        presenter.setData(data);
    }

    @Override
    public List<TurnViewsDTO> getData() {
        return presenter.getData();
    }

    @Override
    public void showDotsView(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden dot row takes no space in the layout.
        rlDots.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void addPagesView(View view) {
        rlPages.addView(view);
    }

    @Override
    public void removePagesView() {
        rlPages.removeAllViews();
    }

    @Override
    public void addDotsView(View view) {
        rlDots.addView(view);
    }

    @Override
    public void removeDotsView() {
        rlDots.removeAllViews();
    }

    /**
     * stopTV and restartTV let the view model pause and resume turning through the same path that
     * outside callers use.
     */
    @Override
    public void stopTV() {
        stopTurnView();

    }

    @Override
    public void restartTV() {
        restartTurnView();
    }
}
