/*
 * Holds the lines of one paragraph and drives their layout, painting and hit testing. addLine
 * sizes each line from the line-spacing rule and appends it. prepare then measures the paragraph's
 * characters once, and layoutLines lays out every segment, moves anchored objects and word art to
 * their runs, and sets the paragraph's width and height. drawItem paints only the lines that meet
 * the clip, carrying formatting state from line to line. measureSize maps a point to a character
 * position, while fillBounds and collectBounds map a position or range back to rectangles.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.chart.ParagraphProperties2.Alignment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 段落之行布排结果
 */
public final class ParagraphLayout extends ChartItem
{
	/**
	 * Elements whose style id lies inside this paragraph, kept by setAnchors.
	 */
	public List<LayoutElement3> anchors;

	private final List<Line> lines;

	public PageContext pageContext = null;

	public ParagraphProperties2 style;
	/**
	 * Passed to doc.getTextRange to build the numbering text; cleared by reset2.
	 */
	public int[] breaks;

	public ParagraphLayout(ParagraphProperties2 style)
	{
		lines = new ArrayList<Line>();
		anchors = new ArrayList<LayoutElement3>();
		this.style = style;
	}

	/**
	 * Drops the runs of every segment while keeping the lines and segments themselves.
	 */
	@Override
	public final void invalidate()
	{
		for (Line line : lines)
		{
			for (Segment seg : Collections.unmodifiableList(line.segments))
			{
				seg.runs.clear();
			}
		}
	}

	/**
	 * Clears everything built for the paragraph, namely lines, size, numbering breaks and anchors,
	 * so new lines can be added.
	 */
	public final void reset2()
	{
		lines.clear();
		setWidth(0);
		setHeight(0);

		breaks = null;
		anchors.clear();
	}

	/**
	 * 获得本段落起始字符位置
	 */
	@Override
	public final int getStart()
	{
		return style.getStart();
	}

	/**
	 * 获得本段落尾部字符位置
	 */
	@Override
	public final int getEnd()
	{
		return style.getEnd();
	}

	/**
	 * The style carries the paragraph's range, and each line passes the offset on to its segments.
	 */
	@Override
	public final void shift(int offset)
	{
		style.shift(offset);
		for (Line line : lines)
		{
			line.shift(offset);
		}
	}

	/**
	 * 返回离坐标(x, y)最近的字符位置
	 */
	@Override
	public final int measureSize(int x, int y, Content doc, ImageLoader2 imageLoader)
	{
		// Picks the line at y, then the segment containing x or else the one with the closest
		// edge, ties going to the later segment. A run is chosen the same way inside that segment,
		// and x is made relative at each level.
		Line line = lines.get(LineLocator.INSTANCE.locate(y, lines));
		float localX = x - line.left;

		float dis = Float.MAX_VALUE;
		Segment results = null;
		for (Segment segment : line.segments)
		{
			int right = (int) segment.getWidth(true) + segment.left;
			if (localX >= segment.left && localX < right)
			{
				results = segment;
				break;
			}
			float midDis = Math.min(Math.abs(segment.left - localX), Math.abs(right - localX));
			if (midDis <= dis)
			{
				dis = midDis;
				results = segment;
			}
		}
		float segmentX = localX - results.left;
		Run resultr = null;
		float runMinDis = Float.MAX_VALUE;
		for (Run run : results.runs)
		{
			float runRight = run.width + run.left;
			if (segmentX >= run.left && segmentX < runRight)
			{
				resultr = run;
				break;
			}
			float midDis = Math.min(Math.abs(run.left - segmentX), Math.abs(runRight - segmentX));
			if (midDis <= runMinDis)
			{
				runMinDis = Math.min(midDis, runMinDis);
				resultr = run;
			}
		}
		int position;
		final float runX = segmentX - resultr.left;
		if (runX <= 0)
		{
			position = resultr.getStart();
		}
		else
		{
			final int start = resultr.getStart();
			final int end = resultr.getEnd();
			TextLayoutBuilder builder = new TextLayoutBuilder();
			builder.widthProvider = resultr.segment.line.getPageContext();
			builder.layoutLine(doc, imageLoader, start, end);
			float[] offsets = builder.charWidths;
			// Running midpoint of each character; a point past a midpoint counts as after that
			// character. Example: widths 10 and 20 give midpoints 5 and 20, so runX 12 yields
			// start + 1.
			float[] mids = new float[offsets.length];
			mids[0] = offsets[0] / 2;

			final boolean isFloat = resultr.property.isAttached();
			final boolean isImage = resultr.property.isImage();
			// For an image or attached object the first threshold is its whole width, so the
			// position moves past it only once the point clears the object.
			if (isFloat || isImage)
			{
				mids[0] = offsets[0];
			}
			else
			{
				for (int i = 1; i < mids.length; i++)
					mids[i] = mids[i - 1] + offsets[i - 1] / 2 + offsets[i] / 2;
			}

			// runX比哪个值大则说明在哪个字符后面
			position = start;
			for (int i = 0; i < mids.length; i++)
				if (runX > mids[i])
					position++;
			// Landing after a trailing newline or break symbol returns the position before it,
			// which keeps the caret on this line.
			if (position >= end && (builder.chars[end - 1 - start] == '\n' || resultr.property.isBreakSymbol()))
				return end - 1;
		}

		return position;
	}

	/**
	 * Builds a zero-width caret rectangle at the x of start. It spans the whole line, or reaches
	 * from the run's font height up to the baseline when start falls in a text run. Positions
	 * before or after the paragraph use the first or last line, and likewise the first or last
	 * segment of that line.
	 */
	@Override
	public final void fillBounds(final int start, Rect bounds, Content doc, ImageLoader2 imageLoader)
	{
		// 找到start所在的行
		Line line = null;
		if (start <= this.getStart())
			line = Lists.first(lines);
		else if (start < this.getEnd())
		{
			for (Line l : lines)
				if (l.containsIndex(start))
				{
					line = l;
					break;
				}
		}
		else
			line = getLastLine();

		// Bounds are left untouched when no line contains start.
		if (line == null)
			return;

		// 找到start所在的格式
		Run run = null;
		outer: for (Segment segment : Collections.unmodifiableList(line.segments))
			if (segment.containsIndex(start))
			{
				for (Run r : segment.runs)
					if (r.containsIndex(start))
					{
						run = r;
						break outer;
					}
				break;
			}

		float segmentLeft = line.left;
		// findSegmentAt
		Segment segment = null;
		if (start <= line.getStart())
		{
			segment = line.getFirstSegment();
		}
		else if (start < line.getEnd())
		{
			for (Segment s : line.segments)
			{
				if (s.containsIndex(start))
				{
					segment = s;
					break;
				}
			}
		}
		else
		{
			segment = line.getLastSegment();
		}

		float offsetX = segment.measureOffset(start, doc, imageLoader);
		bounds.left = bounds.right = (int) (segment.left + offsetX + segmentLeft);
		bounds.top = line.top;
		bounds.bottom = bounds.top + line.measureHeight();

		int baseline = line.getBaseline();
		if (run != null && !run.property.isImage() && !run.property.isAttached())
		{
			CharProperties format = run.property;
			StylePaint paint = new StylePaint();
			format.setupPaint(doc, paint);
			CharMetrics cm = CharMetrics.measure(paint);
			bounds.top = baseline - cm.height;
			bounds.bottom = baseline;
		}
	}

	/**
	 * Adds one rectangle per segment the range touches, running from the measured x of the range
	 * start to that of its end at full line height. Each is moved into place by the line and
	 * segment origins plus this item's offset.
	 */
	@Override
	public final void collectBounds(TextRange2 range, List<Rect> bounds, Content doc, ImageLoader2 imageLoader)
	{
		if (overlapsRange(range))
		{
			for (Line line : lines)
			{
				if (line.overlapsRange(range))
				{
					for (Segment segment : Collections.unmodifiableList(line.segments))
					{
						if (segment.overlapsRange(range))
						{
							int lineHeight = line.measureHeight();
							int start = (int) segment.measureOffset(range.getStart(), doc, imageLoader);
							int end = (int) segment.measureOffset(range.getEnd(), doc, imageLoader);
							Rect runBounds = new Rect(start, 0, end, lineHeight);
							runBounds.offset(line.left + segment.left, offset + line.top);
							bounds.add(runBounds);
						}
					}

				}
			}

			// When the range reaches the paragraph end, a rectangle as wide as the end marker
			// drawn by drawItem is added after it on the last line.
			if (range.getEnd() >= style.getEnd())
			{
				Line lastLine = getLastLine();
				Segment lastSegment = lastLine.getLastSegment();
				int lineHeight = lastLine.measureHeight();
				int start = (int) lastSegment.measureOffset(range.getEnd(), doc, imageLoader);
				int end = start + imageLoader.getErrorDrawable().getIntrinsicWidth();
				Rect runBounds = new Rect(start, 0, end, lineHeight);
				runBounds.offset(lastLine.left + lastSegment.left, offset + lastLine.top);
				bounds.add(runBounds);
			}
		}
	}

	/**
	 * Reports the last line's gap, which reset sets back to zero.
	 */
	@Override
	public final int getCount()
	{
		return getLastLine().gap;
	}

	@Override
	public final void reset()
	{
		getLastLine().gap = 0;
	}

	@Override
	public final void drawItem(Canvas canvas, StylePaint paint, Content doc, ImageLoader2 imageLoader)
	{
		// Only lines from the one at the clip top to the one at the clip bottom are drawn. The
		// paragraph text is fetched once and handed to each line with its start offset.
		Rect clip = canvas.getClipBounds();
		int start = LineLocator.INSTANCE.locate(clip.top, lines);
		int end = LineLocator.INSTANCE.locate(clip.bottom, lines);
		int startChar = this.style.getStart();
		CharSequence charSequence = doc.getText(startChar, style.getEnd());
		CharProperties lastFormat = null;
		for (int i = start; i <= end; i++)
		{
			Line line = lines.get(i);
			// Numbering is drawn only with the first line. It ends one tab stop, snapped from its
			// measured width, before the first run and sits on the line's baseline.
			if (style.hasNumbering())
			{
				if (i == 0)
				{
					String numbering = doc.getTextRange(startChar, breaks);
					style.getBorders().setupPaint(doc, paint);
					float tabWidth = TextLayoutBuilder.snapToTabStop(paint.measureText(numbering));
					Segment segment = line.getFirstSegment();
					float minx = line.left + segment.left;
					canvas.drawText(numbering, minx + segment.firstRun().left - tabWidth, line.getBaseline(), paint);
				}
			}
			// lastFormat carries across lines, so paint setup is skipped while the formatting
			// object stays the same.
			lastFormat = line.drawSegments(canvas, doc, imageLoader, charSequence, startChar, lastFormat, paint);

			// 在最后一行末尾绘制图标
			if (i == lines.size() - 1)
			{
				if (imageLoader != null)
				{
					// The end marker is the image loader's error drawable, placed on the baseline
					// right after the last run unless the page context suppresses it.
					if (!pageContext.suppressMarker)
					{
						Segment lastSgement = line.getLastSegment();
						Run lastRuns = lastSgement.lastRun();
						float right = line.left + lastSgement.left + lastRuns.left + lastRuns.width;
						Drawable errorDrawable = imageLoader.getErrorDrawable();
						errorDrawable.setBounds((int) right, line.getBaseline() - errorDrawable.getIntrinsicHeight(), (int) right + errorDrawable.getIntrinsicWidth(), line.getBaseline());
						errorDrawable.draw(canvas);
					}
				}
			}
		}
	}

	@Override
	public final void prepare(Content doc, ImageLoader2 imageLoader)
	{
		// Measures every character of the paragraph once; the resulting arrays are indexed from
		// the paragraph start.
		final TextLayoutBuilder builder = new TextLayoutBuilder();
		builder.layoutLine(doc, imageLoader, style.getStart(), style.getEnd());
		layoutLines(builder.chars, builder.charWidths, builder.canBreakAfter,
				builder.forceBreak, builder.charElements);

	}

	/**
	 * Lines must already have been added through addLine. Lays out each line's segments from
	 * per-character arrays that start at the paragraph start, then positions anchored elements.
	 * The height becomes the bottom of the last line and the width the widest line content plus
	 * the start indent.
	 */
	public final void layoutLines(char[] text, float[] charWidths, boolean[] canBreakAfter, boolean[] forceBreak, CharProperties[] charElements)
	{
		int width = 0;
		int height = 0;

		for (Line line : lines)
		{
			int start = style.getStart();
			final Alignment align = style.getAlignment();
			for (Iterator<Segment> it = line.segments.iterator(); it.hasNext();)
			{
				Segment ins = it.next();
				// Empty segments are removed first, so the paragraph-end flag lands on a segment
				// that has content.
				if (ins.isEmpty())
				{
					it.remove();
				}
			}

			// 每段最后一行不拉伸
			if (line.endsParagraph)
				Lists.last(line.segments).endsLine = true;
			line.justify = align;

			float segmentRight = 0;
			for (Segment segment : line.segments)
			{
				// The line's measured height is passed to segment layout as its hint.
				final int widthHint = line.measureHeight();
				if (line.justify == Alignment.BOTH)
				{
					// Justified segments get break flags so space can be spread at break points,
					// except a segment ending the line, which is laid out without them.
					if (!segment.endsLine)
					{
						segment.layout(text, charWidths, widthHint, canBreakAfter, forceBreak, charElements, start, line.justify);
					}
					else
					{
						segment.layout(text, charWidths, widthHint, forceBreak, charElements, start, line.justify);
					}
				}
				else if (line.justify == Alignment.DISTRIBUTE)
				{
					// Distributed alignment marks every position as breakable, which spreads space
					// between all characters.
					final boolean[] canDispateAfter = new boolean[canBreakAfter.length];
					Arrays.fill(canDispateAfter, true);
					segment.layout(text, charWidths, widthHint, canDispateAfter, forceBreak, charElements, start, line.justify);
				}
				else
				{
					segment.layout(text, charWidths, widthHint, forceBreak, charElements, start, line.justify);
				}

				Content doc = segment.line.content;
				for (Run run : segment.runs)
				{
					if (doc != null && (run.property.isAttached() || run.property.hasWordArt()))
					{
						PageContext pageContext = run.segment.line.owner.pageContext;
						LayoutElement3 element = doc.findElement(run.property.getStart());
						if (element != null)
						{
							if (run.property.isAttached())
							{

								ConvertedObject po = doc.getObject(run.property.getAttachedIndex());
								WrapType type = po.getWrapType();
								// Attached objects start at the line's left and the paragraph
								// offset plus their own offsets. Locked elements take their
								// vertical place from the run and rotatable ones their horizontal
								// place, while inline or top-and-bottom wrapping pins both
								// coordinates to the run.
								int left = (int) (run.segment.line.left + po.getOffsetX());
								int top = (int) (run.segment.line.owner.offset + po.getOffsetY());
								if (element.isLocked())
								{
									top = (int) (run.getY() + po.getOffsetY());
								}
								if (element.isRotatable())
								{
									left = (int) (run.getX() + po.getOffsetX());
								}
								if (type == WrapType.Inline || type == WrapType.TopAndBottom)
								{
									left = (int) run.getX();
									top = (int) run.getY();
								}
								element.moveTo(left, top);
							}
							else if (run.property.hasWordArt())
							{
								final float x = run.getX();
								final float y = run.getY();
								// Word art sits at the run position, lowered by the line's
								// leading.
								element.moveTo(x, run.segment.line.metrics.leading + y);
							}
						}
					}
				}
				// Overwritten for each segment, so the last segment's right edge becomes the
				// line's content width.
				segmentRight = segment.left + segment.getWidth(false);
			}

			line.contentWidth = (int) segmentRight;

			height = line.getBottom();
			width = Math.max(line.contentWidth, width);
		}
		// 加缩进
		setWidth(style.getStartIndent() + width);
		setHeight(height);
	}

	/**
	 * Stores the metrics plus the computed text height and paddings on the line, appends it, makes
	 * this paragraph its owner, and grows the height to the line's bottom.
	 */
	public final void addLine(Line line, CharMetrics metrics)
	{
		final ParagraphProperties2 style = this.style;
		line.metrics = metrics;
		int[] result = new int[3];
		Line.computeMetrics(line.metrics, style, result);
		line.ascent = result[0];
		line.topPadding = result[1];
		line.bottomPadding = result[2];
		lines.add(line);
		line.owner = this;
		int oldHeight = height;
		setHeight(line.getBottom());
	}

	public final Line getLastLine()
	{
		return Lists.last(lines);
	}

	/**
	 * A null list only clears the anchors; otherwise only elements whose style id this paragraph
	 * contains are kept.
	 */
	public final void setAnchors(List<LayoutElement3> elements)
	{
		anchors.clear();
		if (elements != null)
		{
			for (LayoutElement3 el : elements)
			{
				if (containsIndex(el.getStyleId()))
					anchors.add(el);
			}
		}
	}
}
