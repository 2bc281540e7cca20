package com.lanrobex.chart;

/**
 * Reads a VML shape's w10:bordertop into a VmlBorder named "bordertop", reported at the end tag.
 */
public final class BorderTopHandler extends VmlElementHandler<VmlBorder> {
	private final BorderHandler.Listener listener;

	public BorderTopHandler(BorderHandler.Listener listener) {
		super(-7, "bordertop", new VmlBorder());
		this.listener = listener;
	}

	@Override
	final void report(VmlBorder model) {
		listener.onParsed(model);
	}
}
