package com.lanrobex.chart;

/**
 * A VML curve (v:curve) of a pict or group.
 */
public class CurveData extends ShapeData {
	public CurveData() {
		super(ShapeKind.CT_Curve);
	}
}
