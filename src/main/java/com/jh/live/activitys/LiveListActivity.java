/*
 * Builds ViewPager pages from intent extras: one LiveListItemFragment per category or tab,
 * otherwise a single page for an equipment and its sources. A tab bar switches pages when there is
 * more than one. Extending JHFragmentActivity forwards activity results to these fragments.
 */
package com.jh.live.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.fragment.JHFragmentActivity;
import com.jh.live.adapters.LiveDetailBottomContentAdapter;
import com.jh.live.fragments.LiveListItemFragment;
import com.jh.live.impl.dtos.LiveEquipmentDto;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResLiveCategoryDto;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表：按分类或页签分页显示，或显示一组设备资源
 */
public class LiveListActivity extends JHFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        findViewById(R.id.iv_live_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LiveEquipmentDto equipment = (LiveEquipmentDto) getIntent().getSerializableExtra("LiveEquipmentDto");
        ResFenLeiLieBiaoDto categorys = (ResFenLeiLieBiaoDto) getIntent().getSerializableExtra("ResFenLeiLieBiaoDto");
        ResYeQianYeDto tabs = (ResYeQianYeDto) getIntent().getSerializableExtra("ResYeQianYeDto");
        ResLiveSourcesDto sources = (ResLiveSourcesDto) getIntent().getSerializableExtra("ResLiveSourcesDto");

        List<String> names = new ArrayList<String>();
        List<Fragment> pages = new ArrayList<Fragment>();
        // Categories take precedence over tabs. A categories DTO whose list is null also gives
        // null here, so the tabs extra is then ignored and the single-page branch runs.
        List<ResLiveCategoryDto> items = categorys != null ? categorys.getCategorys() : tabs != null ? tabs.getTabs() : null;
        if (items != null) {
            for (ResLiveCategoryDto item : items) {
                LiveListItemFragment page = new LiveListItemFragment();
                page.setData(item.getCategoryId(), null, item.getCategoryType());
                names.add(item.getCategoryName());
                pages.add(page);
            }
        } else {
            LiveListItemFragment page = new LiveListItemFragment();
            // With no equipment the page gets a null id but still receives the sources.
            page.setData(equipment == null ? null : equipment.getEquipmentId(), sources, null);
            if (equipment != null) {
                page.setEquipment(equipment.getEquipmentType(), equipment.getEquipmentId());
            }
            pages.add(page);
        }

        final ViewPager pager = (ViewPager) findViewById(R.id.vp_live_list);
        LiveDetailBottomContentAdapter adapter = new LiveDetailBottomContentAdapter(getSupportFragmentManager());
        adapter.addData(pages);
        pager.setAdapter(adapter);

        LinearLayout tabBar = (LinearLayout) findViewById(R.id.ll_live_list_tabs);
        // Names are filled only from categories or tabs, so the equipment page never shows the
        // bar, and a single category hides it too.
        tabBar.setVisibility(names.size() > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < names.size(); i++) {
            // Copied into a final local because the anonymous listener cannot capture the loop
            // counter.
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(names.get(i));
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the bar evenly, e.g. three tabs each take a third.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
