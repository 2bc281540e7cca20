package com.lanrobex.chart;

/**
 * Reads a VML shape's v:fill into a VmlFill, reported at the end tag; its o:fill extension is skipped.
 */
public final class FillHandler extends VmlElementHandler<VmlFill> {
	public interface Listener {
		void onParsed(VmlFill val);
	}

	private final Listener listener;

	public FillHandler(Listener listener) {
		super(-5, "fill", new VmlFill());
		this.listener = listener;
	}

	@Override
	final void report(VmlFill model) {
		listener.onParsed(model);
	}
}
