/*
 * Closes the path's current contour back to its first point as a GeometryPath command, leaving pen
 * unread and unchanged.
 */
package com.lanrobex.chart;

import android.graphics.Path;

public final class ClosePathCommand implements GeometryPath.PathCommand {
	@Override
	public void addTo(Path path, double[] pen) {
		path.close();
	}
}
