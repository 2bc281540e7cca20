package com.lanrobex.chart;

/**
 * What every chart axis is defined by beside its id and its partner's: the side of the plot it
 * stands on (c:axPos).
 */
public final class AxisDefinition {

	private AxisDefinition() {
	}

	/** c:axPos: b, l, r, t. */
	public static enum Position {
		Bottom, Left, Right, Top
	}
}
