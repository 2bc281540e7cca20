package com.lanrobex.chart;

/**
 * Reads a VML rect (v:rect) of a pict or group into a RectData, reported at the end tag.
 */
public final class RectParser extends ShapeDataParser<RectData> {
	public interface Listener {
		void onRect(RectData shape);
	}

	private final Listener listener;

	public RectParser(Listener listener, boolean direct) {
		super("rect", new RectData(), direct);
		this.listener = listener;
	}

	@Override
	final void report(RectData data) {
		listener.onRect(data);
	}
}
