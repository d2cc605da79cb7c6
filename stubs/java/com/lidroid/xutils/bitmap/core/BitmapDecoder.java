/*
 * Stand-in for xUtils 2's BitmapDecoder (com.lidroid.xutils.bitmap.core): decodes an image file with
 * Android's BitmapFactory; null when the file is no image or too big to decode.
 */
package com.lidroid.xutils.bitmap.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {

	public static Bitmap decodeFile(String path) {
		try {
			return BitmapFactory.decodeFile(path);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}
