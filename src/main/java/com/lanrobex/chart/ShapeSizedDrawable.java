/*
 * Abstract TextRange2 and ChartPainter base holding public integer width and height with setters.
 */
package com.lanrobex.chart;

public abstract class ShapeSizedDrawable extends TextRange2 implements
		ChartPainter {
	public int width;
	public int height;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

}
