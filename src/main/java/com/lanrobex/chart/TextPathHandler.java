package com.lanrobex.chart;

/**
 * Reads a VML shape's v:textpath into a VmlTextPath, reported at the end tag.
 */
public final class TextPathHandler extends VmlElementHandler<VmlTextPath> {
	public interface Listener {
		void onParsed(VmlTextPath val);
	}

	private final Listener listener;

	public TextPathHandler(Listener listener) {
		super(-5, "textpath", new VmlTextPath());
		this.listener = listener;
	}

	@Override
	final void report(VmlTextPath model) {
		listener.onParsed(model);
	}
}
