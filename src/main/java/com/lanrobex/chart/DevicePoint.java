package com.lanrobex.chart;

/**
 * A point in device pixels, as handed to a render sink.
 */
final class DevicePoint {
	public final int x;
	public final int y;

	public DevicePoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
