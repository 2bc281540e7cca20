/*
 * Opens a PartRegistry at the store's location. A registry reporting status 2 is released and null
 * is returned; any other registry is set to mode 1 and returned.
 */
package com.lanrobex.chart;

import android.content.Context;

import java.io.IOException;

public final class WordFileStore extends CacheStore {
	public WordFileStore(Context context) {
		super(context, "word");
	}

	public final PartRegistry openDocument() {
		PartRegistry registry = new PartRegistry(location, true);
		if (registry.status == 2) {
			try {
				registry.release(0);
			} catch (IOException e) {
				// A failed release is only logged, and null is still returned.
				e.printStackTrace();
			}
			registry = null;
		} else {
			registry.setMode(1);
		}
		return registry;
	}
}
