package com.lanrobex.chart;

/**
 * A chart legend's c:legendEntry: the index of the entry it formats and the text properties
 * given to it.
 */
public class LegendEntry {
	public int index;
	public CharacterProperties textProperties;

	public static final class Builder {
		public final int index;
		public CharacterProperties textProperties;

		public Builder(int index) {
			this.index = index;
		}
	}
}
