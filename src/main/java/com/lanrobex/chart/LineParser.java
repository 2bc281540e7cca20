package com.lanrobex.chart;

/**
 * Reads a VML line (v:line) of a pict or group into a LineData, reported at the end tag.
 */
public final class LineParser extends ShapeDataParser<LineData> {
	public interface Listener {
		void onLine(LineData shape);
	}

	private final Listener listener;

	public LineParser(Listener listener, boolean direct) {
		super("line", new LineData(), direct);
		this.listener = listener;
	}

	@Override
	final void report(LineData data) {
		listener.onLine(data);
	}
}
