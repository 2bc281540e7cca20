package com.lanrobex.chart;

import org.xml.sax.SAXException;

/**
 * Thrown by a handler when the part's XML cannot be read into its model; wraps the I/O error when
 * there is one.
 */
public class ParseException2 extends SAXException {

	public ParseException2() {
	}

	public ParseException2(Exception cause) {
		super(cause);
	}
}
