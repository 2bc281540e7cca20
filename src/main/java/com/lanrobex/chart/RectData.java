package com.lanrobex.chart;

/**
 * A VML rect (v:rect) of a pict or group.
 */
public class RectData extends ShapeData {
	public RectData() {
		super(ShapeKind.CT_Rect);
	}
}
