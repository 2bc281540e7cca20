package com.lanrobex.chart;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A named place in the app's cache for content one view hands to another (what a copy leaves
 * for a paste). What is put there is kept in memory, for the life of the process, under the
 * store's location; every store of the same name sees it.
 */
public class CacheStore {
	static final Map<File, Object> saved = new HashMap<File, Object>();

	protected final File location;

	public CacheStore(Context context, String name) {
		location = new File(context.getCacheDir(), name);
	}

	/**
	 * Nothing to open or close: the content lives in memory.
	 */
	public final void open() {
	}

	public final void close() {
	}

	public final void clear() {
		saved.remove(location);
	}

	public final boolean hasData() {
		return saved.containsKey(location);
	}

	/**
	 * Whether what is kept is bare text (getText) rather than a document's parts.
	 */
	public final boolean isPlainText() {
		return saved.get(location) instanceof CharSequence;
	}

	public final CharSequence getText() {
		return (CharSequence) saved.get(location);
	}
}
