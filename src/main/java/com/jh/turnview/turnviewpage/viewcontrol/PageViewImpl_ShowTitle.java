/*
 * Inflates one carousel page, loads the picture into the drawee view by URI and sets the title
 * text. Subclasses decide through showTitle whether the title stays visible.
 */
package com.jh.turnview.turnviewpage.viewcontrol;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.turnview.turnviewpage.interfaces.IPageView;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.pelmedor.commonlib.R;

/**
 * 图片下方带标题的一页。
 */
public class PageViewImpl_ShowTitle implements IPageView {

	@Override
	public View createPageView(Context context, TurnViewsDTO dto) {
		// Inflating with a null root drops the layout root's own layout params, so the adapter's
		// container supplies its defaults.
		View view = LayoutInflater.from(context).inflate(R.layout.turnview_page_item, null);
		SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.turnview_page_image);
		// An empty or null URL skips loading and leaves the image view unset.
		if (!TextUtils.isEmpty(dto.getPicUrl())) {
			image.setImageURI(Uri.parse(dto.getPicUrl()));
		}
		TextView title = (TextView) view.findViewById(R.id.turnview_page_title);
		title.setText(dto.getTitle());
		title.setVisibility(showTitle() ? View.VISIBLE : View.GONE);
		return view;
	}

	protected boolean showTitle() {
		return true;
	}
}
