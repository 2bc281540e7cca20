package com.lanrobex.chart;

/**
 * Reads a VML shape's v:path into a VmlPath, reported at the end tag.
 */
public final class PathHandler extends VmlElementHandler<VmlPath> {
	public interface Listener {
		void onParsed(VmlPath val);
	}

	private final Listener listener;

	public PathHandler(Listener listener) {
		super(-5, "path", new VmlPath());
		this.listener = listener;
	}

	@Override
	final void report(VmlPath model) {
		listener.onParsed(model);
	}
}
