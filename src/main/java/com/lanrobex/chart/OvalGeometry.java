/*
 * Draws an oval fitted to the rectangle most recently taken from a BoundsSource, filling the path
 * before stroking it; read must run before write, since bounds starts out null.
 */
package com.lanrobex.chart;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;

public class OvalGeometry extends ElementWriter {
	public OvalGeometry() {
		super(42);
	}

	public OvalGeometry(byte flag) {
		super(1048);
	}

	protected Rect	bounds;

	@Override
	public final void write(Canvas2 g) {
		Path path = new Path();
		path.addOval(new RectF(this.bounds), Path.Direction.CW);
		g.fillPath(path);
		g.strokePath(path);

	}

	@Override
	public void read(BoundsSource boundsSource, int opFlags) throws IOException {
		bounds = boundsSource.readRect();
	}
}
