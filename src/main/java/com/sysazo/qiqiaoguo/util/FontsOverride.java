package com.sysazo.qiqiaoguo.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * 从 assets 加载字体，同一路径只加载一次
 */
public class FontsOverride {

	private static Map<String, Typeface> fonts = new HashMap<String, Typeface>();

	public static Typeface setFont(Context context, String fontAssetName) {
		Typeface typeface = fonts.get(fontAssetName);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
			fonts.put(fontAssetName, typeface);
		}
		return typeface;
	}
}
