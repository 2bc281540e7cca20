package com.lanrobex.chart;

import android.graphics.Point;

/**
 * A metafile text output: where it starts, its characters and the advance from each character to
 * the next.
 */
public final class TextRun {
	public final Point position;
	private final String text;
	public final int[] charSpacing;
	public final int spacingCount;
	/** The text as the canvas's encoder gave it. */
	public byte[] encoded;

	public TextRun(Point position, String text, int[] charSpacing) {
		this.position = position;
		this.text = text;
		this.charSpacing = charSpacing;
		this.spacingCount = charSpacing == null ? 0 : charSpacing.length;
	}

	public String getText() {
		return text;
	}
}
