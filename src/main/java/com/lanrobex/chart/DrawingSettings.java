package com.lanrobex.chart;

/**
 * The coordinate space a VML group gives its shapes: its coordorigin and coordsize as written
 * (null when absent).
 */
public final class DrawingSettings {
	public final String coordOrigin;
	public final String coordSize;

	public DrawingSettings(String coordOrigin, String coordSize) {
		this.coordOrigin = coordOrigin;
		this.coordSize = coordSize;
	}
}
