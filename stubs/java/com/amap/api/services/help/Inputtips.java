// Stand-in for the AMap search SDK (com.amap.api:search, not served by Maven Central): input suggestions from the area
// data (LocalAreas): the areas whose names hold the keyword, inside the city whose name starts with the query's city
// (everywhere when no area has that name). Answered asynchronously on the main thread with rCode 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalAreas;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Inputtips {
	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tipList, int rCode);
	}

	private final Context mContext;
	private final InputtipsQuery mQuery;
	private InputtipsListener mListener;

	public Inputtips(Context context, InputtipsQuery query) {
		mContext = context.getApplicationContext();
		mQuery = query;
	}

	public void setInputtipsListener(InputtipsListener listener) {
		mListener = listener;
	}

	public void requestInputtipsAsyn() {
		final InputtipsListener listener = mListener;
		LocalAreas.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				List<Tip> tips = new ArrayList<Tip>();
				if (mQuery == null || TextUtils.isEmpty(mQuery.getKeyword())) {
					listener.onGetInputtips(tips, AMapException.CODE_AMAP_INVALID_PARAMETER);
					return;
				}
				Map<String, LocalAreas.Area> areas = LocalAreas.get(mContext);
				String cityCode = null;
				for (LocalAreas.Area a : areas.values()) {
					if (!TextUtils.isEmpty(mQuery.getCity()) && a.name.startsWith(mQuery.getCity())) {
						cityCode = a.code;
						break;
					}
				}
				for (LocalAreas.Area a : areas.values()) {
					if (!a.name.contains(mQuery.getKeyword())) {
						continue;
					}
					List<LocalAreas.Area> line = LocalAreas.lineage(mContext, a);
					StringBuilder district = new StringBuilder();
					boolean inCity = cityCode == null;
					for (int i = line.size() - 1; i >= 0; i--) {
						district.append(line.get(i).name);
						inCity |= line.get(i).code.equals(cityCode);
					}
					if (inCity) {
						tips.add(new Tip(a.name, district.toString(), a.code, new LatLonPoint(a.lat, a.lng)));
					}
				}
				listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
			}
		});
	}
}
