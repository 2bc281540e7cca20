/*
 * Polygon shape that draws its points as one closed Android path, filled and then stroked, after
 * the base class output, and places its text on that same path.
 */
package com.lanrobex.chart;

import android.graphics.Path;
import android.graphics.Point;

import java.io.IOException;

/**
 * Represents a polygon.
 *
 */
public class PolygonShape extends ShapeBase {

	public PolygonShape() {
		super(3);
	}

	public PolygonShape(int type) {
		super(type);
	}

	
	@Override
	public final void write(Canvas2 canvas) {
		super.write(canvas);
		
		Point[] points = getPoints();
		
		// With zero or one point, only the base class output is drawn.
		if(points.length > 1){
			Path drawPath = new Path();
			drawPath.setFillType(canvas.getFillType());
	
			drawPath.moveTo(points[0].x, points[0].y);
			for (int i = 1; i < points.length; i++) {
				drawPath.lineTo(points[i].x, points[i].y);
			}
			drawPath.close();
	
			canvas.fillPath(drawPath, true);
			canvas.strokePath(drawPath, true);
			
			drawText(canvas, drawPath);
		}
		
	}

	@Override
	public void read(BoundsSource source, int level)
			throws IOException {
		super.read(source);
	}
}
