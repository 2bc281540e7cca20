/*
 * Adds a straight segment to (x, y) on an Android Path and moves the shared pen position there.
 */
package com.lanrobex.chart;

import android.graphics.Path;

public final class LineToCommand implements GeometryPath.PathCommand {
	private final double x;
	private final double y;

	public LineToCommand(double x, double y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void addTo(Path path, double[] pen) {
		path.lineTo((float) x, (float) y);
		pen[0] = x;
		pen[1] = y;
	}
}
