package com.lanrobex.chart;

/**
 * A VML image (v:image) of a pict or group.
 */
public class ImageData extends ShapeData {
	public ImageData() {
		super(ShapeKind.CT_Image);
	}
}
