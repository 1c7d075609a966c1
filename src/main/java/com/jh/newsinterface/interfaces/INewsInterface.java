/*
 * Contract a news component implements so other modules can open its publish, comment, search,
 * upload and detail screens, ask whether comments show a red point given the read ids, and pass
 * template menu clicks and carousel clicks to it.
 */
package com.jh.newsinterface.interfaces;

import android.content.Context;

import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.turnviewinterface.event.TurnViewClickEvent;

import java.util.Date;

/**
 * 资讯组件接口：模板中的条目点击交给实现组件处理
 */
public interface INewsInterface {
    void gotoNewsPublish(Context context);

    void gotoNewsComment(Context context);

    void gotoNewsSearch(Context context);

    void gotoUploadChromeClient(Context context, CusTomTable table);

    void gotoNewsDetail(Context context, String newsId, String menuId, String name, String desc, String plate,
            String url, int type, Date clickTime, int midPageStyle);

    boolean getCommentsRedPoint(Context context, String readIds);

    void newsClickEvent(ClickEvent clickEvent);

    void newsTurnViewClickEvent(TurnViewClickEvent clickEvent);
}
