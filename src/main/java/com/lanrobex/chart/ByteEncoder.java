package com.lanrobex.chart;

import android.util.Base64;

/**
 * Writes bytes as one word of the edit log: Base64 on one line, so text with spaces or line
 * breaks stays a single field.
 */
public final class ByteEncoder {

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
