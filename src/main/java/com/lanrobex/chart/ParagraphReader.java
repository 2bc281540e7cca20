package com.lanrobex.chart;

import java.io.IOException;

/**
 * Finds the paragraph run of a character position: seek loads the paragraph property page that
 * holds it and places page on the run, so that page.cursor - 2 is the run's entry and readStart
 * the file offset where the run ends. closed is set when no page holds the position.
 */
public final class ParagraphReader {
	public final PropertyPage page = new PropertyPage();
	public int readStart;
	public boolean closed;
	private final RecordReader stream;
	private final PlcTable mapping;
	private final LineSource lines;

	/**
	 * Pages are read from stream; the table stream and context are for the parser the caller
	 * gives page.
	 */
	public ParagraphReader(RecordReader stream, PlcTable mapping, LineSource lines, ReaderContext context,
			RecordReader table) {
		this.stream = stream;
		this.mapping = mapping;
		this.lines = lines;
	}

	public final void seek(int cp) throws IOException {
		int segment = mapping.findIndex(cp);
		if (segment < 0 || segment >= mapping.entries.length) {
			throw new ParseException3("No piece holds CP " + cp);
		}
		CharacterRun entry = mapping.entries[segment];
		int offset = entry.fileOffset + (entry.wide ? 2 : 1) * (cp - mapping.cpBoundaries[segment]);
		int index = lines.indexOf(offset);
		closed = index == -1;
		if (closed) {
			return;
		}
		int pageOffset = lines.pageTable.get(index);
		if (page.pageOffset != pageOffset) {
			page.loadPage(stream, pageOffset);
		}
		page.moveTo(offset);
		readStart = page.positions[page.cursor];
		page.moveTo(readStart);
	}
}
