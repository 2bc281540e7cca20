package com.lanrobex.chart;

/**
 * A file whose format the Word engine does not open (neither .doc, .docx nor plain text), thrown
 * to the caller that asked for it to be checked or loaded.
 */
public class UnsupportedFormatException extends RuntimeException {
	public UnsupportedFormatException() {
		super();
	}

	public UnsupportedFormatException(String message) {
		super(message);
	}
}
