package com.lanrobex.chart;

/**
 * How a picture fill is tiled (a:tile): the corner the tiles are aligned to, how every other tile
 * is mirrored, the tiles' scale in percent and their offset.
 */
public final class PictureBounds {
	final EnumValue<RectAlignment> alignment;
	final EnumValue<TileFlip> flip;
	final Percentage scaleX;
	final Percentage scaleY;
	final MeasureValue offsetX;
	final MeasureValue offsetY;

	public PictureBounds(EnumValue<RectAlignment> alignment, EnumValue<TileFlip> flip, Percentage scaleX,
			Percentage scaleY, MeasureValue offsetX, MeasureValue offsetY) {
		this.alignment = alignment;
		this.flip = flip;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
}
