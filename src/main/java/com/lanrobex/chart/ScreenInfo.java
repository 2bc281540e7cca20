/*
 * Process-wide resolver that init creates once and getInstance reads, both under the same lock.
 * getInstance returns null until init runs, and later init calls keep the first Context.
 */
package com.lanrobex.chart;

import android.content.Context;
import android.util.DisplayMetrics;

final class ScreenInfo implements Resolver {

	private static ScreenInfo instance;
	private static Object lock = new Object();

	public static void init(Context context) {
		synchronized (lock) {
			if (instance == null) {
				instance = new ScreenInfo(context);
			}
		}
	}

	public static ScreenInfo getInstance() {
		synchronized (lock) {
			return instance;
		}
	}

	private final Context context;

	private ScreenInfo(Context context) {
		this.context = context;
	}

	@Override
	public final String resolve(String parameter) {
		String result = null;
		if (parameter != null) {
			// "&sr" resolves to the screen size as "<width>x<height>" in pixels
			if (parameter.equals("&sr")) {
				DisplayMetrics displayMetrics = context.getResources()
						.getDisplayMetrics();
				result = new StringBuilder().append(displayMetrics.widthPixels)
						.append("x").append(displayMetrics.heightPixels)
						.toString();
			}
		}
		return result;
	}

}
