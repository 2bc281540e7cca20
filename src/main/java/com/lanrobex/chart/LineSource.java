package com.lanrobex.chart;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A .doc bin table (PlcBte): the file offsets that bound the property pages' ranges (cpTable, one
 * more than the pages), and the file offset of each page (pageTable).
 */
public final class LineSource {
	public final List<Integer> cpTable = new ArrayList<Integer>();
	public final List<Integer> pageTable = new ArrayList<Integer>();

	/**
	 * Reads a table of byteCount bytes: n + 1 offsets, then n page numbers of 512-byte pages.
	 */
	public LineSource(RecordReader reader, int byteCount) throws IOException {
		int count = (byteCount - 4) / 8;
		for (int i = 0; i <= count; i++) {
			cpTable.add(reader.readInt());
		}
		for (int i = 0; i < count; i++) {
			pageTable.add((reader.readInt() & 0x3FFFFF) * 512);
		}
	}

	/**
	 * The index of the page whose range holds offset, or -1 when no page's does.
	 */
	public final int indexOf(int offset) {
		int index = -1;
		for (int i = 0; i < cpTable.size() - 1 && cpTable.get(i) <= offset; i++) {
			index = i;
		}
		return index >= 0 && offset < cpTable.get(cpTable.size() - 1) ? index : -1;
	}
}
