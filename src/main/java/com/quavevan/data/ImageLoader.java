/*
 * Shows network images in ImageView widgets. displayImage first records the view's latest URL. It
 * then uses a bitmap from the soft-referenced cache if one survives, or else starts a
 * DownloadImageThread. That thread fetches the image with getBitmap, caches the result and posts a
 * SetImageViewRunnable to the handler. The runnable sets the image only if imageViewReused finds
 * the view still mapped to the same URL.
 */
package com.quavevan.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片加载类
 */
public class ImageLoader {
	//图片缓存
	Map<String, SoftReference<Bitmap>> imgCache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	//实现在线程中处理UI的效果
	Handler handler = new Handler();
	//将控件与图片Url做对应处理
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	/**
	 * 加载图片，默认图片资源为0
	 * 
	 * @param url
	 * @param imageView
	 */
	public void displayImage(String url, ImageView imageView) {
		// Passes 0 as the fallback resource, which SetImageViewRunnable hands to setImageResource
		// when the download yields no bitmap.
		displayImage(url, imageView, 0);
	}

	/**
	 * 通过url读取数据，并设置到imageview上， 如果没有缓存，下载一个地址设置到一个imageview上
	 * 
	 * @param url
	 * @param imageView
	 * @param defaultImgId 下载失败时显示的图片资源
	 */
	public void displayImage(String url, ImageView imageView, int defaultImgId) {
		//为当前请求加入一个控件
		imageViews.put(imageView, url);
		//从缓存中取出图片
		SoftReference<Bitmap> cached = imgCache.get(url);
		// A cleared soft reference counts as a miss and triggers a new download, and so does a
		// cached null left by a failed download.
		Bitmap bitmap = cached == null ? null : cached.get();
		if (bitmap != null) {//从缓存中取到图片
			imageView.setImageBitmap(bitmap);
		}else {//从网络中获取图片
			createThreadAndDownloadImage(url, imageView, defaultImgId);
		}
		
	}

	/**
	 * 新建一个线程并下载图片
	 * 
	 * @param url
	 * @param imageView
	 */
	public void createThreadAndDownloadImage(String url, ImageView imageView,int defaultImgId) {
		// Each miss gets its own thread, so two quick requests for one URL download it twice.
		Thread thread = new DownloadImageThread(url, imageView, defaultImgId);
		thread.start();
	}

	/**
	 * 根据url获取bitmap，失败时返回null
	 * 
	 * @param url
	 */
	public Bitmap getBitmap(String url) {
		Bitmap bmp = null;
		try {
			URL imgUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imgUrl
					.openConnection();
			// Connecting and reading each time out after 30000 ms.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			// decodeStream yields null for undecodable bytes, so a null result covers bad data as
			// well as the caught errors.
			bmp = BitmapFactory.decodeStream(is);
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	/**
	 * 下载图片线程
	 */
	class DownloadImageThread extends Thread {
		String url;
		ImageView img;
		int defaultImgId;

		public DownloadImageThread(String url, ImageView imageView,
				int defaultImgId) {
			this.url = url;
			this.img = imageView;
			this.defaultImgId = defaultImgId;
		}

		@Override
		public void run() {
			Bitmap bmp = getBitmap(url);
			imgCache.put(url, new SoftReference<Bitmap>(bmp));
			// The no-argument Handler runs this on the thread that built the loader, which must
			// have a Looper, normally the UI thread.
			handler.post(new SetImageViewRunnable(img, bmp, url, defaultImgId));
		}
	}


	/**
	 * post 此任务至UI线程 设置图片
	 */
	class SetImageViewRunnable implements Runnable {
		/**
		 * 图片控件
		 */
		private ImageView image;
		/**
		 * bitmap
		 */
		private Bitmap bmp;
		/**
		 * url
		 */
		private String url;
		/**
		 * 加载默认图片
		 */
		private int defaultImgId;

		/**
		 * 构造函数
		 * 
		 * @param img
		 *            ImageView
		 * @param bp
		 *            Bitmap
		 * @param u
		 *            url地址
		 */
		public SetImageViewRunnable(ImageView img, Bitmap bp, String u, int defId) {
			image = img;
			bmp = bp;
			url = u;
			defaultImgId = defId;
		}

		public void run() {
			// Example: a recycled row asks for A, then B; when A arrives the view maps to B, so
			// A's bitmap is dropped.
			if (imageViewReused(url, image)) {
				return;
			}
			if (bmp != null) {
				// Only this branch sets FIT_CENTER; the default image keeps the view's current
				// scale type.
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				image.setImageBitmap(bmp);
			} else {
				image.setImageResource(defaultImgId);
			}

		}
	}

	/**
	 * 判断控件是否已被复用去加载其他url的图片
	 * 
	 * @param url
	 * @param img
	 */
	boolean imageViewReused(String url, ImageView img) {
		String tag = imageViews.get(img);
		if (tag == null || !tag.equals(url))
			return true;
		return false;
	}
	
}
