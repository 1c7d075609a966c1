// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 GeocodeSearch；基于区域数据（LocalAreas）做逆地理编码，在主线程异步回复，rCode 为 1000。
// 不在任何区域内的点得到各字段为空的地址，与 SDK 对无区域的点的结果一致。
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalAreas;

import java.util.List;

public class GeocodeSearch {
	public static final String AMAP = "autonavi";

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private final Context mContext;
	private OnGeocodeSearchListener mListener;

	public GeocodeSearch(Context context) {
		mContext = context.getApplicationContext();
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		mListener = listener;
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		final OnGeocodeSearchListener listener = mListener;
		LocalAreas.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (query == null || query.getPoint() == null) {
					listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_INVALID_PARAMETER);
					return;
				}
				String province = "", city = "", district = "", adCode = "";
				// Only the area containing the point is used, and the query radius is never read,
				// unlike the SDK, which searches within that radius.
				LocalAreas.Area area = LocalAreas.locate(mContext, query.getPoint().getLatitude(), query.getPoint().getLongitude());
				if (area != null) {
					adCode = area.code;
					List<LocalAreas.Area> line = LocalAreas.lineage(mContext, area);
					for (LocalAreas.Area a : line) {
						if (a.level == 1) {
							province = a.name;
						} else if (a.level == 2) {
							city = a.name;
						} else {
							district = a.name;
						}
					}
				}
				listener.onRegeocodeSearched(new RegeocodeResult(
						new RegeocodeAddress(province, city, district, adCode)), AMapException.CODE_AMAP_SUCCESS);
			}
		});
	}
}
