package com.lanrobex.chart;

import java.io.IOException;

/**
 * A textbox entry (FTXBXS, 22 bytes). The table's last entry is a reuse entry, whose first two
 * fields are the next reusable textbox and the count of reusable ones.
 */
public final class TextboxEntry {
	public final int nextReuse;
	public final int reusableCount;
	private final short reusable;
	private final int lid;
	private final int undoId;

	public TextboxEntry(RecordReader reader) throws IOException {
		nextReuse = reader.readInt();
		reusableCount = reader.readInt();
		reusable = reader.readShort();
		reader.readInt(); // itxbxsDest, unused
		lid = reader.readInt();
		undoId = reader.readInt();
	}

	@Override
	public final String toString() {
		return "cTxbx: " + nextReuse + ", cTxbxEdit: " + reusableCount + ", fReusable: " + reusable
				+ ", lid: " + lid + ", txidUndo: " + undoId;
	}
}
