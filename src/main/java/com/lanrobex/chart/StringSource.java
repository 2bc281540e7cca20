package com.lanrobex.chart;

/**
 * A text record's characters; paragraphs end with CR.
 */
public final class StringSource {
	public char[] data;

	public StringSource(char[] data) {
		this.data = data;
	}
}
