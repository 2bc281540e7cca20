package com.lanrobex.chart;

/**
 * A VML polyline (v:polyline) of a pict or group.
 */
public class PolylineData extends ShapeData {
	public PolylineData() {
		super(ShapeKind.CT_PolyLine);
	}
}
