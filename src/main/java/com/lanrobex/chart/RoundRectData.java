package com.lanrobex.chart;

/**
 * A VML roundrect (v:roundrect) of a pict or group.
 */
public class RoundRectData extends ShapeData {
	public RoundRectData() {
		super(ShapeKind.CT_RoundRect);
	}
}
