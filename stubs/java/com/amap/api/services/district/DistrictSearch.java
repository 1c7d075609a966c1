// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 DistrictSearch；按名称在区域数据（LocalAreas）中查行政区：先名称等于关键字的，再以关键字开头的。
// 在主线程异步回复；关键字为空时返回参数无效错误。
package com.amap.api.services.district;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalAreas;

import java.util.ArrayList;

public class DistrictSearch {
	public interface OnDistrictSearchListener {
		void onDistrictSearched(DistrictResult result);
	}

	private final Context mContext;
	private OnDistrictSearchListener mListener;
	private DistrictSearchQuery mQuery;

	public DistrictSearch(Context context) {
		mContext = context.getApplicationContext();
	}

	public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
		mListener = listener;
	}

	public void setQuery(DistrictSearchQuery query) {
		mQuery = query;
	}

	public void searchDistrictAsyn() {
		final OnDistrictSearchListener listener = mListener;
		final String keywords = mQuery != null ? mQuery.getKeywords() : null;
		LocalAreas.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				ArrayList<DistrictItem> items = new ArrayList<DistrictItem>();
				if (TextUtils.isEmpty(keywords)) {
					listener.onDistrictSearched(new DistrictResult(
							new AMapException("无效的参数", AMapException.CODE_AMAP_INVALID_PARAMETER), items));
					return;
				}
				for (LocalAreas.Area a : LocalAreas.get(mContext).values()) {
					if (a.name.equals(keywords)) {
						items.add(0, item(a));
					} else if (a.name.startsWith(keywords)) {
						items.add(item(a));
					}
				}
				listener.onDistrictSearched(new DistrictResult(
						new AMapException("success", AMapException.CODE_AMAP_SUCCESS), items));
			}
		});
	}

	/**
	 * Items carry only the code and the name, while the SDK's items also hold the center, the
	 * level and the sub-districts.
	 */
	private static DistrictItem item(LocalAreas.Area a) {
		return new DistrictItem(a.code, a.name);
	}
}
