/*
 * Package-private render interface: write passes a rectangle map, opacity, color and device
 * points.
 */
package com.lanrobex.chart;

import java.util.List;
import java.util.Map;

interface Renderable {
	public void begin();

	public void write(Map<String, String> renderingRect, long opacity,
			String color, List<DevicePoint> devicePoints);

	public void end();

	public void flush();
}
