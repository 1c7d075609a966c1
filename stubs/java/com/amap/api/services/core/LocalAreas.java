// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的搜索数据；地理编码、行政区和输入提示搜索都从应用的区域数据文件作答。
// assets/live_areas.json：每个行政区的编码、名称、拼音码、级别、上级、中心和范围。搜索在主线程异步回复。
package com.amap.api.services.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalAreas {
	public static final class Area {
		public String code, name, parentCode;
		public int level;
		public double lat, lng, nelat, nelng, swlat, swlng;

		boolean contains(double la, double ln) {
			return la >= swlat && la <= nelat && ln >= swlng && ln <= nelng;
		}
	}

	private static Map<String, Area> sAreas;

	private LocalAreas() {
	}

	public static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	public static synchronized Map<String, Area> get(Context context) {
		if (sAreas == null) {
			Map<String, Area> areas = new LinkedHashMap<String, Area>();
			try {
				InputStream in = context.getAssets().open("live_areas.json");
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
				in.close();
				JSONArray rows = new JSONObject(out.toString("UTF-8")).getJSONArray("areas");
				for (int i = 0; i < rows.length(); i++) {
					JSONArray r = rows.getJSONArray(i);
					Area a = new Area();
					a.code = r.getString(0);
					a.name = r.getString(1);
					a.level = r.getInt(3);
					a.parentCode = r.getString(4);
					a.lat = r.getDouble(5);
					a.lng = r.getDouble(6);
					a.nelat = r.getDouble(7);
					a.nelng = r.getDouble(8);
					a.swlat = r.getDouble(9);
					a.swlng = r.getDouble(10);
					areas.put(a.code, a);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			sAreas = areas;
		}
		return sAreas;
	}

	/** 范围包含该点的最深一级区域；有多个时取中心最近的。 */
	public static Area locate(Context context, double lat, double lng) {
		Area best = null;
		double bestDistance = 0;
		for (Area a : get(context).values()) {
			if (!a.contains(lat, lng)) {
				continue;
			}
			double d = (a.lat - lat) * (a.lat - lat) + (a.lng - lng) * (a.lng - lng);
			if (best == null || a.level > best.level || (a.level == best.level && d < bestDistance)) {
				best = a;
				bestDistance = d;
			}
		}
		return best;
	}

	/** 该区域及其各级上级，从自身往上。 */
	public static List<Area> lineage(Context context, Area area) {
		List<Area> line = new ArrayList<Area>();
		for (Area a = area; a != null; a = get(context).get(a.parentCode)) {
			line.add(a);
		}
		return line;
	}
}
