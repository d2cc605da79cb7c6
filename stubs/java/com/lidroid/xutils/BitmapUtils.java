/*
 * Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils): shows network images in ImageViews. The work is
 * handed to Universal Image Loader, set up with its defaults if the app has not set it up yet.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BitmapUtils {

	private int loadingImage;
	private int loadFailedImage;

	public BitmapUtils(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	/**
	 * The image shown while the real one loads.
	 */
	public void configDefaultLoadingImage(int resId) {
		this.loadingImage = resId;
	}

	/**
	 * The image shown when loading fails or there is no url.
	 */
	public void configDefaultLoadFailedImage(int resId) {
		this.loadFailedImage = resId;
	}

	public void display(ImageView container, String uri) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingImage)
				.showImageOnFail(loadFailedImage)
				.showImageForEmptyUri(loadFailedImage)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().displayImage(uri, container, options);
	}
}
