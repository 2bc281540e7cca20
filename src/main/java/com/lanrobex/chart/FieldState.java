package com.lanrobex.chart;

/**
 * A field being read from a .doc text: the text of its code so far, and whether its code is
 * complete.
 */
public final class FieldState {
	public String text = "";
	public boolean complete;
}
