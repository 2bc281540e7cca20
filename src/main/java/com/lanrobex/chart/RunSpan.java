package com.lanrobex.chart;

/**
 * A paragraph run of a text layout: length characters at one list level (0 to 4) with one set of
 * paragraph properties.
 */
public final class RunSpan {
	public int length;
	public short level;
	public LevelProps props;

	public RunSpan(int length, short level, LevelProps props) {
		this.length = length;
		this.level = level;
		this.props = props;
	}
}
