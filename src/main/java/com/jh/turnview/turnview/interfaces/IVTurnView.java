package com.jh.turnview.turnview.interfaces;

import android.view.View;

public interface IVTurnView {

    /**
     * 圆点的布局是否显示
     * @param visable
     */
    void showDotsView(boolean visable);

    /**
     * 添加TurnViewPage的view
     * @param turnPageView
     */
    void addPagesView(View turnPageView);

    /**
     * 移除TurnViewPage的view
     */
    void removePagesView();

    /**
     * 添加小圆点的view
     * @param dotsView
     */
    void addDotsView(View dotsView);

    /**
     * 移除小圆点的view
     */
    void removeDotsView();

    /**
     * Pause and resume automatic page turning.
     */
    void stopTV();

    void restartTV();
    /**
     * 设置当前显示列表中对应的圆点位置
     * @param position
     */
    void setCurrentPoint(int position);
}
