package com.lanrobex.chart;

/**
 * Reads a VML shape's v:stroke into a VmlStroke, reported at the end tag; its per-side o:left, o:top... children are skipped.
 */
public final class StrokeHandler extends VmlElementHandler<VmlStroke> {
	public interface Listener {
		void onParsed(VmlStroke val);
	}

	private final Listener listener;

	public StrokeHandler(Listener listener) {
		super(-5, "stroke", new VmlStroke());
		this.listener = listener;
	}

	@Override
	final void report(VmlStroke model) {
		listener.onParsed(model);
	}
}
