package com.lanrobex.chart;

import android.graphics.Path;
import android.graphics.Region;

/**
 * A record that combines a path with the clip by a region mode.
 */
public abstract class ChartRecordBase extends ElementWriter {
	protected Region.Op regionOp;

	protected ChartRecordBase(int type, Region.Op regionOp) {
		super(type);
		this.regionOp = regionOp;
	}

	/**
	 * Region modes 1 to 5: AND, OR, XOR, DIFF, COPY. Any other gives REPLACE.
	 */
	protected static Region.Op toRegionOp(int mode) {
		switch (mode) {
		case 1:
			return Region.Op.INTERSECT;
		case 2:
			return Region.Op.UNION;
		case 3:
			return Region.Op.XOR;
		case 4:
			return Region.Op.DIFFERENCE;
		default:
			return Region.Op.REPLACE;
		}
	}

	/**
	 * Combines path with the canvas's clip; a null path changes nothing.
	 */
	protected final void applyClip(Canvas2 canvas, Path path) {
		if (path != null) {
			canvas.getCanvas().clipPath(path, regionOp);
		}
	}

	@Override
	public String toString() {
		return super.toString() + " op: " + regionOp;
	}
}
