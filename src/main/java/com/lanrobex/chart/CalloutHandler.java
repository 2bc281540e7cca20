package com.lanrobex.chart;

/**
 * Reads a VML shape's o:callout into a VmlCallout, reported at the end tag.
 */
public final class CalloutHandler extends VmlElementHandler<VmlCallout> {
	public interface Listener {
		void onParsed(VmlCallout val);
	}

	private final Listener listener;

	public CalloutHandler(Listener listener) {
		super(-6, "callout", new VmlCallout());
		this.listener = listener;
	}

	@Override
	final void report(VmlCallout model) {
		listener.onParsed(model);
	}
}
