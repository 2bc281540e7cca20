package com.lanrobex.chart;

import java.io.File;

/**
 * Makes the folders a loaded document keeps its work files in.
 */
public final class TempStores {
	private TempStores() {
	}

	/**
	 * A store in a new folder of its own under dir (the app's cache directory).
	 */
	public static FileStorage create(String dir) {
		File folder = new File(dir, "doc-" + System.nanoTime());
		folder.mkdirs();
		return new FileStorage(folder);
	}
}
