package com.lanrobex.chart;

import java.io.IOException;

/**
 * A loaded 512-byte page of paragraph properties (a .doc PAPX FKP) and a place in it: its
 * entryCount runs are bounded by entryCount + 1 file offsets (positions), and offsets gives where
 * each run's properties lie in data, in words (0 for none). After moveTo(offset), cursor is the
 * index of the first bound past offset. The parser and the context it reads in are the caller's.
 */
public final class PropertyPage {
	/**
	 * Reads a paragraph run's property operands.
	 */
	public interface Parser {
		TextBlock parse(PropertyBuffer buffer, StoryContext context) throws IOException;

		void parseInto(PropertyBuffer buffer, StoryContext context, DocumentState state) throws IOException;
	}

	public byte[] data = new byte[512];
	public int pageOffset = -1;
	public int entryCount;
	public int[] positions = new int[1];
	public int[] offsets = new int[0];
	public int cursor;
	public final PropertyBuffer buffer = new PropertyBuffer();
	public Parser parser;
	public StoryContext context;

	public final void loadPage(RecordReader source, int offset) throws IOException {
		source.seek(StreamCursor.PositionOrigin.begin, offset);
		for (int i = 0; i < data.length; i++) {
			data[i] = source.readByte();
		}
		pageOffset = offset;
		entryCount = data[511] & 0xFF;
		ByteReader reader = new ByteReader(data);
		positions = new int[entryCount + 1];
		for (int i = 0; i <= entryCount; i++) {
			positions[i] = reader.readInt();
		}
		// each entry is the word offset and 12 bytes of paragraph height
		offsets = new int[entryCount];
		for (int i = 0; i < entryCount; i++) {
			offsets[i] = data[reader.offset + 13 * i] & 0xFF;
		}
		cursor = 0;
	}

	public final void moveTo(int offset) {
		cursor = 0;
		while (cursor <= entryCount && positions[cursor] <= offset) {
			cursor++;
		}
	}
}
