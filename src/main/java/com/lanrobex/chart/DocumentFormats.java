package com.lanrobex.chart;

/**
 * The formats of the files the Word engine opens.
 */
public final class DocumentFormats {

	private DocumentFormats() {
	}

	public enum Format {
		UNKNOWN, PLAIN_TEXT, DOC, DOCX
	}
}
