/*
 * A horizontal LinearLayout that inflates R.layout.more_menu_item and adds it as a child. The
 * one-argument constructor adds that child at once, while the XML constructor does not. Views
 * built from XML get their child only from initMenuView, so calling initMenuView on a code-built
 * view adds a second child.
 */
package com.pelmedor.discovery.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmedor.commonlib.R;

public class DiscoveryMenuView extends LinearLayout {

    private Context context;

    public DiscoveryMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DiscoveryMenuView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void initMenuView(Context context, String parentId) {
        initData(parentId);
        setOrientation(LinearLayout.HORIZONTAL);
        initView();
    }

    private void initData(String parentId) {

    }

    private View initView() {

        LayoutInflater inf = LayoutInflater.from(context);
        // attachToRoot is false, so the view is not yet in the layout; the addView below is what
        // adds it.
        View view = inf.inflate(R.layout.more_menu_item, this, false);
        addView(view);
        return view;
    }

}
