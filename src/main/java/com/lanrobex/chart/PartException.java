package com.lanrobex.chart;

/**
 * A part of the package that cannot be found or opened.
 */
public class PartException extends Exception {

	public PartException(String message) {
		super(message);
	}
}
