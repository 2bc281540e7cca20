package com.lanrobex.chart;

/**
 * Reads a VML arc (v:arc) of a pict or group into a ArcData, reported at the end tag.
 */
public final class ArcParser extends ShapeDataParser<ArcData> {
	public interface Listener {
		void onArc(ArcData shape);
	}

	private final Listener listener;

	public ArcParser(Listener listener, boolean direct) {
		super("arc", new ArcData(), direct);
		this.listener = listener;
	}

	@Override
	final void report(ArcData data) {
		listener.onArc(data);
	}
}
