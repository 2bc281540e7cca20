/*
 * Shows a short toast with the given text. Null or empty text shows an empty toast instead of
 * passing null on.
 */
package com.lanrobex.chart;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
	private static float defaultScale = 1f;

	public static void showToast(Context context, String text2) {
		if (StringUtils.isEmpty(text2)) {
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, text2, Toast.LENGTH_SHORT).show();
		}
	}
}
