package com.lanrobex.chart;

/**
 * Reads a VML shape's v:imagedata into a VmlImageData, reported at the end tag.
 */
public final class ImageDataHandler extends VmlElementHandler<VmlImageData> {
	public interface Listener {
		void onParsed(VmlImageData val);
	}

	private final Listener listener;

	public ImageDataHandler(Listener listener) {
		super(-5, "imagedata", new VmlImageData());
		this.listener = listener;
	}

	@Override
	final void report(VmlImageData model) {
		listener.onParsed(model);
	}
}
