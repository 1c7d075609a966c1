// Stand-in for the AMap search SDK (com.amap.api:search, not served by Maven Central): the data its geocoding, district
// and input-tip searches answer from, the app's area data file (assets/live_areas.json: code, name, spell code, level,
// parent, centre and bounds of each administrative area). Searches answer asynchronously on the main thread.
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

	/** The deepest area whose bounds hold the point; among several, the one whose centre is nearest. */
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

	/** The area and its ancestors, from the area up. */
	public static List<Area> lineage(Context context, Area area) {
		List<Area> line = new ArrayList<Area>();
		for (Area a = area; a != null; a = get(context).get(a.parentCode)) {
			line.add(a);
		}
		return line;
	}
}
