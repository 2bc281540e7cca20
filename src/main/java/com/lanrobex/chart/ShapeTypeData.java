package com.lanrobex.chart;

/**
 * A VML shapetype (v:shapetype) of a pict or group.
 */
public class ShapeTypeData extends ShapeData {
	public ShapeTypeData() {
		super(ShapeKind.CT_ShapeType);
	}
}
