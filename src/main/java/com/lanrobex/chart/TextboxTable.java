package com.lanrobex.chart;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TextboxTable extends IndexedTable {
	/**
	 * The ranges of text marked while reading, each as {start, end}; an open one ends at
	 * Integer.MAX_VALUE.
	 */
	private final List<int[]> marked = new ArrayList<int[]>();

	/**
	 * A marked range starts at cp.
	 */
	public final void markStart(int cp) {
		marked.add(new int[] { cp, Integer.MAX_VALUE });
	}

	/**
	 * The range marked last ends before cp; with none marked, nothing happens.
	 */
	public final void markEnd(int cp) {
		if (!marked.isEmpty()) {
			marked.get(marked.size() - 1)[1] = cp;
		}
	}

	/**
	 * Whether cp lies in a marked range.
	 */
	public final boolean includes(int cp) {
		for (int[] range : marked) {
			if (range[0] <= cp && cp < range[1]) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected final Object readEntry(RecordReader reader) throws IOException {
		return new TextboxEntry(reader);
	}

	public TextboxTable(RecordReader reader, int entryCount) throws IOException {
		super(reader, entryCount);
	}

	public TextboxTable() {

	}
	@Override
	public final int getEntryType() {
		return 0x16;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i != positions.count() - 1; i++) {
			final int cp = positions.positionAt(i);
			sb.append("CP: ").append(cp);
			final TextboxEntry pcd = (TextboxEntry) entryAt(cp);
			// in a broken file pcd can be null
			if (pcd != null) {
				// the last entry is printed with its reuse fields only.
				if(i == positions.count() - 2){
					sb.append(" TXBX: ").append(
							new StringBuffer().append("fReusable: ignored")
							.append(", iNextReuse: " + pcd.nextReuse)
							.append(", cReusable: " + pcd.reusableCount)
							.toString()).append("\n");
				}
				else{	
					sb.append(" TXBX: ").append(pcd.toString()).append("\n");
				}
			}
			else {
				sb.append(" TXBX: ").append(" ").append("\n");
			}
		}
		return sb.toString();
	}
}
