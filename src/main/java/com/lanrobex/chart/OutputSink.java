package com.lanrobex.chart;

import java.nio.CharBuffer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Writes converted text with its properties to the end of a TextSource. Text is written without
 * properties; a run's properties go over all that was written since the last run ended, whether
 * they come before or after the text; paragraph properties go over the paragraph when it ends, a field's over its text from the start
 * to the end, a bookmark's from beginAnnotation to endAnnotation. A table's, row's and cell's
 * properties go over their text when the outermost table ends, the table's first (all but its
 * style, key 0, which over the text would be the runs' character style), then its rows',
 * then their cells', so a nested table's text keeps its own over those of the cell around it.
 * The outermost table's text is marked at once with a number for the table (TABLE_MARK), for each
 * row (ROW_MARK) and for each cell (CELL_MARK), unique in the text, so that the layout finds its
 * cells side by side; a row or cell runs from the end of the one before to its end call.
 */
public class OutputSink {
	private final TextSource text;
	private int runStart;
	private CharacterProperties runProperties;
	private int paragraphStart;
	private ParagraphProperties paragraphProperties;
	private final Deque<Integer> fieldStarts = new ArrayDeque<Integer>();
	private final Deque<ChunkProperties> fields = new ArrayDeque<ChunkProperties>();
	private final Map<AnnotationProperties, Integer> annotations = new IdentityHashMap<AnnotationProperties, Integer>();
	private static final LinkTarget NONE = new LinkTarget();
	private final Deque<Integer> tableStarts = new ArrayDeque<Integer>();
	private final Deque<LinkTarget> tableProperties = new ArrayDeque<LinkTarget>();
	/** What each open entry is: TABLE, ROW or CELL. */
	private final Deque<Integer> tableKinds = new ArrayDeque<Integer>();
	private static final int TABLE = 0, ROW = 1, CELL = 2;
	/**
	 * The ended tables, rows and cells of the outermost open table, each as its start, its length
	 * and its properties, the last ended first.
	 */
	private final Deque<Object[]> tableParts = new ArrayDeque<Object[]>();
	public static final int TABLE_MARK = 1019, ROW_MARK = 1126, CELL_MARK = 500;
	private int tables;
	private int marks;
	private int rowStart, cellStart;

	public OutputSink(TextSource text) {
		this.text = text;
	}

	public void write(String s) {
		int start = text.length();
		text.insertText(start, s);
		text.clearSpans(start, s.length());
		text.clearProperties(start, s.length());
	}

	public void write(CharBuffer chars) {
		write(chars.toString());
	}

	public void beginRun(CharacterProperties properties) {
		runProperties = properties;
	}

	public void endRun() {
		int end = text.length();
		if (runProperties != null && end > runStart) {
			text.applyProperties(runStart, end - runStart, runProperties);
		}
		runStart = end;
		runProperties = null;
	}

	public void setParagraphProperties(ParagraphProperties properties) {
		paragraphProperties = properties;
	}

	public void endParagraph() {
		int end = text.length();
		if (paragraphProperties != null && end > paragraphStart) {
			text.applyParagraphProperties(paragraphStart, end - paragraphStart, paragraphProperties);
		}
		paragraphStart = end;
		paragraphProperties = null;
	}

	/**
	 * A field starts here with its properties (its code under 700).
	 */
	public void writeField(ChunkProperties properties) {
		fields.push(properties);
		fieldStarts.push(text.length());
	}

	/**
	 * The innermost open field ends here.
	 */
	public void endField() {
		int start = fieldStarts.pop();
		text.applyProperties(start, text.length() - start, fields.pop());
	}

	public void beginAnnotation(AnnotationProperties properties) {
		annotations.put(properties, text.length());
	}

	/**
	 * Ends the annotation begun with the same properties; one never begun is ignored.
	 */
	public void endAnnotation(AnnotationProperties properties) {
		Integer start = annotations.remove(properties);
		if (start != null) {
			text.applyProperties(start, text.length() - start, properties);
		}
	}

	public void beginTable() {
		if (tables++ == 0) {
			rowStart = cellStart = text.length();
		}
		begin(TABLE, null);
	}

	/**
	 * The properties of the innermost open table; they are read when it ends.
	 */
	public void setTableProperties(TableCellProperties properties) {
		tableProperties.pop();
		tableProperties.push(properties);
	}

	public void endTable() {
		while (tableKinds.peek() != TABLE) {
			end(tableKinds.peek());
		}
		end(TABLE);
		if (--tables == 0) {
			mark(TABLE_MARK, (Integer) tableParts.peek()[0]);
		}
		if (tableStarts.isEmpty()) {
			while (!tableParts.isEmpty()) {
				Object[] part = tableParts.pop();
				if (part[2] != null) {
					text.applyProperties((Integer) part[0], (Integer) part[1], (LinkTarget) part[2]);
				}
			}
		}
	}

	public void beginRow(TableRowProperties properties) {
		begin(ROW, properties);
	}

	public void endRow() {
		end(ROW);
		if (tables == 1) {
			mark(ROW_MARK, rowStart);
			rowStart = cellStart = text.length();
		}
	}

	public void beginCell(CellProperties properties) {
		begin(CELL, properties);
	}

	public void endCell() {
		end(CELL);
		if (tables == 1) {
			mark(CELL_MARK, cellStart);
			cellStart = text.length();
		}
	}

	/**
	 * Marks [start, end of the text) under key with a number of its own.
	 */
	private void mark(int key, int start) {
		LinkTarget mark = new LinkTarget();
		mark.set(key, Angle.valueOf(++marks));
		text.applyProperties(start, text.length() - start, mark);
	}

	private void begin(int kind, LinkTarget properties) {
		tableKinds.push(kind);
		tableStarts.push(text.length());
		tableProperties.push(properties == null ? NONE : properties);
	}

	/**
	 * Ends the innermost open entry when it is of kind. BodyConverter begins a row or cell only
	 * when it has properties but ends each, so an end that finds no entry of its kind open is
	 * ignored and a table's end ends what is still open inside it.
	 */
	private void end(int kind) {
		if (tableKinds.isEmpty() || tableKinds.peek() != kind) {
			return;
		}
		tableKinds.pop();
		int start = tableStarts.pop();
		LinkTarget properties = tableProperties.pop();
		if (kind == TABLE && properties.get(0) != null) {
			properties = properties.copy();
			properties.remove(0);
		}
		tableParts.push(new Object[] { start, text.length() - start, properties == NONE ? null : properties });
	}
}
