package com.lanrobex.chart;

/**
 * Reads a VML image (v:image) of a pict or group into a ImageData, reported at the end tag.
 */
public final class ImageParser extends ShapeDataParser<ImageData> {
	public interface Listener {
		void onImage(ImageData shape);
	}

	private final Listener listener;

	public ImageParser(Listener listener, boolean direct) {
		super("image", new ImageData(), direct);
		this.listener = listener;
	}

	@Override
	final void report(ImageData data) {
		listener.onImage(data);
	}
}
