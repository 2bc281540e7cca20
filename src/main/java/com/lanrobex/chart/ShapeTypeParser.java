package com.lanrobex.chart;

/**
 * Reads a VML shapetype (v:shapetype) of a pict or group into a ShapeTypeData, reported at the end tag.
 */
public final class ShapeTypeParser extends ShapeDataParser<ShapeTypeData> {
	public interface Listener {
		void onShapeType(ShapeTypeData shape);
	}

	private final Listener listener;

	public ShapeTypeParser(Listener listener) {
		super("shapetype", new ShapeTypeData(), false);
		this.listener = listener;
	}

	@Override
	final void report(ShapeTypeData data) {
		listener.onShapeType(data);
	}
}
