package com.lanrobex.chart;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * An arc of the ellipse with radii widthRadius and heightRadius, from the current point, which
 * lies on it at startAngle, turning by swingAngle (angles in 60000ths of a degree, clockwise).
 */
public final class ArcToCommand implements GeometryPath.PathCommand {
	private final double widthRadius;
	private final double heightRadius;
	private final double startAngle;
	private final double swingAngle;

	public ArcToCommand(double widthRadius, double heightRadius, double startAngle, double swingAngle) {
		this.widthRadius = widthRadius;
		this.heightRadius = heightRadius;
		this.startAngle = startAngle;
		this.swingAngle = swingAngle;
	}

	@Override
	public void addTo(Path path, double[] pen) {
		double start = Math.toRadians(startAngle / 60000);
		double end = Math.toRadians((startAngle + swingAngle) / 60000);
		double cx = pen[0] - widthRadius * Math.cos(start);
		double cy = pen[1] - heightRadius * Math.sin(start);
		path.arcTo(new RectF((float) (cx - widthRadius), (float) (cy - heightRadius), (float) (cx + widthRadius),
				(float) (cy + heightRadius)), (float) (startAngle / 60000), (float) (swingAngle / 60000), false);
		pen[0] = cx + widthRadius * Math.cos(end);
		pen[1] = cy + heightRadius * Math.sin(end);
	}
}
