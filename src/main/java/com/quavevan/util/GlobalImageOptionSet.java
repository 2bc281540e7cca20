/*
 * Supplies Universal Image Loader display options, and helpers that load a server image into an
 * ImageView with p1 as the placeholder.
 */
package com.quavevan.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quavevan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片异步加载配置类
 */
public class GlobalImageOptionSet {
	
	/**
	 * 用于活动图片
	 * @return DisplayImageOptions
	 */
	public static DisplayImageOptions getActDetailsOption(){		
		// One drawable covers loading, empty URI and failure. Images are cached in memory and on
		// disk, stretched exactly to the view, and decoded as RGB_565 at two bytes per pixel.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.p1)
        .showImageForEmptyUri(R.drawable.p1)
        .showImageOnFail(R.drawable.p1)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
		return options;
	}
	
	/**
	 * 加载网络图片
	 * @param mOption
	 * @param imageview
	 * @param onlineUrl 图片的地址
	 */
	public static void showOnlineLiveImageView(DisplayImageOptions mOption,ImageView imageview,String  onlineUrl){
		// An empty or null path skips the loader and shows the placeholder at once.
		if(TextUtils.isEmpty(onlineUrl)) {
			imageview.setImageResource(R.drawable.p1);
		}else {
			// The path is appended to the image host, so for photo/1.png the request goes to
			// SERVER_HOST_IMG followed by photo/1.png.
			ImageLoader.getInstance().displayImage(ClientHelper.SERVER_HOST_IMG + onlineUrl, imageview,mOption,new SimpleImageLoadingListener());
		}
	}
	
	//showOnlineLiveImageView1 与showOnlineLiveImageView的区别：当下载图片时，ClientHelper.SERVER_HOST 与ClientHelper.SERVER_HOST_IMG 有区别，故添加新函数
	public static void showOnlineLiveImageView1(DisplayImageOptions mOption,ImageView imageview,String  onlineUrl){
		if(TextUtils.isEmpty(onlineUrl)) {
			imageview.setImageResource(R.drawable.p1);
		}else {
			ImageLoader.getInstance().displayImage(ClientHelper.SERVER_HOST + onlineUrl, imageview,mOption,new SimpleImageLoadingListener());
		}
	}
	
}
