package com.lanrobex.chart;

import java.io.IOException;

/**
 * A loaded 512-byte page of character properties (a .doc CHPX FKP) and a place in it: the page's
 * runCount runs are bounded by runCount + 1 file offsets (positions), and runOffsets gives where
 * each run's properties lie in the page, in words (0 for none). After moveTo(offset), runIndex is
 * the index of the first bound past offset.
 */
public final class CursorState {
	public byte[] page = new byte[512];
	/**
	 * File offset of the loaded page; -1 before any.
	 */
	public int pageOffset = -1;
	public int runCount;
	public int[] positions = new int[1];
	public int[] runOffsets = new int[0];
	public int runIndex;
	public final PropertyBuffer buffer = new PropertyBuffer();
	public final ParagraphPropsReader parser;

	public CursorState(ReaderContext context) {
		parser = new ParagraphPropsReader(context);
	}

	public final void loadPage(RecordReader source, int offset) throws IOException {
		source.seek(StreamCursor.PositionOrigin.begin, offset);
		for (int i = 0; i < page.length; i++) {
			page[i] = source.readByte();
		}
		pageOffset = offset;
		runCount = page[511] & 0xFF;
		ByteReader reader = new ByteReader(page);
		positions = new int[runCount + 1];
		for (int i = 0; i <= runCount; i++) {
			positions[i] = reader.readInt();
		}
		runOffsets = new int[runCount];
		for (int i = 0; i < runCount; i++) {
			runOffsets[i] = reader.readUnsignedByte();
		}
		// the cursor stands at the page's first bound, as moveTo(positions[0]) places it
		runIndex = 1;
	}

	public final void moveTo(int offset) {
		runIndex = 1;
		while (runIndex <= runCount && positions[runIndex] <= offset) {
			runIndex++;
		}
	}
}
