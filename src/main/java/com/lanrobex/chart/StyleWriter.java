package com.lanrobex.chart;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Writes styles out as text.
 */
public class StyleWriter extends PrintWriter {

	public StyleWriter(Writer out) {
		super(out);
	}

	/**
	 * Writes a property set as {key=value, ...} in key order, and null as "null".
	 */
	public void write(LinkTarget properties) {
		print(String.valueOf(properties));
	}
}
