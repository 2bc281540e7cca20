package com.lanrobex.chart;

/**
 * Reads a VML shape's w10:borderright into a VmlBorder named "borderright", reported at the end tag.
 */
public final class BorderRightHandler extends VmlElementHandler<VmlBorder> {
	private final BorderHandler.Listener listener;

	public BorderRightHandler(BorderHandler.Listener listener) {
		super(-7, "borderright", new VmlBorder());
		this.listener = listener;
	}

	@Override
	final void report(VmlBorder model) {
		listener.onParsed(model);
	}
}
