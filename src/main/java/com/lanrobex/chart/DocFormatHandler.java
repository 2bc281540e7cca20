package com.lanrobex.chart;

import android.util.SparseIntArray;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads Word 97-2003 documents (.doc): compound files whose WordDocument stream holds the text and
 * its character property pages, and whose table stream (0Table or 1Table, as the File Information
 * Block says) the piece table and the bin tables of those pages. The main text is walked with the
 * engine's .doc readers (CharacterIterator over PlcTable and the bin tables) and written run by run
 * through TextRunWriter with each run's character properties: paragraph marks and cell ends end
 * paragraphs, a field's code goes into its field and its result into the text, and a picture
 * character brings in the picture of the Data stream. Each paragraph takes the properties of its
 * PAPX (PapxParser); a table row's end mark is no paragraph of the engine's text, but ends the
 * row, and its cells' widths and borders go over their text (see startParagraph). The font table
 * gives the runs' fonts their names. The style sheet (StyleSheetReader) gives the document its
 * styles, each with the formatting of the styles it is based on under its own, and the runs' and
 * paragraphs' style indices their styles.
 */
public final class DocFormatHandler extends FormatHandler {
	private static final long SIGNATURE = 0xD0CF11E0A1B11AE1L;

	/**
	 * The FIB's fields: flags (fWhichTblStm 0x0200, fEncrypted 0x0100), ccpText, and the offsets
	 * and sizes in the table stream of the style sheet (Stsh), of the CHPX and PAPX bin tables, of
	 * the font table (SttbfFfn), of the piece table (Clx) and of the lists (PlfLst) and their
	 * overrides (PlfLfo).
	 */
	private static final int FIB_NFIB = 0x02, FIB_FLAGS = 0x0A, FIB_CCP_TEXT = 0x4C, FIB_STYLES = 0xA2, FIB_CHPX = 0xFA,
			FIB_PAPX = 0x102, FIB_FONTS = 0x112, FIB_CLX = 0x1A2, FIB_LISTS = 0x2E2, FIB_LIST_OVERRIDES = 0x2EA;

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
		readFonts(fib, tableReader, document, builder.getRegistry());
		readLists(fib, tableReader, document, builder.getRegistry());
		readStyles(fib, tableReader, document);
		document.fontTable = new CharacterIterator(new RecordReader(main), document, pieces(fib, tableReader),
				bins(fib, FIB_CHPX, tableReader), bins(fib, FIB_PAPX, tableReader), tableReader);
		StoryContext story = new StoryContext();
		story.reader = document;
		document.fontTable.paragraphReader.page.parser = new PapxParser();
		document.fontTable.paragraphReader.page.context = story;

		TextRunWriter runs = new TextRunWriter(document, 0);
		runs.writer = new ContentWriter2(builder.getRegistry(), 0);
		runs.output = runs.writer.sink();
		builder.startPart(0);
		CharacterIterator text = document.fontTable;
		text.seek(0);
		ParagraphProps run = null;
		List<Integer> cells = new ArrayList<Integer>();
		boolean paragraphStarts = true;
		for (int cp = 0; cp < length; cp++) {
			if (cp % 512 == 0) {
				checkInterrupted();
				progress.onProgress((int) (1000L * cp / length));
			}
			if (paragraphStarts) {
				startParagraph(text, cp, runs, cells);
				paragraphStarts = false;
			}
			boolean runEnds = !text.hasPendingPosition();
			text.syncLine();
			if (run == null || runEnds) {
				if (run != null) {
					runs.endParagraph(run);
				}
				run = text.getRange(story);
			}
			char c = text.readChar();
			if ((c == '\r' || c == 0x07) && !runs.capturing) {
				endParagraph(text, cp, run, runs, c, cells);
				paragraphStarts = true;
			} else {
				writeChar(c, run, runs);
			}
		}
		if (run != null) {
			runs.endParagraph(run);
		}
		if (!cells.isEmpty()) {
			runs.output.endTable();
		}
		builder.append(runs.writer.text, 0, runs.writer.text.length());
		builder.endPart(0);
		progress.onProgress(1000);
	}

	/**
	 * A paragraph at cp in a table begins the table when none is open, one out of a table ends the
	 * open one. cells holds, while a table is open, where its open row starts and where its cells
	 * ended in the engine's text.
	 */
	private static void startParagraph(CharacterIterator text, int cp, TextRunWriter runs, List<Integer> cells)
			throws Exception {
		ParagraphReader paragraphs = text.paragraphReader;
		paragraphs.seek(cp);
		boolean inTable = !paragraphs.closed && text.readTextBlock().inTable;
		if (inTable && cells.isEmpty()) {
			runs.output.beginTable();
			cells.add(runs.writer.text.length());
		} else if (!inTable && !cells.isEmpty()) {
			runs.output.endTable();
			cells.clear();
		}
	}

	/**
	 * The paragraph mark or cell end (c) at cp ends its paragraph with the properties of its PAPX,
	 * and a cell end of the outermost table its cell, unless it ends a table row: that ends the
	 * row, whose cells take their properties.
	 */
	private static void endParagraph(CharacterIterator text, int cp, ParagraphProps run, TextRunWriter runs, char c,
			List<Integer> cells) throws Exception {
		ParagraphReader paragraphs = text.paragraphReader;
		paragraphs.seek(cp);
		TextBlock paragraph = paragraphs.closed ? null : text.readTextBlock();
		if (paragraph != null && paragraph.rowEnd) {
			if (paragraph.depth <= 1 && !cells.isEmpty()) {
				for (int i = 0; paragraph.cells != null && i < paragraph.cells.length && i + 1 < cells.size(); i++) {
					runs.writer.text.applyProperties(cells.get(i), cells.get(i + 1) - cells.get(i), paragraph.cells[i]);
				}
				runs.output.endRow();
				cells.clear();
				cells.add(runs.writer.text.length());
			}
			return;
		}
		runs.writeChar('\n');
		runs.endParagraph(run);
		if (paragraph != null) {
			runs.output.setParagraphProperties(paragraph.properties);
		}
		runs.output.endParagraph();
		if (c == 0x07 && !cells.isEmpty()) {
			runs.output.endCell();
			cells.add(runs.writer.text.length());
		}
	}

	/**
	 * Writes a character of the text as the engine's text has it: breaks become the engine's break
	 * characters, field marks open, separate and close fields, and a picture mark brings in its
	 * picture; inside a field's code other marks are dropped.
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
		case 0x0B:
		case 0x0C:
		case 0x0E:
			// a break is a run of its own, as BodyConverter writes one
			runs.endParagraph(run);
			runs.writeText(c == 0x0B ? "\ue002" : c == 0x0C ? "\ue000" : "\ue001", run);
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

	/**
	 * Reads the font table (SttbfFfn: a count, then each FFN as its size less one, 39 bytes of
	 * pitch, weight, charset, panose and signature, and its name as null-ended UTF-16) into the
	 * document's fonts, so a run's font index (ftc) finds its font.
	 */
	private static void readFonts(RecordReader fib, RecordReader table, ReaderContext document, PartRegistry registry)
			throws Exception {
		int offset = at(fib, FIB_FONTS).readInt();
		if (fib.readInt() == 0) {
			return;
		}
		int count = at(table, offset).readUnsignedShort();
		table.readUnsignedShort();
		for (int ftc = 0; ftc < count; ftc++) {
			int next = table.offset + 1 + table.readUnsignedByte();
			table.seek(StreamCursor.PositionOrigin.current, 39);
			StringBuilder name = new StringBuilder();
			for (char c; table.offset + 2 <= next && (c = (char) table.readUnsignedShort()) != 0;) {
				name.append(c);
			}
			String font = name.toString();
			if (!registry.fonts.contains(font)) {
				registry.fonts.add(font);
			}
			document.fontIds.put(ftc, registry.fonts.indexOf(font));
			table.seek(StreamCursor.PositionOrigin.begin, next);
		}
	}

	/**
	 * Reads the lists into the document as NumberingEdit makes one: each list (LSTF: its id, then
	 * 24 bytes) with its levels (LVL, nine or, for a simple list, one; each a 28-byte LVLF with the
	 * first number, the number format (nfc, 23 a bullet, 255 none), and the sizes of the paragraph
	 * and character sprms that follow it, then its text) becomes a NumberingStyle part of its first
	 * level unless that numbers nothing, and each list override (LFO, 16 bytes, naming its list by id) a NumberingProperties
	 * part naming that style, which the paragraphs' list index (ilfo, from 1) finds.
	 */
	private static void readLists(RecordReader fib, RecordReader table, ReaderContext document, PartRegistry registry)
			throws Exception {
		int lists = at(fib, FIB_LISTS).readInt();
		int overrides = at(fib, FIB_LIST_OVERRIDES).readInt();
		if (lists == 0 || overrides == 0) {
			return;
		}
		int count = at(table, lists).readShort();
		int[] ids = new int[count];
		boolean[] simple = new boolean[count];
		for (int i = 0; i < count; i++) {
			ids[i] = table.readInt();
			table.seek(StreamCursor.PositionOrigin.current, 22);
			simple[i] = (table.readUnsignedByte() & 1) != 0;
			table.readUnsignedByte();
		}
		SparseIntArray styles = new SparseIntArray();
		for (int i = 0; i < count; i++) {
			for (int level = 0; level < (simple[i] ? 1 : 9); level++) {
				int start = table.readInt();
				int nfc = table.readUnsignedByte();
				table.seek(StreamCursor.PositionOrigin.current, 19);
				int chpx = table.readUnsignedByte();
				int papx = table.readUnsignedByte();
				table.seek(StreamCursor.PositionOrigin.current, 2 + chpx + papx);
				table.seek(StreamCursor.PositionOrigin.current, 2 * table.readUnsignedShort());
				if (level == 0 && nfc != 255) {
					styles.put(ids[i], registry.addPart(new NumberingStyle(nfc, (short) start)));
				}
			}
		}
		int overrideCount = at(table, overrides).readInt();
		for (int ilfo = 1; ilfo <= overrideCount; ilfo++) {
			int style = styles.get(table.readInt(), -1);
			table.seek(StreamCursor.PositionOrigin.current, 12);
			if (style >= 0) {
				NumberingProperties list = new NumberingProperties();
				list.set(800, Angle.valueOf(style));
				document.listIds.put(ilfo, registry.addPart(list));
			}
		}
	}

	/**
	 * Reads the style sheet into the document's styles and the file's style indices (istd) into
	 * the ids the document gives them, then gives each style its base's formatting under its own.
	 */
	private static void readStyles(RecordReader fib, RecordReader table, ReaderContext document) throws Exception {
		int offset = at(fib, FIB_STYLES).readInt();
		if (fib.readInt() == 0) {
			return;
		}
		StyleSheetReader sheet = new StyleSheetReader();
		sheet.load(at(table, offset), document.dataStream, document);
		for (int i = 0; i < sheet.indexToId.size(); i++) {
			document.styleIds.put(sheet.indexToId.keyAt(i), sheet.indexToId.valueAt(i));
		}
		Set<Style> done = new HashSet<Style>();
		for (int i = 0; i < sheet.storiesById.size(); i++) {
			inherit(document.styles(), sheet.storiesById.valueAt(i), done);
		}
	}

	/**
	 * Puts the formatting of the style style is based on (once it has its own base's) under that
	 * of style: the run and paragraph properties of a paragraph style, the run properties of a
	 * character style.
	 */
	private static void inherit(ChartSettings2.Styles styles, Style style, Set<Style> done) {
		Style base = styles.getStyle(style.baseStyle);
		if (base == null || !done.add(style)) {
			return;
		}
		inherit(styles, base, done);
		if (style instanceof ParagraphStyle && base instanceof ParagraphStyle) {
			ParagraphStyle paragraph = (ParagraphStyle) style;
			paragraph.setParagraphProperties(under(base.getProperties(), paragraph.paragraphProperties));
			paragraph.setRunProperties(under(((ParagraphStyle) base).runProperties, paragraph.runProperties));
		} else if (style instanceof StoryContext) {
			((StoryContext) style).setParagraphProperties(under(base.getProperties(), style.getProperties()));
		}
	}

	private static LinkTarget under(LinkTarget base, LinkTarget own) {
		if (base == null) {
			return own;
		}
		LinkTarget all = base.copy();
		if (own != null) {
			own.copyTo(all);
		}
		return all;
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
