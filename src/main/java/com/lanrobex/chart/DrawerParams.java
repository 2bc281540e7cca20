package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The document's layout, as the view lays it out, draws it and finds positions in it: the
 * paragraphs and tables (TableLayout, a table's cells side by side, each cell's paragraphs at its
 * width) one below the other in a column of the layout's width, each paragraph broken into lines around
 * the floating objects anchored in it or above it (FloatLayout), measured by TextLayoutBuilder and laid out in
 * runs by ParagraphLayout. While the document loads, layoutUpTo lays out the text loaded so far and
 * finishLayout the rest; one such run goes at a time, and a run holds the layout locked. Offsets are
 * the document's, y from the top of the first paragraph.
 */
public final class DrawerParams extends PageContext {
	private final List<ChartItem> paragraphs = new ArrayList<ChartItem>();
	private final List<Range> pending = new ArrayList<Range>();
	private int width;
	private int height;
	/**
	 * The text [0, laidOut) is laid out.
	 */
	private int laidOut;
	private boolean dirty;
	/**
	 * Held by the layout run going on (layoutUpTo, finishLayout, layoutDocument).
	 */
	private final ReentrantLock run = new ReentrantLock();
	private WordView view;

	private DrawerParams(int width, int height, int laidOut) {
		this.width = width;
		this.height = height;
		this.laidOut = laidOut;
	}

	/**
	 * A layout of the given width that has laid out the text up to laidOut, height high.
	 */
	public static DrawerParams create(int width, int height, int laidOut) {
		return new DrawerParams(width, height, laidOut);
	}

	public final void setView(WordView view) {
		this.view = view;
	}

	public final WordView getView() {
		return view;
	}

	@Override
	public final int getWidth() {
		return width;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	/**
	 * The height of a layout sized from outside (WordLayoutView); a layout anew from the start
	 * stacks its paragraphs from 0 again.
	 */
	public final void setHeight(int height) {
		this.height = height;
	}

	/**
	 * A dirty layout is laid out anew from the start by the next run.
	 */
	public final void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public final boolean isLocked() {
		return run.isLocked();
	}

	/**
	 * The height of the text laid out, or down to the bottom of a floating object below its end.
	 */
	public final synchronized int getHeight() {
		int bottom = height;
		for (ChartItem item : paragraphs)
			for (LayoutElement3 anchor : anchors(item))
				bottom = Math.max(bottom, (int) Math.ceil(anchor.getBoundsSnapshot().bottom));
		return bottom;
	}

	/**
	 * The length of the text laid out.
	 */
	@Override
	public final int getLength() {
		return laidOut;
	}

	/**
	 * True when [start, end) is laid out, no layout runs and no edit waits to have it laid out anew.
	 */
	@Override
	public final synchronized boolean isRangeFree(int start, int end) {
		if (run.isLocked() || end > laidOut)
			return false;
		for (Range range : pending)
			if (range.overlaps(start, end))
				return false;
		return true;
	}

	@Override
	public final synchronized void addRange(Range range) {
		pending.add(range);
	}

	/**
	 * Drops the paragraphs laid out, so that nothing of an earlier document is drawn.
	 */
	public final synchronized void resetCache() {
		paragraphs.clear();
		pending.clear();
		laidOut = 0;
		height = 0;
	}

	/**
	 * Lays the whole document out, anew from the start when the layout is dirty.
	 */
	public final void layoutDocument(Content doc, ImageLoader2 imageLoader) throws InterruptedException {
		finishLayout(doc, imageLoader);
	}

	/**
	 * Lays out the paragraphs up to the one that holds position end (the text loaded so far), anew
	 * from the start when the layout is dirty, once the run going on has ended.
	 */
	public final void layoutUpTo(int end, Content doc, ImageLoader2 imageLoader) throws InterruptedException {
		run.lockInterruptibly();
		try {
			synchronized (this) {
				if (dirty) {
					resetCache();
					doc.shapes.clear();
				}
				dirty = false;
			}
			while (laidOut < Math.min(end, doc.getLength())) {
				if (Thread.interrupted())
					throw new InterruptedException();
				ChartItem paragraph = layoutItem(laidOut, height, doc, imageLoader);
				synchronized (this) {
					paragraphs.add(paragraph);
					height += paragraph.height;
					laidOut = paragraph.getEnd();
				}
			}
		} finally {
			run.unlock();
		}
	}

	/**
	 * Lays out the rest of the document, once it is loaded.
	 */
	public final void finishLayout(Content doc, ImageLoader2 imageLoader) throws InterruptedException {
		run.lockInterruptibly();
		try {
			layoutUpTo(doc.getLength(), doc, imageLoader);
			synchronized (this) {
				pending.clear();
				number(doc);
			}
		} finally {
			run.unlock();
		}
	}

	/**
	 * After an edit replaced oldLength characters at start by newLength: the paragraphs the edit
	 * touched are laid out anew (and after them those that stood or stand beside a floating object
	 * the text wraps about), the later ones move by the change of length and the paragraphs are
	 * stacked again, their floating objects with them.
	 */
	public final synchronized void relayout(int start, int oldLength, int newLength, Content doc, ImageLoader2 imageLoader) {
		int first = indexAt(start);
		int last = indexAt(start + oldLength);
		if (first < 0 || last < 0) {
			dirty = true;
			return;
		}
		int from = paragraphs.get(first).getStart();
		int to = paragraphs.get(last).getEnd() + newLength - oldLength;
		// the bottom of the objects the text wraps about, down to the edited paragraphs
		int reach = 0;
		for (int i = 0; i <= last; i++)
			reach = Math.max(reach, wrapBottom(paragraphs.get(i)));
		for (int i = last; i >= first; i--)
			doc.shapes.removeAll(anchors(paragraphs.remove(i)));
		for (int i = first; i < paragraphs.size(); i++) {
			paragraphs.get(i).shift(newLength - oldLength);
			// a floating element follows its character
			for (LayoutElement3 anchor : anchors(paragraphs.get(i)))
				anchor.applyStyleOffset(doc, newLength - oldLength);
		}
		laidOut += newLength - oldLength;
		int index = first;
		int y = first > 0 ? paragraphs.get(first - 1).getEndOffset() : 0;
		for (int pos = from; pos < to; index++) {
			ChartItem paragraph = layoutItem(pos, y, doc, imageLoader);
			paragraphs.add(index, paragraph);
			y += paragraph.height;
			pos = paragraph.getEnd();
			reach = Math.max(reach, wrapBottom(paragraph));
			// the next paragraph, when it stood (its old y) or stands (y) beside such an object, is laid out anew too
			if (pos == to && index + 1 < paragraphs.size() && Math.min(paragraphs.get(index + 1).offset, y) < reach) {
				to = paragraphs.get(index + 1).getEnd();
				doc.shapes.removeAll(anchors(paragraphs.remove(index + 1)));
			}
		}
		height = 0;
		for (ChartItem paragraph : paragraphs) {
			// a floating object moves with its paragraph
			for (LayoutElement3 anchor : anchors(paragraph))
				anchor.offsetBounds(0, height - paragraph.offset);
			if (paragraph.asTable() != null)
				((TableLayout) paragraph).moveTo(height);
			paragraph.offset = height;
			height += paragraph.height;
		}
		number(doc);
		pending.clear();
	}

	/**
	 * Gives each numbered paragraph its list's counts per level down to its own (breaks, for its label),
	 * as Content.getTextRange counts them: one more at its level, none again at the levels below it.
	 */
	private void number(Content doc) {
		Map<Integer, int[]> lists = new HashMap<Integer, int[]>();
		for (ChartItem item : paragraphs)
			for (ParagraphLayout paragraph : item.asTable() != null ? ((TableLayout) item).paragraphs
					: Arrays.asList(item.asParagraph())) {
				LinkTarget props = doc.withStyle(paragraph.getStart());
				int list = props.getInt(209, -1), level = props.getInt(210, 0);
				if (list < 0 || level >= 9)
					continue;
				if (!lists.containsKey(list))
					lists.put(list, new int[9]);
				int[] counts = lists.get(list);
				counts[level]++;
				Arrays.fill(counts, level + 1, counts.length, 0);
				paragraph.breaks = Arrays.copyOf(counts, level + 1);
			}
	}

	/**
	 * The paragraph or the table (as OutputSink marks its text) that starts at pos, laid out with
	 * its top at offset.
	 */
	private ChartItem layoutItem(int pos, int offset, Content doc, ImageLoader2 imageLoader) {
		if (doc.getTextSource().getProperties(pos, PropertyKind.spanProperties).get(OutputSink.TABLE_MARK) != null)
			return new TableLayout(this, pos, offset, width, doc, imageLoader);
		return layoutParagraph(doc.getParagraphProperties(pos), offset, 0, width, doc, imageLoader);
	}

	/**
	 * The floating objects anchored in a paragraph or table.
	 */
	private static List<LayoutElement3> anchors(ChartItem item) {
		return item.asTable() != null ? ((TableLayout) item).getAnchors() : item.asParagraph().anchors;
	}

	/**
	 * Breaks a paragraph into lines between x and x + columnWidth: each line is placed below the
	 * last one, at the first band wide enough beside the floating objects of the paragraph and of those
	 * above reaching down to it, and its
	 * segments take as much text as fits, up to a character the line may break after.
	 */
	final ParagraphLayout layoutParagraph(ParagraphProperties2 style, int offset, int x, int columnWidth, Content doc,
			ImageLoader2 imageLoader) {
		ParagraphLayout paragraph = style.helper;
		paragraph.reset2();
		paragraph.pageContext = this;
		paragraph.offset = offset;
		TextLayoutBuilder builder = new TextLayoutBuilder();
		builder.widthProvider = this;
		builder.layoutLine(doc, imageLoader, style.getStart(), style.getEnd());
		paragraph.setAnchors(builder.floatingItems);
		// the view finds a floating element by its character (Content.findElement)
		doc.shapes.removeAll(paragraph.anchors);
		doc.shapes.addAll(paragraph.anchors);

		int base = style.getStart();
		int end = style.getEnd();
		int left = x + style.getStartIndent();
		int right = Math.max(left + 1, x + columnWidth - style.getEndIndent());
		// the objects the text wraps about stand where layoutLines places them (from the line's left
		// and the paragraph's top) before the lines are found beside them
		for (LayoutElement3 anchor : paragraph.anchors) {
			if (wraps(anchor)) {
				ConvertedObject object = doc.getObject(anchor.style.getAttachedIndex());
				anchor.moveTo(left + object.getOffsetX(), offset + object.getOffsetY());
			}
		}
		// beside them and those of the paragraphs above that reach below its top (in the document's y too)
		List<LayoutElement3> obstacles = new ArrayList<LayoutElement3>(paragraph.anchors);
		for (ChartItem item : paragraphs)
			if (item.getEnd() <= base)
				for (LayoutElement3 anchor : anchors(item))
					if (wraps(anchor) && anchor.getBoundsSnapshot().bottom > offset)
						obstacles.add(anchor);
		int pos = base;
		int top = 0;
		do {
			int wordEnd = wordEnd(builder, pos, end);
			CharMetrics wordMetrics = tallest(builder, pos, wordEnd);
			int lineHeight = Line.computeMetrics(wordMetrics, style, null);
			int spacing = pos == base ? style.getSpaceBefore() : 0;
			// the first line stands at its first-line indent (202, signed: less for a hanging one); a
			// numbered paragraph's label hangs before its text instead
			int lineLeft = pos == base && !style.hasNumbering() ? Math.min(left + style.getHangingIndent(), right - 1) : left;
			Line line = FloatLayout.layoutFloat(base, lineLeft, top, right, (int) Math.ceil(width(builder, pos, wordEnd)),
					lineHeight, spacing, 0, offset, obstacles);
			line.content = doc;
			line.setPageContext(this);
			int lineStart = pos;
			for (Segment segment : line.segments) {
				int segmentEnd = fill(builder, segment.width, pos, end);
				if (segmentEnd == pos && pos == lineStart && segment == line.getLastSegment() && pos < end)
					segmentEnd = pos + 1;
				segment.setRange(pos, segmentEnd);
				pos = segmentEnd;
			}
			line.endsParagraph = pos >= end;
			if (line.endsParagraph)
				line.gap = style.getSpaceAfter();
			paragraph.addLine(line, tallest(builder, lineStart, pos));
			top = line.getBottom();
		} while (pos < end);
		paragraph.layoutLines(builder.chars, builder.charWidths, builder.canBreakAfter, builder.forceBreak,
				builder.charElements);
		return paragraph;
	}

	/**
	 * True for a floating object the text wraps about (square, tight or through).
	 */
	private static boolean wraps(LayoutElement3 anchor) {
		WrapType type = anchor.getKind();
		return type == WrapType.Square || type == WrapType.Tight || type == WrapType.Through;
	}

	/**
	 * The bottom of the lowest floating object of a paragraph or table that the text wraps about, or 0.
	 */
	private static int wrapBottom(ChartItem item) {
		int bottom = 0;
		for (LayoutElement3 anchor : anchors(item))
			if (wraps(anchor))
				bottom = Math.max(bottom, (int) Math.ceil(anchor.getBoundsSnapshot().bottom));
		return bottom;
	}

	/**
	 * The end of the text from pos that fits in room: it ends after a line feed or a break, else at
	 * the last character it may break after; spaces at the end may hang past the room. A word wider
	 * than the room is cut where the room ends.
	 */
	private static int fill(TextLayoutBuilder builder, float room, int pos, int end) {
		float x = 0;
		int lastBreak = -1;
		for (int i = pos; i < end; i++) {
			int k = i - builder.start;
			boolean space = builder.forceBreak[k] && builder.chars[k] != '\n';
			if (!space && x + builder.charWidths[k] > room)
				return lastBreak >= 0 ? lastBreak : i;
			x += builder.charWidths[k];
			if (builder.chars[k] == '\n' || builder.charElements[k].isBreakSymbol())
				return i + 1;
			if (builder.canBreakAfter[k])
				lastBreak = i + 1;
		}
		return end;
	}

	private static int wordEnd(TextLayoutBuilder builder, int pos, int end) {
		for (int i = pos; i < end; i++)
			if (builder.canBreakAfter[i - builder.start])
				return i + 1;
		return end;
	}

	private static float width(TextLayoutBuilder builder, int from, int to) {
		float w = 0;
		for (int i = from; i < to; i++)
			w += builder.charWidths[i - builder.start];
		return w;
	}

	/**
	 * The measures of the tallest character of [from, to), which a line holding them takes.
	 */
	private static CharMetrics tallest(TextLayoutBuilder builder, int from, int to) {
		CharMetrics tallest = CharMetrics.zero();
		for (int i = from; i < to; i++) {
			CharMetrics m = builder.charStyles[i - builder.start];
			if (m != null && m.getHeight() > tallest.getHeight())
				tallest = m;
		}
		return tallest;
	}

	/**
	 * The index of the paragraph that holds pos (the last one for the end of the text), or -1.
	 */
	private int indexAt(int pos) {
		for (int i = 0; i < paragraphs.size(); i++)
			if (paragraphs.get(i).containsIndex(pos))
				return i;
		return paragraphs.isEmpty() || pos < laidOut ? -1 : paragraphs.size() - 1;
	}

	public final synchronized ParagraphLayout getParagraphAt(int pos) {
		int index = indexAt(pos);
		if (index < 0)
			return null;
		ChartItem item = paragraphs.get(index);
		return item.asTable() != null ? ((TableLayout) item).getParagraphAt(pos) : item.asParagraph();
	}

	/**
	 * The paragraph or table at y: the first one below y, else the last one.
	 */
	private ChartItem paragraphAtY(int y) {
		for (ChartItem paragraph : paragraphs)
			if (y < paragraph.getEndOffset())
				return paragraph;
		return paragraphs.isEmpty() ? null : paragraphs.get(paragraphs.size() - 1);
	}

	/**
	 * Keeps a selection inside the text laid out.
	 */
	public final synchronized void normalize(Range selection) {
		int start = Math.max(0, Math.min(selection.start, laidOut));
		int end = Math.max(start, Math.min(selection.end, laidOut));
		selection.setRange(start, end);
	}

	/**
	 * The position nearest to (x, y); 0 when nothing is laid out.
	 */
	public final synchronized int getPositionAt(int x, int y, Content doc, ImageLoader2 imageLoader) {
		ChartItem paragraph = paragraphAtY(y);
		return paragraph == null ? 0 : paragraph.measureSize(x, y - paragraph.offset, doc, imageLoader);
	}

	/**
	 * The caret's bounds at pos.
	 */
	public final synchronized void getPositionBounds(int pos, Rect bounds, Content doc, ImageLoader2 imageLoader) {
		int index = indexAt(pos);
		ChartItem paragraph = index < 0 ? null : paragraphs.get(index);
		if (paragraph == null) {
			bounds.setEmpty();
			return;
		}
		paragraph.fillBounds(pos, bounds, doc, imageLoader);
		bounds.offset(0, paragraph.offset);
	}

	/**
	 * One rectangle per stretch of a line the range covers.
	 */
	public final synchronized void getSelectionRects(TextRange2 range, List<Rect> regions, Content doc, ImageLoader2 imageLoader) {
		for (ChartItem paragraph : paragraphs)
			if (paragraph.overlapsRange(range))
				paragraph.collectBounds(range, regions, doc, imageLoader);
	}

	/**
	 * The widest paragraph between top and bottom.
	 */
	public final synchronized int getContentWidth(int top, int bottom) {
		int w = 0;
		for (ChartItem paragraph : paragraphs)
			if (paragraph.offset < bottom && paragraph.getEndOffset() > top)
				w = Math.max(w, paragraph.width);
		return w;
	}

	/**
	 * Draws the paragraphs and tables the canvas's clip reaches, each in its own space below its
	 * offset, over the floating objects behind the text and under the others.
	 */
	public final synchronized void draw(Canvas canvas, StylePaint paint, Content doc, ImageLoader2 imageLoader) {
		Rect clip = canvas.getClipBounds();
		drawAnchors(canvas, true);
		for (ChartItem paragraph : paragraphs) {
			if (paragraph.offset >= clip.bottom)
				break;
			if (paragraph.getEndOffset() <= clip.top)
				continue;
			canvas.save();
			canvas.translate(0, paragraph.offset);
			paragraph.drawItem(canvas, paint, doc, imageLoader);
			canvas.restore();
		}
		drawAnchors(canvas, false);
	}

	/**
	 * Draws where the layout placed them the floating objects that their lines do not draw (those
	 * not inline nor top-and-bottom): those behind the text (layer level 0), or the others.
	 */
	private void drawAnchors(Canvas canvas, boolean behind) {
		for (ChartItem item : paragraphs)
			for (LayoutElement3 anchor : anchors(item))
				if (!anchor.isSelectable() && !anchor.isResizable() && (anchor.getKind().getLayerLevel() == 0) == behind)
					anchor.draw(canvas);
	}
}
