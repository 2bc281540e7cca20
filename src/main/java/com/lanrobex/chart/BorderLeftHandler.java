package com.lanrobex.chart;

/**
 * Reads a VML shape's w10:borderleft into a VmlBorder named "borderleft", reported at the end tag.
 */
public final class BorderLeftHandler extends VmlElementHandler<VmlBorder> {
	private final BorderHandler.Listener listener;

	public BorderLeftHandler(BorderHandler.Listener listener) {
		super(-7, "borderleft", new VmlBorder());
		this.listener = listener;
	}

	@Override
	final void report(VmlBorder model) {
		listener.onParsed(model);
	}
}
