package com.lanrobex.chart;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Walks character positions segment by segment. segment indexes index.entries and
 * index.cpBoundaries. position, segmentStart and segmentEnd are file offsets, with two bytes per
 * character in unicode segments.
 */
public final class PositionIterator {

	protected int currentIndex;
	protected int segment;
	protected int segmentEnd;
	protected int segmentStart;
	protected int position;
	protected CursorState cursor;
	protected boolean atEnd;
	protected RecordReader source;
	protected PlcTable index;
	protected LineSource mapper;

	public PositionIterator(RecordReader recordReader, PlcTable plc,
			LineSource linesource, ReaderContext context) {
		this.source = recordReader;
		this.index = plc;
		this.mapper = linesource;
		this.cursor = new CursorState(context);
	}

	private void seekAndLoad(int cp) throws IOException {
		currentIndex = mapper.indexOf(cp);

		// No page covers this position; the cursor is left as it was and callers check atEnd.
		if (currentIndex == -1) {
			atEnd = true;
			return;
		}
		atEnd = false;
		int fileOffset = mapper.pageTable.get(currentIndex);
		// The page is reread only when it differs from the loaded one.
		if (cursor.pageOffset != fileOffset) {
			cursor.loadPage(source, fileOffset);
			// the index must lie before the last entry of the cp table
			if (currentIndex >= mapper.cpTable.size() - 1) {
				throw new AssertionError();
			}
		}
		cursor.moveTo(cp);
	}

	/**
	 * Text no page covers (atEnd) or a zero data offset has no stored properties and yields a
	 * default ParagraphProps. Otherwise the first byte at the offset is the data length, and the
	 * data follows it.
	 */
	public final ParagraphProps readRecord(StoryContext context)
			throws IOException {
		if (atEnd) {
			return new ParagraphProps();
		}
		CursorState state = cursor;
		Assert.assertTrue(state.runIndex - 1 <= state.runCount);
		// offset of the property data in the page, stored in words
		int dataOffset = (short) (state.runOffsets[state.runIndex - 2] * 2);
		ParagraphProps props;
		if (dataOffset != 0) {
			short length = (short) (state.page[dataOffset] & 0xff);
			PropertyBuffer buffer = state.buffer;
			byte[] data = state.page;
			dataOffset++;
			buffer.load(data, dataOffset, length);
			props = state.parser.readParagraph(state.buffer, context);
		} else {
			props = new ParagraphProps();
		}
		return props;
	}

	public final void advance() throws IOException {
		// do we need to load a new line
		if (position == segmentEnd) {
			do {
				// no segment left to advance to
				if (segment + 1 >= index.entries.length) {
					throw new ParseException3();
				}

				// advance to the next line
				segment += 1;
				// read the char pos line description for this line
				CharacterRun entry = index.entries[segment];
				int scale;
				if (!(entry.wide)) {
					scale = 1;
				} else {
					scale = 2;
				}
				// calculate the length of the segment
				int length = index.cpBoundaries[segment + 1]
						- index.cpBoundaries[segment];
				// find out the real offset to seek to
				segmentStart = entry.fileOffset;
				// For a unicode segment at file offset 2048 with boundaries 10 and 25: length 15,
				// so segmentEnd is 2048 + 30 = 2078.
				segmentEnd = segmentStart + (scale * length);

				// read cp positions from the new line
				seekAndLoad(segmentStart);
				position = segmentStart;
				// do seek and read until we get a line that has positions.
			} while (atEnd && segment + 1 <= index.entries.length);
		}

		// skip the position check once past the last segment
		if (segment + 1 <= index.entries.length) {
			// check if we need to advance to the next line.
			if (cursor.positions[cursor.runCount] <= position) {
				// Past the last run boundary of this page, the next page must begin exactly at the
				// current position.
				currentIndex += 1;
				// past the last page no page covers the rest of the segment
				if (currentIndex >= mapper.pageTable.size()) {
					atEnd = true;
					position = segmentEnd;
					return;
				}
				cursor.loadPage(source, mapper.pageTable.get(currentIndex));
				if (cursor.positions[0] != position) {
					throw new AssertionError();
				}
			}
			// the position represented by where the read finished
			Assert.assertTrue((int)cursor.runIndex <= (int)cursor.runCount);
			// The next run boundary becomes the new position, but never beyond segmentEnd.
			int newPosition = cursor.positions[cursor.runIndex];

			// the position must not go past the end of the
			// current segment, so it is clamped to the segment end.
			if (newPosition > segmentEnd) {
				// set the cursor to the current position.
				cursor.moveTo(newPosition);
				position = segmentEnd;
			} else {
				// set the cursor to the current position.
				cursor.moveTo(newPosition);
				position = newPosition;
			}
		}
	}

	/**
	 * Places the iterator at a character position. A non-unicode segment at offset 4096 spanning
	 * 100..160 puts character 130 at 4126, with segmentEnd 4156. The same segment in unicode gives
	 * 4156 and 4216.
	 */
	public final void seek(int cp) throws IOException {
		// get the segment containing the char at the cp
		segment = index.findIndex(cp);
		if (segment < 0 || segment >= index.entries.length) {
			throw new ParseException3();
		}
		// read the char pos line description for this line
		CharacterRun entry = index.entries[segment];
		// if the line uses one byte characters then
		// multiply the length by one
		int scale;
		if (!(entry.wide)) {
			scale = 1;
		} else {
			scale = 2;
		}

		// calculate the number of characters represented by the line.
		// May be multiplied by 2 later.
		int length = index.cpBoundaries[segment + 1]
				- index.cpBoundaries[segment];

		// find out the real offset to seek to
		position = entry.fileOffset
				+ (scale * (cp - index.cpBoundaries[segment]));
		segmentStart = entry.fileOffset;
		segmentEnd = segmentStart + (scale * length);

		// read cp positions from the new line
		seekAndLoad(position);
		cursor.moveTo(position);
	}

}
