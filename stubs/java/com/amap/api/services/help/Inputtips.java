// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 Inputtips；从区域数据（LocalAreas）给出名称含关键字的区域作输入提示。
// 限于名称以请求城市开头的城市内（没有这样的区域时不限）。在主线程异步回复，rCode 为 1000。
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
					// Any area whose name starts with the city limits the results to that city,
					// while the SDK only prefers that city unless city limiting is switched on.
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
						tips.add(new Tip(a.name, district.toString(), new LatLonPoint(a.lat, a.lng)));
					}
				}
				listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
			}
		});
	}
}
