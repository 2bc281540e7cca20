package com.lanrobex.chart;

import java.nio.charset.Charset;

/**
 * Encodes a metafile canvas's text as metafile text records store it: UTF-16 little-endian.
 */
public final class TextEncoder {
	private static final Charset UTF_16LE = Charset.forName("UTF-16LE");

	public byte[] encode(String text) {
		return text.getBytes(UTF_16LE);
	}
}
