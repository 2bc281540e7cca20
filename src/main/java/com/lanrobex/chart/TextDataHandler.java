package com.lanrobex.chart;

/**
 * Reads a VML shape's textdata into a VmlTextData, reported at the end tag.
 */
public final class TextDataHandler extends VmlElementHandler<VmlTextData> {
	public interface Listener {
		void onParsed(VmlTextData val);
	}

	private final Listener listener;

	public TextDataHandler(Listener listener) {
		super(-9, "textdata", new VmlTextData());
		this.listener = listener;
	}

	@Override
	final void report(VmlTextData model) {
		listener.onParsed(model);
	}
}
