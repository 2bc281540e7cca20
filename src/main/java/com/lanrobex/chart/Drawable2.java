/*
 * Package-private drawing sink: each write passes a rectangle map, opacity, color and device
 * points.
 */
package com.lanrobex.chart;

import java.util.List;
import java.util.Map;

interface Drawable2 {
	public void write(Map<String, String> renderingRect, long opacity,
			String color, List<DevicePoint> devicePoints);

	public void flush();

	public void close();

	public void finish();
}
