package com.lanrobex.chart;

/**
 * Reads a VML shape (v:shape) of a pict or group into a ShapeData, reported at the end tag.
 */
public final class ShapeParser extends ShapeDataParser<ShapeData> {
	public interface Listener {
		void onShape(ShapeData shape);
	}

	private final Listener listener;

	public ShapeParser(Listener listener, boolean direct) {
		super("shape", new ShapeData(ShapeData.ShapeKind.CT_Shape), direct);
		this.listener = listener;
	}

	@Override
	final void report(ShapeData data) {
		listener.onShape(data);
	}
}
