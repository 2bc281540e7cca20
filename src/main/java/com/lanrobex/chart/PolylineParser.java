package com.lanrobex.chart;

/**
 * Reads a VML polyline (v:polyline) of a pict or group into a PolylineData, reported at the end tag.
 */
public final class PolylineParser extends ShapeDataParser<PolylineData> {
	public interface Listener {
		void onPolyline(PolylineData shape);
	}

	private final Listener listener;

	public PolylineParser(Listener listener, boolean direct) {
		super("polyline", new PolylineData(), direct);
		this.listener = listener;
	}

	@Override
	final void report(PolylineData data) {
		listener.onPolyline(data);
	}
}
