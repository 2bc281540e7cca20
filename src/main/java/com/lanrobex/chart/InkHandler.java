package com.lanrobex.chart;

/**
 * Reads a VML shape's o:ink into a VmlInk, reported at the end tag.
 */
public final class InkHandler extends VmlElementHandler<VmlInk> {
	public interface Listener {
		void onParsed(VmlInk val);
	}

	private final Listener listener;

	public InkHandler(Listener listener) {
		super(-6, "ink", new VmlInk());
		this.listener = listener;
	}

	@Override
	final void report(VmlInk model) {
		listener.onParsed(model);
	}
}
