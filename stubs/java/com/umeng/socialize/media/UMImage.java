/*
 * Stand-in for the Umeng social SDK's UMImage (com.umeng.socialize.media): the image of a share, by its url.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	private String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}
}
