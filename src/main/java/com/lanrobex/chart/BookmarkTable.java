/*
 * Keeps bookmark entries by character position in the inherited indexed table; readEntry turns
 * each record into a BookmarkEntry, and toString lists them.
 */
package com.lanrobex.chart;

import java.io.IOException;

/**
 * Table of bookmark entries (TBKD structures).
 */

public final class BookmarkTable extends IndexedTable {

	@Override
	protected final Object readEntry(RecordReader reader) throws IOException {
		return new BookmarkEntry(reader);
	}

	public BookmarkTable(RecordReader reader, int entryCount) throws IOException {
		super(reader, entryCount);
	}
	
	public BookmarkTable(){
		
	}
			
	@Override
	public final int getEntryType() {
		return 0x06;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		// Stops before the last position, so that position never gets a line; an entry is printed
		// only when entryAt returns one for the CP.
		for (int i = 0; i != positions.count() - 1; i++) {
			final int cp = positions.positionAt(i);
			sb.append("CP: ").append(cp);
			final BookmarkEntry pcd = (BookmarkEntry) entryAt(cp);
			// in a broken file pcd can be null
			if (pcd != null) {
				sb.append("TBKD: ").append(pcd.toString()).append("\n");
			}
		}
		return sb.toString();
	}
}
