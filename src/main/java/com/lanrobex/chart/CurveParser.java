package com.lanrobex.chart;

/**
 * Reads a VML curve (v:curve) of a pict or group into a CurveData, reported at the end tag.
 */
public final class CurveParser extends ShapeDataParser<CurveData> {
	public interface Listener {
		void onCurve(CurveData shape);
	}

	private final Listener listener;

	public CurveParser(Listener listener, boolean direct) {
		super("curve", new CurveData(), direct);
		this.listener = listener;
	}

	@Override
	final void report(CurveData data) {
		listener.onCurve(data);
	}
}
