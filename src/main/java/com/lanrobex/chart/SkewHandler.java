package com.lanrobex.chart;

/**
 * Reads a VML shape's o:skew into a VmlSkew, reported at the end tag.
 */
public final class SkewHandler extends VmlElementHandler<VmlSkew> {
	public interface Listener {
		void onParsed(VmlSkew val);
	}

	private final Listener listener;

	public SkewHandler(Listener listener) {
		super(-6, "skew", new VmlSkew());
		this.listener = listener;
	}

	@Override
	final void report(VmlSkew model) {
		listener.onParsed(model);
	}
}
