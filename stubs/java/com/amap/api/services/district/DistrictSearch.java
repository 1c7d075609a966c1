// Stand-in for the AMap search SDK (com.amap.api:search, not served by Maven Central): finds administrative areas by
// name in the area data (LocalAreas): a name equal to the keywords first, then names that start with them. Answered
// asynchronously on the main thread; empty keywords give an invalid-parameter error.
package com.amap.api.services.district;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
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

	private static DistrictItem item(LocalAreas.Area a) {
		return new DistrictItem(a.code, a.name, new LatLonPoint(a.lat, a.lng));
	}
}
