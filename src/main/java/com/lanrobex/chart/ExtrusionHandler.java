package com.lanrobex.chart;

/**
 * Reads a VML shape's o:extrusion into a VmlExtrusion, reported at the end tag.
 */
public final class ExtrusionHandler extends VmlElementHandler<VmlExtrusion> {
	public interface Listener {
		void onParsed(VmlExtrusion val);
	}

	private final Listener listener;

	public ExtrusionHandler(Listener listener) {
		super(-6, "extrusion", new VmlExtrusion());
		this.listener = listener;
	}

	@Override
	final void report(VmlExtrusion model) {
		listener.onParsed(model);
	}
}
