package com.quavevan.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

/**
 * 网络状态、编码等系统工具
 */
public class MobileSystemHelper {

	/**
	 * 是否有可用网络
	 */
	public static boolean isConnect(Context context) {
		NetworkInfo info = getManager(context).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isMobileConnected(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_MOBILE);
	}

	public static boolean isWifiConnected(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * Base64 解码成字符串
	 */
	public static String base64decoString(String str) {
		return new String(Base64.decode(str, Base64.DEFAULT));
	}

	private static boolean isConnected(Context context, int type) {
		NetworkInfo info = getManager(context).getNetworkInfo(type);
		return info != null && info.isConnected();
	}

	private static ConnectivityManager getManager(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
