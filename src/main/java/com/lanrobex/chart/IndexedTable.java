package com.lanrobex.chart;

import java.io.IOException;
import java.util.Arrays;

/**
 * A PLC of the .doc table stream: n+1 ascending character positions, then n entries of
 * getEntryType() bytes each; entry i covers the positions from i up to i+1.
 */
public abstract class IndexedTable {

	/**
	 * The character positions of the table.
	 */
	public static final class Positions {
		private final int[] cps;

		Positions(int[] cps) {
			this.cps = cps;
		}

		public int count() {
			return cps.length;
		}

		public int positionAt(int i) {
			return cps[i];
		}
	}

	protected final Positions positions;
	private final Object[] entries;

	/**
	 * An empty table: one position, no entry.
	 */
	protected IndexedTable() {
		positions = new Positions(new int[1]);
		entries = new Object[0];
	}

	/**
	 * @param byteCount the table's size in bytes, which gives the number of entries
	 */
	protected IndexedTable(RecordReader reader, int byteCount) throws IOException {
		int n = Math.max(0, (byteCount - 4) / (4 + getEntryType()));
		int[] cps = new int[n + 1];
		for (int i = 0; i < cps.length; i++) {
			cps[i] = reader.readInt();
		}
		positions = new Positions(cps);
		entries = new Object[n];
		for (int i = 0; i < n; i++) {
			entries[i] = readEntry(reader);
		}
	}

	protected abstract Object readEntry(RecordReader reader) throws IOException;

	/**
	 * The size in bytes of one entry.
	 */
	public abstract int getEntryType();

	/**
	 * The entry whose range holds cp, or null when cp lies outside the table.
	 */
	public final Object entryAt(int cp) {
		int i = Arrays.binarySearch(positions.cps, cp);
		if (i < 0) {
			i = -i - 2;
		}
		return i >= 0 && i < entries.length ? entries[i] : null;
	}
}
