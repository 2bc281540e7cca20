package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * A table as laid out, an item of DrawerParams beside its paragraphs: the rows of the outermost
 * table that starts at a position (as OutputSink marks them) one below the other, each row's cells
 * side by side at their widths, each cell's paragraphs laid out by DrawerParams at the cell's
 * width (a cell without a width of its own at the grid columns it spans), and each cell's shading
 * and borders around it, as tall as its row, a cell that continues a vertical merge (vMerge) with
 * no line between it and the one above. The paragraphs keep the document's offsets and x, as a
 * paragraph beside the table has them. A table nested in a cell stands as the cell's paragraphs.
 */
public final class TableLayout extends TableItem {
	/**
	 * Room left and right of a cell's text, in twips (Word's default cell margin).
	 */
	private static final int MARGIN = 108;

	private final List<List<Cell>> rows = new ArrayList<List<Cell>>();
	final List<ParagraphLayout> paragraphs = new ArrayList<ParagraphLayout>();

	/**
	 * A cell: its paragraphs (as the text holds them, then laid out), the text's properties at its
	 * start, and its bounds, x from the document's left and y from the table's top.
	 */
	private static final class Cell {
		final List<ParagraphProperties2> styles = new ArrayList<ParagraphProperties2>();
		final List<ParagraphLayout> paragraphs = new ArrayList<ParagraphLayout>();
		final LinkTarget properties;
		final Rect bounds = new Rect();
		CellBorders.Line[] borders;
		/** The first grid column it spans. */
		int column;

		Cell(LinkTarget properties) {
			this.properties = properties;
		}
	}

	/**
	 * Lays out the table that starts at start, its top at offset, in a column width wide.
	 */
	TableLayout(DrawerParams layout, int start, int offset, int width, Content doc, ImageLoader2 imageLoader) {
		this.offset = offset;
		TextSource text = doc.getTextSource();
		int table = mark(text, start, OutputSink.TABLE_MARK);
		int row = 0, cell = 0;
		for (int pos = start; pos < doc.getLength() && mark(text, pos, OutputSink.TABLE_MARK) == table;) {
			ParagraphProperties2 style = doc.getParagraphProperties(pos);
			boolean newRow = rows.isEmpty() || mark(text, pos, OutputSink.ROW_MARK) != row;
			if (newRow) {
				rows.add(new ArrayList<Cell>());
				row = mark(text, pos, OutputSink.ROW_MARK);
			}
			if (newRow || mark(text, pos, OutputSink.CELL_MARK) != cell) {
				Lists.last(rows).add(new Cell(text.getProperties(pos, PropertyKind.spanProperties)));
				cell = mark(text, pos, OutputSink.CELL_MARK);
			}
			Lists.last(Lists.last(rows)).styles.add(style);
			pos = style.getEnd();
		}
		LinkTarget properties = rows.get(0).get(0).properties;
		int tableWidth = measure(properties.get(1000), width, width);
		ListValue grid = (ListValue) properties.get(1020);
		int left = measure(properties.get(1002), width, 0);
		int columns = 1;
		for (List<Cell> cells : rows) {
			int n = 0;
			for (Cell c : cells)
				n += c.properties.getInt(501, 1);
			columns = Math.max(columns, n);
		}
		int margin = UnitConverter.twipsToView(MARGIN);
		int top = 0;
		for (List<Cell> cells : rows) {
			int[] widths = new int[cells.size()];
			int total = 0, column = 0;
			for (int i = 0; i < widths.length; i++) {
				LinkTarget cellProperties = cells.get(i).properties;
				int span = cellProperties.getInt(501, 1);
				widths[i] = measure(cellProperties.get(503), tableWidth, grid != null && column + span <= grid.items.size()
						? gridWidth(grid, column, span) : tableWidth * span / columns);
				total += widths[i];
				cells.get(i).column = column;
				column += span;
			}
			// a row wider than the column is narrowed to fit it
			float scale = total > width - left ? (float) (width - left) / total : 1;
			int x = left, height = 0;
			for (int i = 0; i < widths.length; i++) {
				Cell c = cells.get(i);
				int w = (int) (widths[i] * scale);
				int y = top;
				for (ParagraphProperties2 style : c.styles) {
					ParagraphLayout paragraph = layout.layoutParagraph(style, offset + y, x + margin, w - 2 * margin,
							doc, imageLoader);
					c.paragraphs.add(paragraph);
					paragraphs.add(paragraph);
					y += paragraph.height;
				}
				c.bounds.set(x, top, x + w, top);
				height = Math.max(height, y - top);
				x += w;
			}
			top += height;
			for (Cell c : cells)
				c.bounds.bottom = top;
			setWidth(Math.max(this.width, x));
		}
		setHeight(top);
		for (int r = 0; r < rows.size(); r++)
			for (int c = 0; c < rows.get(r).size(); c++) {
				Cell below = rows.get(r).get(c);
				below.borders = borders(below, properties, r == 0, r == rows.size() - 1, c == 0, c == rows.get(r).size() - 1);
				// no line inside a vertically merged cell
				if (r > 0 && below.properties.getInt(519, 0) == 1)
					for (Cell above : rows.get(r - 1))
						if (above.column == below.column)
							above.borders[3] = below.borders[1] = CellBorders.Line.NONE;
			}
	}

	/**
	 * The width of span columns of the table's grid (in twips) from column on.
	 */
	private static int gridWidth(ListValue grid, int column, int span) {
		int twips = 0;
		for (Object w : grid.items.subList(column, column + span))
			twips += (Integer) w;
		return UnitConverter.twipsToView(twips);
	}

	private static int mark(TextSource text, int pos, int key) {
		return text.getProperties(pos, PropertyKind.spanProperties).getInt(key, -1);
	}

	/**
	 * A width in twips (.docx dxa) or fiftieths of a percent of whole (pct); otherwise when none
	 * is given.
	 */
	private static int measure(ChartValue value, int whole, int otherwise) {
		MeasureValue measure = (MeasureValue) value;
		if (measure == null || measure.getAmount() <= 0)
			return otherwise;
		if (measure.getType() == 2)
			return UnitConverter.twipsToView((int) measure.getAmount());
		return measure.getType() == 1 ? (int) (whole * measure.getAmount() / 5000) : otherwise;
	}

	/**
	 * The lines around a cell, left, top, right and bottom: the cell's own (tcBorders), else the
	 * table's, an edge inside the table taking the table's inside border.
	 */
	private static CellBorders.Line[] borders(Cell cell, LinkTarget table, boolean first, boolean last,
			boolean start, boolean end) {
		TableCellProperties edges = new TableCellProperties();
		edges.set(1007, border(cell.properties, 508, table, first ? 1007 : 1011));
		edges.set(1008, border(cell.properties, 509, table, last ? 1008 : 1011));
		edges.set(1009, border(cell.properties, 510, table, start ? 1009 : 1012));
		edges.set(1010, border(cell.properties, 511, table, end ? 1010 : 1012));
		return edges.getBorderArray();
	}

	private static ChartValue border(LinkTarget cell, int key, LinkTarget table, int tableKey) {
		ChartValue value = cell.get(key);
		return value != null ? value : table.get(tableKey);
	}

	/**
	 * The laid out paragraph that holds pos, or null.
	 */
	public final ParagraphLayout getParagraphAt(int pos) {
		for (ParagraphLayout paragraph : paragraphs)
			if (paragraph.containsIndex(pos))
				return paragraph;
		return null;
	}

	/**
	 * Moves the table and its paragraphs so that its top is at offset.
	 */
	public final void moveTo(int offset) {
		for (ParagraphLayout paragraph : paragraphs)
			paragraph.offset += offset - this.offset;
		this.offset = offset;
	}

	/**
	 * The floating objects anchored in the table's paragraphs.
	 */
	public final List<LayoutElement3> getAnchors() {
		List<LayoutElement3> anchors = new ArrayList<LayoutElement3>();
		for (ParagraphLayout paragraph : paragraphs)
			anchors.addAll(paragraph.anchors);
		return anchors;
	}

	@Override
	public final int getStart() {
		return paragraphs.get(0).getStart();
	}

	@Override
	public final int getEnd() {
		return Lists.last(paragraphs).getEnd();
	}

	@Override
	public final void shift(int offset) {
		for (ParagraphLayout paragraph : paragraphs)
			paragraph.shift(offset);
	}

	@Override
	public final void invalidate() {
		for (ParagraphLayout paragraph : paragraphs)
			paragraph.invalidate();
	}

	/**
	 * The position nearest to (x, y), y from the table's top: in the cell of the row at y whose
	 * edges hold x (else the last one left of x, else the first), at the paragraph of the cell at y.
	 */
	@Override
	public final int measureSize(int x, int y, Content doc, ImageLoader2 imageLoader) {
		List<Cell> cells = Lists.last(rows);
		for (List<Cell> row : rows)
			if (y < row.get(0).bounds.bottom) {
				cells = row;
				break;
			}
		Cell cell = cells.get(0);
		for (Cell c : cells)
			if (x >= c.bounds.left)
				cell = c;
		ParagraphLayout paragraph = Lists.last(cell.paragraphs);
		for (ParagraphLayout p : cell.paragraphs)
			if (offset + y < p.getEndOffset()) {
				paragraph = p;
				break;
			}
		return paragraph.measureSize(x, offset + y - paragraph.offset, doc, imageLoader);
	}

	/**
	 * The caret's bounds at pos, y from the table's top.
	 */
	@Override
	public final void fillBounds(int pos, Rect out, Content doc, ImageLoader2 imageLoader) {
		ParagraphLayout paragraph = getParagraphAt(pos);
		if (paragraph == null)
			paragraph = Lists.last(paragraphs);
		paragraph.fillBounds(pos, out, doc, imageLoader);
		out.offset(0, paragraph.offset - offset);
	}

	@Override
	public final void collectBounds(TextRange2 range, List<Rect> dirty, Content doc, ImageLoader2 imageLoader) {
		for (ParagraphLayout paragraph : paragraphs)
			if (paragraph.overlapsRange(range))
				paragraph.collectBounds(range, dirty, doc, imageLoader);
	}

	@Override
	public final void prepare(Content doc, ImageLoader2 imageLoader) {
		for (ParagraphLayout paragraph : paragraphs)
			paragraph.prepare(doc, imageLoader);
	}

	/**
	 * The space after the table: none.
	 */
	@Override
	public final int getCount() {
		return 0;
	}

	@Override
	public final void reset() {
	}

	/**
	 * Draws the cells' paragraphs the canvas's clip reaches and the cells' borders, y from the
	 * table's top.
	 */
	@Override
	public final void drawItem(Canvas canvas, StylePaint paint, Content doc, ImageLoader2 imageLoader) {
		Rect clip = canvas.getClipBounds();
		Paint line = new Paint();
		// each cell's shading (shd fill), else the table's, under its text
		for (List<Cell> cells : rows)
			for (Cell cell : cells) {
				ColorValue fill = (ColorValue) cell.properties.get(cell.properties.get(515) != null ? 515 : 1014);
				if (fill != null && !fill.isAuto()) {
					line.setColor(fill.getColor());
					canvas.drawRect(cell.bounds, line);
				}
			}
		for (ParagraphLayout paragraph : paragraphs) {
			int top = paragraph.offset - offset;
			if (top >= clip.bottom || top + paragraph.height <= clip.top)
				continue;
			canvas.save();
			canvas.translate(0, paragraph.offset - offset);
			paragraph.drawItem(canvas, paint, doc, imageLoader);
			canvas.restore();
		}
		for (List<Cell> cells : rows)
			for (Cell cell : cells) {
				Rect r = cell.bounds;
				drawBorder(canvas, line, cell.borders[0], r.left, r.top, r.left, r.bottom);
				drawBorder(canvas, line, cell.borders[1], r.left, r.top, r.right, r.top);
				drawBorder(canvas, line, cell.borders[2], r.right, r.top, r.right, r.bottom);
				drawBorder(canvas, line, cell.borders[3], r.left, r.bottom, r.right, r.bottom);
			}
	}

	/**
	 * A border's width is in eighths of a point (2.5 twips); a line is at least a pixel wide, and
	 * fills whole pixels from the edge on.
	 */
	private static void drawBorder(Canvas canvas, Paint paint, CellBorders.Line border, int x0, int y0, int x1, int y1) {
		if (border == CellBorders.Line.UNSET || border == CellBorders.Line.NONE)
			return;
		paint.setColor(border.color);
		int w = Math.max(1, UnitConverter.twipsToView(border.width * 5 / 2));
		canvas.drawRect(x0 - w / 2, y0 - w / 2, x1 - w / 2 + w, y1 - w / 2 + w, paint);
	}
}
