package com.lanrobex.chart;

/**
 * The picture of a converted object: its image data and how much is cropped off each edge.
 */
public final class ImageSettings {

	private final ImageResource image;
	private final MeasureValue cropLeft, cropTop, cropRight, cropBottom;

	public ImageSettings(ImageResource image, MeasureValue cropLeft, MeasureValue cropTop, MeasureValue cropRight,
			MeasureValue cropBottom) {
		this.image = image;
		this.cropLeft = cropLeft;
		this.cropTop = cropTop;
		this.cropRight = cropRight;
		this.cropBottom = cropBottom;
	}

	/**
	 * Null when the picture has no data.
	 */
	public ImageResource getImage() {
		return image;
	}

	public MeasureValue getCropLeft() {
		return cropLeft;
	}

	public MeasureValue getCropTop() {
		return cropTop;
	}

	public MeasureValue getCropRight() {
		return cropRight;
	}

	public MeasureValue getCropBottom() {
		return cropBottom;
	}
}
