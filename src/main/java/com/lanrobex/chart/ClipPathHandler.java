package com.lanrobex.chart;

/**
 * Reads a VML shape's o:clippath into a VmlClipPath, reported at the end tag.
 */
public final class ClipPathHandler extends VmlElementHandler<VmlClipPath> {
	public interface Listener {
		void onParsed(VmlClipPath val);
	}

	private final Listener listener;

	public ClipPathHandler(Listener listener) {
		super(-6, "clippath", new VmlClipPath());
		this.listener = listener;
	}

	@Override
	final void report(VmlClipPath model) {
		listener.onParsed(model);
	}
}
