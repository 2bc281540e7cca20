/*
 * Wraps the shared Universal Image Loader instance. initImageLoader configures it, and the
 * display, cancel and disk-cache calls all go through that same configured singleton.
 */
package com.quavevan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

/**
 * 图片加载器
 * 
 */
public class ImageLoaderHelper {
	/**
	 * Fetched once at class load, and initImageLoader configures this same singleton, so the field
	 * never needs refreshing.
	 */
	private static final ImageLoader mImageLoader = ImageLoader.getInstance();

	/**
	 * 获取磁盘缓存对象文件
	 */
	public static File getCacheFile() {
		return mImageLoader.getDiskCache().getDirectory();
	}

	public static void clear() {
		mImageLoader.clearDiskCache();
	}

	public static void cancel(ImageView imageView) {
		mImageLoader.cancelDisplayTask(imageView);
	}

	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		// Loader threads run two steps below normal priority, and only one size of each image is
		// kept in memory.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		// Disk cache files are named by an MD5 hash of the image URI, and the cache is capped at
		// 50 MiB.
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		// LIFO serves the newest request first, so views shown most recently load before older
		// queued ones.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		ImageLoader.getInstance().init(config.build());
	}

	/**
	 * 创建显示参数
	 * 
	 * @param id
	 *            默认图片ID,加载过程中显示的图片、加载错误的图片、加载空地址的图片
	 */
	public static DisplayImageOptions createImageOptions(int id) {
		// The given drawable id serves loading, failure and empty URI, and no scale type is set,
		// unlike getActDetailsOption.
		return new DisplayImageOptions.Builder().showImageOnLoading(id)
											   .showImageOnFail(id)
											   .showImageForEmptyUri(id)
											   .cacheInMemory(true)			//加载的图片是否要缓存到内存中
											   .cacheOnDisk(true)			//加载的图片是否要缓存到磁盘上
											   .bitmapConfig(Bitmap.Config.RGB_565)
											   .build();
	}

	public static void show(ImageView iv, String url) {
		mImageLoader.displayImage(url, iv);
	}

	public static void show(ImageView iv, String url,
			DisplayImageOptions options) {
		mImageLoader.displayImage(url, iv, options);
	}

}
