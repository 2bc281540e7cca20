package com.lanrobex.chart;

import android.graphics.Point;

public final class GeometryUtils {
	/**
	 * @return
	 * 			The distance from (x1, y1) to (x2, y2).
	 */
	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)));
	}

	/**
	 * Returns the angle in degrees of the vector from {@code p2} to {@code p1},
	 * or 0 if it cannot be computed.
	 */
	public static float angleBetween(Point p1, Point p2) {
		float a1 = p1.x;
		float b1 = p1.y;
		float a2 = p2.x;
		float b2 = p2.y;

		float a = a1 - a2;
		float b = b1 - b2;

		// Math.asin gives -90..90 degrees; when both points coincide this divides 0 by 0 and
		// yields NaN.
		float formula = (float) Math.toDegrees(Math.asin(a/Math.sqrt(a * a + b * b)));

		if (Float.isNaN(formula)) {
			return 0;
		}

		// For b <= 0 the asin result is kept; for b > 0 it is mirrored, e.g. a=1, b=1: 180 - 45 =
		// 135.
		if ((a >= 0 && b <= 0) || (a <= 0 && b <= 0))
			return formula;

		else if (a <= 0 && b >= 0)
			return -180 - formula;

		else if (a >= 0 && b >= 0)
			return 180 - formula;

		return 0;
	}

	/**
	 * Sleeps for 100 ms, ignoring interruption.
	 */
	public static void pause() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			return;
		}
	}
}
