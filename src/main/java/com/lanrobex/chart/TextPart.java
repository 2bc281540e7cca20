package com.lanrobex.chart;

/**
 * A part of the document that a character refers to by index (key 118) and that has a font size
 * of its own, kept in 60000ths of a point.
 */
public class TextPart {
	private Angle fontSize = Angle.DEFAULT;

	/**
	 * The font size in points.
	 */
	public final float getFontSize() {
		return fontSize.intValue() / 60000.0F;
	}

	public final void setFontSize(Angle fontSize) {
		this.fontSize = fontSize;
	}
}
