package com.lanrobex.chart;

/**
 * Reads a VML roundrect (v:roundrect) of a pict or group into a RoundRectData, reported at the end tag.
 */
public final class RoundRectParser extends ShapeDataParser<RoundRectData> {
	public interface Listener {
		void onRoundRect(RoundRectData shape);
	}

	private final Listener listener;

	public RoundRectParser(Listener listener, boolean direct) {
		super("roundrect", new RoundRectData(), direct);
		this.listener = listener;
	}

	@Override
	final void report(RoundRectData data) {
		listener.onRoundRect(data);
	}
}
