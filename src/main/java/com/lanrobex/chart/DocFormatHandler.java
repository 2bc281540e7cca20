package com.lanrobex.chart;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Reads Word 97-2003 documents (.doc): compound files whose WordDocument stream holds the text and
 * its character property pages, and whose table stream (0Table or 1Table, as the File Information
 * Block says) the piece table and the bin tables of those pages. The main text is walked with the
 * engine's .doc readers (CharacterIterator over PlcTable and the bin tables) and written run by run
 * through TextRunWriter with each run's character properties: paragraph marks and cell ends end
 * paragraphs, a field's code goes into its field and its result into the text, and a picture
 * character brings in the picture of the Data stream. Styles and paragraph properties are not read
 * yet.
 */
public final class DocFormatHandler extends FormatHandler {
	private static final long SIGNATURE = 0xD0CF11E0A1B11AE1L;

	/**
	 * The FIB's fields: flags (fWhichTblStm 0x0200, fEncrypted 0x0100), ccpText, and the offsets
	 * and sizes in the table stream of the CHPX and PAPX bin tables and of the piece table (Clx).
	 */
	private static final int FIB_NFIB = 0x02, FIB_FLAGS = 0x0A, FIB_CCP_TEXT = 0x4C, FIB_CHPX = 0xFA,
			FIB_PAPX = 0x102, FIB_CLX = 0x1A2;

	/**
	 * Whether file starts with the compound file signature.
	 */
	@Override
	public final boolean accepts(File file) throws Exception {
		super.accepts(file);
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			return file.length() >= 8 && in.readLong() == SIGNATURE;
		} finally {
			in.close();
		}
	}

	/**
	 * A file without a WordDocument stream, of a Word older than 97, or encrypted is unsupported.
	 * Progress is the share of the main text read.
	 */
	@Override
	public final void load(FileStorage storage, DocumentBuilder builder, ProgressCallback progress) throws Exception {
		byte[] data = EncryptionChecker.readAll(new FileInputStream(file));
		byte[] main = EncryptionChecker.readStream(data, "WordDocument");
		RecordReader fib = main == null || main.length < FIB_CLX + 8 ? null : new RecordReader(main);
		if (fib == null || at(fib, FIB_NFIB).readUnsignedShort() < 0xC1
				|| (at(fib, FIB_FLAGS).readUnsignedShort() & 0x0100) != 0) {
			throw new RuntimeException(new UnsupportedDocumentException("no Word 97-2003 text: " + file.getName()));
		}
		int flags = at(fib, FIB_FLAGS).readUnsignedShort();
		int length = at(fib, FIB_CCP_TEXT).readInt();
		byte[] table = EncryptionChecker.readStream(data, (flags & 0x0200) != 0 ? "1Table" : "0Table");
		RecordReader tableReader = new RecordReader(table);
		ReaderContext document = new ReaderContext();
		byte[] pictures = EncryptionChecker.readStream(data, "Data");
		document.dataStream = pictures == null ? null : new RecordReader(pictures);
		document.pictures = builder.getRegistry();
		document.fontTable = new CharacterIterator(new RecordReader(main), document, pieces(fib, tableReader),
				bins(fib, FIB_CHPX, tableReader), bins(fib, FIB_PAPX, tableReader), tableReader);
		StoryContext story = new StoryContext();
		story.reader = document;

		TextRunWriter runs = new TextRunWriter(document, 0);
		runs.writer = new ContentWriter2(builder.getRegistry(), 0);
		runs.output = runs.writer.sink();
		builder.startPart(0);
		CharacterIterator text = document.fontTable;
		text.seek(0);
		ParagraphProps run = null;
		for (int cp = 0; cp < length; cp++) {
			if (cp % 512 == 0) {
				checkInterrupted();
				progress.onProgress((int) (1000L * cp / length));
			}
			boolean runEnds = !text.hasPendingPosition();
			text.syncLine();
			if (run == null || runEnds) {
				if (run != null) {
					runs.endParagraph(run);
				}
				run = text.getRange(story);
			}
			writeChar(text.readChar(), run, runs);
		}
		if (run != null) {
			runs.endParagraph(run);
		}
		builder.append(runs.writer.text, 0, runs.writer.text.length());
		builder.endPart(0);
		progress.onProgress(1000);
	}

	/**
	 * Writes a character of the text as the engine's text has it: a paragraph mark or cell end
	 * ends a paragraph, breaks become the engine's break characters, field marks open, separate and
	 * close fields, and a picture mark brings in its picture; inside a field's code other marks are
	 * dropped.
	 */
	private static void writeChar(char c, ParagraphProps run, TextRunWriter runs) throws Exception {
		switch (c) {
		case 0x13:
			runs.endParagraph(run);
			runs.fieldStack.push(new FieldState());
			runs.capturing = true;
			return;
		case 0x14:
			if (!runs.fieldStack.empty() && !runs.fieldStack.peek().complete) {
				runs.endField(run);
			}
			return;
		case 0x15:
			if (!runs.fieldStack.empty()) {
				if (!runs.fieldStack.peek().complete) {
					runs.endField(run);
				}
				runs.endParagraph(run);
				runs.output.endField();
				runs.fieldStack.pop();
				runs.capturing = !runs.fieldStack.empty() && !runs.fieldStack.peek().complete;
			}
			return;
		default:
		}
		if (runs.capturing) {
			if (c >= 0x20) {
				runs.writeChar(c);
			}
			return;
		}
		switch (c) {
		case '\r':
		case 0x07:
			runs.writeChar('\n');
			break;
		case 0x0B:
			runs.writeChar('\ue002');
			break;
		case 0x0C:
			runs.writeChar('\ue000');
			break;
		case 0x0E:
			runs.writeChar('\ue001');
			break;
		case 0x1E:
			runs.writeChar('\u2011');
			break;
		case 0x1F:
			runs.writeChar('\ue009');
			break;
		case 0x01:
			runs.endParagraph(run);
			runs.writeImageRef(run);
			break;
		default:
			if (c >= 0x20 || c == '\t') {
				runs.writeChar(c);
			}
		}
	}

	private static RecordReader at(RecordReader reader, int offset) {
		reader.seek(StreamCursor.PositionOrigin.begin, offset);
		return reader;
	}

	/**
	 * The piece table: the Clx's Pcdt, after the property modifiers (Prc) before it.
	 */
	private static PlcTable pieces(RecordReader fib, RecordReader table) throws Exception {
		at(table, at(fib, FIB_CLX).readInt());
		while (table.readByte() == 1) {
			table.seek(StreamCursor.PositionOrigin.current, table.readUnsignedShort());
		}
		return new PlcTable(table);
	}

	private static LineSource bins(RecordReader fib, int field, RecordReader table) throws Exception {
		int offset = at(fib, field).readInt();
		int size = fib.readInt();
		return new LineSource(at(table, offset), size);
	}
}
