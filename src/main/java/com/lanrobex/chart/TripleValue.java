/*
 * Holds three ints. clone builds a new instance with the same three values, and toString prints
 * them as, for example, (1, 2, 3).
 */
package com.lanrobex.chart;

public final class TripleValue implements PropertyItem {
	protected int xCoord;

	protected int yCoord;

	protected int zCoord;

	public TripleValue(final int first, final int second, final int third) {
		this.xCoord = first;
		this.yCoord = second;
		this.zCoord = third;
	}

	@Override
	public final Object clone() {
		return 
				new TripleValue(xCoord, yCoord, zCoord);
	}

	@Override
	public final String toString() {
		return "(" + this.xCoord + ", " + this.yCoord + ", " + zCoord + ")";
	}
}
