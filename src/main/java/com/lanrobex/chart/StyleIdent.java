package com.lanrobex.chart;

/**
 * Which kind of text a text record holds (the type of ListLevel: 0 title, 1 body, 2 notes, ...).
 */
public final class StyleIdent {
	public int type;

	public StyleIdent(int type) {
		this.type = type;
	}
}
