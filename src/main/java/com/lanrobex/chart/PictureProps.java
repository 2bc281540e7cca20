package com.lanrobex.chart;

/**
 * How a picture fill is tiled (a:tile): offsets tx and ty, scales sx and sy, flip and alignment, as written.
 */
public class PictureProps extends ChartElement3 {
	public String offsetX;
	public String offsetY;
	public String scaleX;
	public String scaleY;
	public String flip;
	public String align;
}
