/*
 * Reads the application's label, version name, package name and installer package once into a
 * process-wide singleton, and serves them through getValue by short string keys. getInstance
 * returns null until init has run, and later init calls keep the first instance.
 */
package com.lanrobex.chart;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Default implementation of {@link ParameterProvider}, using the Android package information.
 */
final class AppInfo implements ParameterProvider{

	/**
	 * Initialize {@link AppInfo} with given context
	 * @param context the context.
	 */
	public static void init(Context context){
		// The lock ensures that concurrent first calls create only one instance. The context from
		// the first call is the one used.
		synchronized(lock){
			if(instance==null){
				instance=new AppInfo(context);
			}
		}
	}

	private static Object lock=new Object();
	
	public static AppInfo getInstance(){
		return instance;
	}
	private static AppInfo instance=null;
	protected String installer;
	protected String appName;
	protected String versionName;
	protected String packageName;

	private AppInfo(Context context) {
		PackageManager packageManager = context.getPackageManager();

		packageName = context.getPackageName();
		installer = packageManager.getInstallerPackageName(packageName);
		// These locals are the fallbacks. If the package lookup fails, the label stays the package
		// name and the version stays null.
		String appName = packageName;
		String versionName = null;
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0 /* basic info */);
			if (packageInfo != null) {
				CharSequence label = packageManager
						.getApplicationLabel(packageInfo.applicationInfo);
				appName = label.toString();
				versionName = packageInfo.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log3.debug("Error retrieving package info: appName set to "
					+ appName);
		}

		this.appName = appName;
		this.versionName = versionName;
	}

	protected AppInfo() {
	}

	/**
	 * Reads package paramerts
	 * 
	 * @param paramName
	 *            &an - applicationName, &av - applicationVersion, &aid -
	 *            applicationId, &aiid - applicationInstallerId
	 */
	@Override
	public String getValue(String paramName) {
		// Keys must match exactly. An unknown key yields null, the same as a null key.
		if (paramName == null) {
			return null;
		} else if (paramName.equals("&an")) {
			return appName;
		} else if (paramName.equals("&av")) {
			return versionName;
		} else if (paramName.equals("&aid")) {
			return packageName;
		} else if (paramName.equals("&aiid")) {
			return installer;
		}
		return null;
	}
}
