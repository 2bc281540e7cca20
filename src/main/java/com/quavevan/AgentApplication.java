/*
 * Application subclass that stores itself in a static field for app-wide access, holds shared
 * session and question state in public fields, and sets up Universal Image Loader at start.
 * onCreate runs in a fixed order: record the instance, run the helper's image loader setup,
 * install a default uncaught-exception handler, build the external-storage cache path, then build
 * the loader configuration from that path. Activities passed to addActivity are held weakly and
 * finished in onTerminate, just before the process exits.
 */
package com.quavevan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.quavevan.model.DoTestInfo;
import com.quavevan.model.ImageTextList;
import com.quavevan.util.ImageLoaderHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Application
 */
public class AgentApplication extends Application {
	private static AgentApplication mApplication = null;
	private Context context;
	private static String cacheDir;
	// 保存应用程序中的所有Activity; weakly, so a destroyed one can be freed
	private List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();
	public String cookie;
	public String route;
	public String value;
	/**
	 * Null until setSessionId is called; getSessionId returns whatever was last set.
	 */
	public String sessionId = null;

	public ArrayList<DoTestInfo> info;
	public ImageTextList text = null;

	// 添加ACT
	public void addActivity(Activity activity) {
		// Each call appends a new entry and nothing here removes one; a reference whose activity
		// was freed stays in the list and is skipped by onTerminate.
		activities.add(new WeakReference<Activity>(activity));
	}

	// 设置sessionId
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionId() {
		return sessionId;
	}

	/**
	 * 监听当前app，退出时结束所有的activity
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();

		// Only activities passed to addActivity, and not yet freed, are finished here.
		for (WeakReference<Activity> reference : activities) {
			Activity activity = reference.get();
			if (activity != null) {
				activity.finish();
			}
		}
		System.exit(0);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mApplication = this;
		context = getApplicationContext();
		ImageLoaderHelper.initImageLoader(getApplicationContext());
		// Replaces the default handler for every thread, so an uncaught throwable is only printed;
		// the main thread's goes on to the system's handler, as that thread can't go on.
		final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
		// systemHandler is read before this call; read afterwards it would be this new handler,
		// and the main-thread branch would call itself.
		Thread.setDefaultUncaughtExceptionHandler( new Thread.UncaughtExceptionHandler()  
			     {  
					 @Override  
					 public void uncaughtException(Thread t, Throwable e)  
					 {  
					     e.printStackTrace();  
					     if (systemHandler != null && t == Looper.getMainLooper().getThread()) {
					         systemHandler.uncaughtException(t, e);
					     }
					 }  
			    } ); 
		
		//定义保存图片的路径
		cacheDir = Environment.getExternalStorageDirectory() + File.separator
				+ "quavevan" + File.separator + "Images" + File.separator;
		// Must follow the cacheDir assignment, since new File(null) inside initImageLoader would
		// throw NullPointerException.
		initImageLoader();
	}

	public static AgentApplication getmApplication() {
		return mApplication;
	}

	public void setQuestions(ArrayList<DoTestInfo> questions) {
		// Keeps the caller's list itself, so later changes to it show through getQuestions; null
		// until first set.
		this.info = questions;
	}

	public ArrayList<DoTestInfo> getQuestions() {
		return info;
	}

	public void initImageLoader() {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				this);

		// 设置线程数量
		config.memoryCacheExtraOptions(480, 800);
		// Three loader threads at priority 4 (NORM_PRIORITY 5 minus 1); LIFO loads the most
		// recently requested image first.
		config.threadPoolSize(3);
		config.threadPriority(Thread.NORM_PRIORITY - 1);
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		// Keeps one decoded size per image URI in memory; caching another size replaces the
		// earlier one.
		config.denyCacheImageMultipleSizesInMemory();

		// 设置图片的缓存大小
		config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
		// 2 * 1024 * 1024 = 2,097,152 bytes, the same 2 MB given to the frequency-limited cache
		// above.
		config.memoryCacheSize(2 * 1024 * 1024);
		config.memoryCacheSizePercentage(13);

		// cacheDir is external storage plus quavevan/Images/.
		File file = new File(cacheDir);
		config.diskCache(new UnlimitedDiskCache(file));
		// 50 * 1024 * 1024 = 52,428,800 bytes and at most 500 files; each file is named by an MD5
		// hash of its image URI.
		config.diskCacheSize(50 * 1024 * 1024);
		config.diskCacheFileCount(500);
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());

		// Connect timeout 5,000 ms and read timeout 15,000 ms.
		config.imageDownloader(new BaseImageDownloader(context, 5 * 1000,
				15 * 1000));
		config.imageDecoder(new BaseImageDecoder(true));
		config.defaultDisplayImageOptions(DisplayImageOptions.createSimple());

		ImageLoader.getInstance().init(config.build());

	}
}
