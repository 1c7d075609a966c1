/*
 * Keeps the carousel's current list and position and turns each data change into view updates. The
 * single TurnViewPage is created on first use, filled, and put into the pages container, and up to
 * seven dots are shown with one selected. The position is an unbounded counter, and the selected
 * dot is the position modulo the item count. setCurrentItem moves both the dots and the pager,
 * while setCurrentPoint moves only the dots.
 */
package com.jh.turnview.turnview.vm;

import android.content.Context;
import android.view.View;

import com.jh.turnview.dots.interfaces.IDotsView;
import com.jh.turnview.turnview.interfaces.IVTurnView;
import com.jh.turnview.turnviewpage.interfaces.ITurnViewPage;
import com.jh.turnview.turnviewpage.view.TurnViewPage;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/**
 * Name : TurnviewVM
 * Description : ViewModel为View 服务,提供View展示的内容
 */
public class TurnViewVM {
    /**
     * Divisor for dot selection; it stays 7 until the first non-empty list sets it to the list
     * size.
     */
    private int curNumber = VIEW_COUNT; //当前显示的view的个数
    private static final int VIEW_COUNT = 7; //显示圆点的最大个数
    private List<TurnViewsDTO> mData;
    private IDotsView mDotsView;
    private Context mContext;
    private IVTurnView ivTurnView;

    private ITurnViewPage mTurnViewPage;

    private int mPosition = 0;

    private int turnViewType;

    public TurnViewVM(Context context, IVTurnView iv, IDotsView dotsView, int turnViewType) {
        mContext = context;
        ivTurnView = iv;
        mDotsView = dotsView;
        this.turnViewType = turnViewType;
    }

    /**
     * 刷新数据
     *
     * @param datas
     */
    public void onDataChange(List<TurnViewsDTO> datas) {
        mData = datas;
        // Seeded once to size times 100, so the counter starts well above zero yet maps to the
        // first item: 5 items give 500, and 500 % 5 selects dot 0. An empty list seeds 0, so
        // seeding is tried again on the next change.
        if (mPosition == 0 && mData != null) {
            mPosition = mData.size() * 100;
        }
        dealTurnView();
    }

    /**
     * 更新轮播图的页面以及下方的圆点
     */
    private void dealTurnView() {
        dealTurnViewPage();
        dealDots();
    }

    /**
     * 更新轮播图页面的内容，并将其添加到布局中
     */
    private void dealTurnViewPage() {
        if (mTurnViewPage == null) {
            mTurnViewPage = new TurnViewPage(mContext, ivTurnView, turnViewType);
        }
        // An empty or null list only hides the page; the page stays in the container.
        if (mData == null || mData.size() == 0) {
            mTurnViewPage.setTurnViewVisibility(View.GONE);
        } else {
            mTurnViewPage.setTurnData(mData);
            // Removed first: adding a view that already has a parent throws.
            ivTurnView.removePagesView();
            ivTurnView.addPagesView((View) mTurnViewPage);
            mTurnViewPage.setTurnViewVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新轮播图下方当前的圆点的状态，并将其添加到布局中
     */
    private void dealDots() {
        if (mData == null || mData.size() == 0) {
            ivTurnView.showDotsView(false);
        } else {
            // Dot slots 0 to 6 exist; with 3 items, slots 0 to 2 are shown and slots 3 to 6 are
            // hidden.
            for (int j = 0; j < VIEW_COUNT; j++) {
                if (j < mData.size()) {
                    mDotsView.showDotView(j, true);
                } else {
                    mDotsView.showDotView(j, false);
                }

            }
            curNumber = mData.size();
            mDotsView.initDotStatus();
            mDotsView.selectDot(mPosition % curNumber);
            ivTurnView.removeDotsView();
            ivTurnView.addDotsView(mDotsView);
            ivTurnView.showDotsView(true);
        }
    }

    /**
     * viewpage要销毁需要掉该方法
     */
    public void onDestory() {
        if (mTurnViewPage != null)
            mTurnViewPage.destroy();
    }

    public List<TurnViewsDTO> getDatas() {
        return mData;
    }

    public int getCurPosition() {
        return mPosition;
    }

    /**
     * 在自动切换下一页的时候需要进行调用
     *
     * @param currentItem
     */
    public void setCurrentItem(int currentItem) {
        changePoint(currentItem);
        if (mTurnViewPage != null) {
            mTurnViewPage.changeCurrentPosition(currentItem);
        }
    }

    /**
     * 改变圆点的位置
     *
     * @param position
     */
    private void changePoint(int position) {
        // Setting the same position again does nothing, so the dots are not reset needlessly.
        if (mPosition != position) {
            mPosition = position;
            mDotsView.initDotStatus();
            mDotsView.selectDot(position % curNumber);
        }
    }

    public void setCurrentPoint(int position) {
        changePoint(position);
    }
}
