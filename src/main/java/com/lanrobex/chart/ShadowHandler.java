package com.lanrobex.chart;

/**
 * Reads a VML shape's v:shadow into a VmlShadow, reported at the end tag.
 */
public final class ShadowHandler extends VmlElementHandler<VmlShadow> {
	public interface Listener {
		void onParsed(VmlShadow val);
	}

	private final Listener listener;

	public ShadowHandler(Listener listener) {
		super(-5, "shadow", new VmlShadow());
		this.listener = listener;
	}

	@Override
	final void report(VmlShadow model) {
		listener.onParsed(model);
	}
}
