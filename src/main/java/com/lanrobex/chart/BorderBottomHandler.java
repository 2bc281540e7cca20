package com.lanrobex.chart;

/**
 * Reads a VML shape's w10:borderbottom into a VmlBorder named "borderbottom", reported at the end tag.
 */
public final class BorderBottomHandler extends VmlElementHandler<VmlBorder> {
	private final BorderHandler.Listener listener;

	public BorderBottomHandler(BorderHandler.Listener listener) {
		super(-7, "borderbottom", new VmlBorder());
		this.listener = listener;
	}

	@Override
	final void report(VmlBorder model) {
		listener.onParsed(model);
	}
}
