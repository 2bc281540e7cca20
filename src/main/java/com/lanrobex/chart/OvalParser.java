package com.lanrobex.chart;

/**
 * Reads a VML oval (v:oval) of a pict or group into a OvalData, reported at the end tag.
 */
public final class OvalParser extends ShapeDataParser<OvalData> {
	public interface Listener {
		void onOval(OvalData shape);
	}

	private final Listener listener;

	public OvalParser(Listener listener, boolean direct) {
		super("oval", new OvalData(), direct);
		this.listener = listener;
	}

	@Override
	final void report(OvalData data) {
		listener.onOval(data);
	}
}
