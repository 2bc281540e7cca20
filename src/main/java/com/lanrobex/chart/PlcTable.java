package com.lanrobex.chart;

import java.io.IOException;
import java.util.Arrays;

public final class PlcTable {

	public int[] cpBoundaries;
	public PieceDescriptor[] entries;

	public PlcTable(RecordReader reader) throws IOException {
		// each entry takes a 4-byte boundary plus an 8-byte descriptor; one extra boundary ends the table.
		final int byteCount = reader.readInt();
		final int entryCount = byteCount < 4 ? 0 : (byteCount - 4) / 12;
		if (entryCount <= 0) {
			throw new InvalidFormatException();
		}
		entries = new PieceDescriptor[entryCount];
		cpBoundaries = new int[entryCount + 1];
		for (int i = 0; i != cpBoundaries.length; i++) {
			cpBoundaries[i] = reader.readInt();
		}
		for (int i = 0; i != entries.length; i++) {
			entries[i] = new PieceDescriptor(reader);
		}
	}

	public PlcTable() {
		
	}
	
	/**
	 * searches the entry in <code>cpBoundaries</code> that contains the
	 * character position.
	 * 
	 * @param cp
	 *            a character position
	 * @return an index to the entry that contains the character or -1 if the given
	 *         character position lies before the first boundary
	 */
	public final int findIndex(int cp) {
		int ret = Arrays.binarySearch(cpBoundaries, cp);
		if (ret < 0) {
			ret = -ret - 2;
		}
		return ret;
	}
}
