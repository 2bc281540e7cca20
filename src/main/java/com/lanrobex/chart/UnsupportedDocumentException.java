package com.lanrobex.chart;

/**
 * A document this engine cannot read. A format handler throws it as the cause of its failure, so
 * the loader reports the document unsupported rather than broken.
 */
public class UnsupportedDocumentException extends Exception {
	public UnsupportedDocumentException(String message) {
		super(message);
	}
}
