package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 异步加载网络图片的工具类，图片的下载和缓存交给 Universal Image Loader。
 * ImageLoader 本身由应用类初始化。
 */
public class AsyncImageLoaderUtil {

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public AsyncImageLoaderUtil(Context context) {
		imageLoader = ImageLoader.getInstance();
		// Until init() names a placeholder, pictures are only cached and shown when they arrive.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	/**
	 * 设置默认图片：加载中、地址为空和加载失败时都显示这张图
	 * @param defaultImageResId 默认图片的资源id
	 */
	public void init(int defaultImageResId) {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImageResId)
				.showImageForEmptyUri(defaultImageResId)
				.showImageOnFail(defaultImageResId)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	/**
	 * 异步加载图片并显示到 imageView 上
	 * @param url 图片地址
	 * @param imageView 显示图片的控件
	 */
	public void SetAsyncImage(String url, ImageView imageView) {
		imageLoader.displayImage(url, imageView, options);
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
