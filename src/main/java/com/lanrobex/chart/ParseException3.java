package com.lanrobex.chart;

import java.io.IOException;

/**
 * Thrown while reading a binary (.doc) text stream whose tables don't match its text, e.g. a
 * character position outside every piece.
 */
public class ParseException3 extends IOException {

	public ParseException3() {
	}

	public ParseException3(String message) {
		super(message);
	}
}
