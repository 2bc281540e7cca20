package com.lanrobex.chart;

/**
 * A run of a text layout: length characters with one set of character properties.
 */
public final class CharRun {
	public int length;
	public CharProps props;

	public CharRun(int length, CharProps props) {
		this.length = length;
		this.props = props;
	}
}
