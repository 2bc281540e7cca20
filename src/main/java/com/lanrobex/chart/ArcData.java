package com.lanrobex.chart;

/**
 * A VML arc (v:arc) of a pict or group.
 */
public class ArcData extends ShapeData {
	public ArcData() {
		super(ShapeKind.CT_Arc);
	}
}
