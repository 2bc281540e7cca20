package com.quavevan.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;

import com.quavevan.ui.PDFActivity;
import com.quavevan.ui.PresentationActivity;
import com.quavevan.ui.SpreadsheetActivity;
import com.quavevan.ui.WordActivity;

import java.io.File;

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

	/**
	 * 资源播放页的 Intent：url 为文件路径（本地路径或服务器地址），end 为资源路径（播放页按其扩展名选择播放方式），
	 * MS 为描述，title 为资源名称。
	 */
	public static Intent getResourcePlayerIntent(Context context, Class<?> target, String resourceId,
			String resourceName, String resourceInfoId, String description, String filePath) {
		Intent intent = new Intent(context, target);
		intent.putExtra("url", filePath);
		intent.putExtra("resourceInfoId", resourceInfoId);
		intent.putExtra("end", resourceId);
		intent.putExtra("MS", description);
		intent.putExtra("title", resourceName);
		return intent;
	}

	/**
	 * 打开本地文档，见 {@link #openFile(Context, String, String, String, String)}；resourceInfoId 为 null。
	 */
	public static Intent openFile(Context context, String filePath, String name) {
		return openFile(context, null, filePath, null, name);
	}

	/**
	 * 本地文档查看页的 Intent：.doc/.docx、.xls/.xlsx、.ppt/.pptx、.pdf 分别由 Word、Spreadsheet、
	 * Presentation、PDF 页打开，文件作为 Intent 的 data，另带 resourceInfoId。其它类型返回 null。
	 */
	public static Intent openFile(Context context, String resourceInfoId, String filePath, String description,
			String name) {
		String ext = filePath.substring(filePath.lastIndexOf('.') + 1).toLowerCase();
		Class<?> viewer;
		if (ext.equals("doc") || ext.equals("docx")) {
			viewer = WordActivity.class;
		} else if (ext.equals("xls") || ext.equals("xlsx")) {
			viewer = SpreadsheetActivity.class;
		} else if (ext.equals("ppt") || ext.equals("pptx")) {
			viewer = PresentationActivity.class;
		} else if (ext.equals("pdf")) {
			viewer = PDFActivity.class;
		} else {
			return null;
		}
		Intent intent = new Intent(context, viewer);
		intent.setData(Uri.fromFile(new File(filePath)));
		intent.putExtra("resourceInfoId", resourceInfoId);
		return intent;
	}

	private static boolean isConnected(Context context, int type) {
		NetworkInfo info = getManager(context).getNetworkInfo(type);
		return info != null && info.isConnected();
	}

	private static ConnectivityManager getManager(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
