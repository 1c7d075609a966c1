/*
 * Scans text for bracketed codes and lays an image span over each code that the table built in the
 * private constructor knows. Callers get the shared instance from getInstace and then call
 * getExpressionString for each text.
 */
package com.jh.messagecentercomponent.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.pelmedor.commonlib.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字中的表情代码（如 [微笑]）换成表情图片；不认识的代码保持原文。
 */
public class FaceConversionUtil {

	/**
	 * Matches one bracket pair with no bracket inside it, so in "[[微笑]" only the inner "[微笑]" is
	 * matched.
	 */
	private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");
	private static FaceConversionUtil sInstance;
	private final Map<String, Integer> mFaces = new HashMap<String, Integer>();

	private FaceConversionUtil() {
		mFaces.put("[微笑]", R.drawable.mc_face_smile);
		mFaces.put("[流泪]", R.drawable.mc_face_cry);
		mFaces.put("[发怒]", R.drawable.mc_face_angry);
	}

	public static synchronized FaceConversionUtil getInstace() {
		if (sInstance == null) {
			sInstance = new FaceConversionUtil();
		}
		return sInstance;
	}

	public SpannableString getExpressionString(Context context, String text) {
		// Null text gives an empty spannable instead of failing.
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		Matcher matcher = FACE.matcher(spannable);
		while (matcher.find()) {
			Integer resId = mFaces.get(matcher.group());
			if (resId != null) {
				// The span covers the whole code, so the image replaces all of its characters
				// while the underlying text stays the same.
				spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
