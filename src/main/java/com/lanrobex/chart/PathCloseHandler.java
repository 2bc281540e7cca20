package com.lanrobex.chart;

import android.graphics.Path;
import android.util.Log;

import java.io.IOException;

/**
 * Writer record that promotes the pending path to the current path. 60 is passed to the base
 * unchanged.
 */
public final class PathCloseHandler extends ElementWriter {

	public PathCloseHandler() {
		super(60);
	}

	/**
	 * This record contributes nothing to bounds.
	 */
	@Override
	public final void read(BoundsSource parent, int objects) throws IOException {
	}

	@Override
	public final void write(Canvas2 canvas) {

		// The closed flag is cleared first, so it is cleared even when the method returns early.
		canvas.setPathClosed(false);

		// The pending path is swapped in only when both paths exist. Otherwise the current path
		// stays.
		if (canvas.getPath() != null) {
			// sometimes there is no moveTo defined before the EndPath is set
			// thus we need to make sure canvas.path is not null
			if (canvas.getPath() == null || canvas.getPendingPath() == null)
				return;

			// make the pending path the current path
			canvas.setPath(canvas.getPendingPath());

			// no longer needed
			canvas.setPendingPath((Path) null);
		} else
			Log.e("MFWARN", "path is null");
	}
}
