package com.lanrobex.chart;

/**
 * A VML oval (v:oval) of a pict or group.
 */
public class OvalData extends ShapeData {
	public OvalData() {
		super(ShapeKind.CT_Oval);
	}
}
