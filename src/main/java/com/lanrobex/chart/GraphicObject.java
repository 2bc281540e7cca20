package com.lanrobex.chart;

/**
 * A pen, brush or font of a metafile's object table; selecting it makes it the canvas's current
 * one.
 */
public interface GraphicObject {
	void select(Canvas2 canvas);
}
