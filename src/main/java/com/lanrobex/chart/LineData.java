package com.lanrobex.chart;

/**
 * A VML line (v:line) of a pict or group.
 */
public class LineData extends ShapeData {
	public LineData() {
		super(ShapeKind.CT_Line);
	}
}
