package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

import com.lanrobex.chart.ParagraphProperties2.Alignment;

/**
 * A free stretch of a line (a line is cut into segments by the floating objects beside it): its
 * left edge and width within the line, the text [start, end) it holds, and that text's runs,
 * whose left edges are relative to the segment's.
 */
public final class Segment extends TextRange2
{
	public int left;
	public int width;
	private int start;
	private int end;
	Line line;
	public final List<Run> runs = new ArrayList<Run>();
	/**
	 * Set on the last segment of a paragraph's last line, which a justified paragraph does not
	 * stretch.
	 */
	public boolean endsLine;

	public Segment(int left, int width)
	{
		this.left = left;
		this.width = width;
	}

	@Override
	public final int getStart()
	{
		return start;
	}

	@Override
	public final int getEnd()
	{
		return end;
	}

	/**
	 * Gives the segment the text [start, end).
	 */
	final void setRange(int start, int end)
	{
		this.start = start;
		this.end = end;
	}

	@Override
	public final void shift(int offset)
	{
		start += offset;
		end += offset;
	}

	/**
	 * The segment's whole width when full, else the width its runs take.
	 */
	public final float getWidth(boolean full)
	{
		if (full)
			return width;
		if (runs.isEmpty())
			return 0;
		Run last = lastRun();
		return last.left + last.width;
	}

	public final Run firstRun()
	{
		return Lists.first(runs);
	}

	public final Run lastRun()
	{
		return Lists.last(runs);
	}

	/**
	 * The x of position pos from the segment's left edge: a position before the segment is at its
	 * first run, one after it at the end of its last run.
	 */
	public final float measureOffset(int pos, Content doc, ImageLoader2 imageLoader)
	{
		if (runs.isEmpty())
			return 0;
		if (pos <= getStart())
			return firstRun().left;
		for (Run run : runs)
			if (run.containsIndex(pos))
				return run.left + run.getOffsetX(pos, doc, imageLoader);
		return getWidth(false);
	}

	/**
	 * Lays the segment's text out in runs, one per character format, stretched to the segment's
	 * width: the room left over goes after the characters canBreakAfter marks (forceBreak marks the
	 * spaces and breaks, which take no room at the end). The arrays are indexed from base (the
	 * paragraph start); lineHeight is the height the runs take.
	 */
	public final void layout(char[] text, float[] charWidths, int lineHeight, boolean[] canBreakAfter, boolean[] forceBreak,
			CharProperties[] charElements, int base, Alignment justify)
	{
		int textEnd = textEnd(forceBreak, base);
		int gaps = 0;
		for (int i = start; i < textEnd - 1; i++)
			if (canBreakAfter[i - base])
				gaps++;
		float spare = width - textWidth(charWidths, base, textEnd);
		float extra = gaps > 0 && spare > 0 ? spare / gaps : 0;
		buildRuns(text, charWidths, lineHeight, canBreakAfter, charElements, base, 0, extra, textEnd);
	}

	/**
	 * Lays the segment's text out in runs without stretching it: a justified line stays at the
	 * left, a centred or right-aligned one is moved by the room left over.
	 */
	public final void layout(char[] text, float[] charWidths, int lineHeight, boolean[] forceBreak,
			CharProperties[] charElements, int base, Alignment justify)
	{
		float spare = Math.max(0, width - textWidth(charWidths, base, textEnd(forceBreak, base)));
		float shift = justify == Alignment.CENTER ? spare / 2 : justify == Alignment.RIGHT ? spare : 0;
		buildRuns(text, charWidths, lineHeight, null, charElements, base, shift, 0, end);
	}

	/**
	 * The end of the text without the spaces and breaks that close it, which take no room when
	 * the line is aligned.
	 */
	private int textEnd(boolean[] forceBreak, int base)
	{
		int e = end;
		while (e > start && forceBreak[e - 1 - base])
			e--;
		return e;
	}

	private float textWidth(float[] charWidths, int base, int textEnd)
	{
		float w = 0;
		for (int i = start; i < textEnd; i++)
			w += charWidths[i - base];
		return w;
	}

	/**
	 * A run ends where the format changes, after a tab (which takes its room in the layout, not the
	 * font's) and, when extra room goes after each break, after a character a line may break after.
	 */
	private void buildRuns(char[] text, float[] charWidths, int lineHeight, boolean[] canBreakAfter, CharProperties[] charElements,
			int base, float x, float extra, int textEnd)
	{
		runs.clear();
		int runStart = start;
		float runLeft = x;
		for (int i = start; i < end; i++)
		{
			x += charWidths[i - base];
			boolean gap = extra > 0 && i < textEnd - 1 && canBreakAfter[i - base];
			if (i == end - 1 || gap || text[i - base] == '\t' || charElements[i + 1 - base] != charElements[i - base])
			{
				CharProperties fmt = charElements[runStart - base];
				runs.add(new Run(fmt, this, runStart - start, i + 1 - start, runLeft, x - runLeft, lineHeight,
						fmt != null && fmt.isHiddenText()));
				if (gap)
					x += extra;
				runStart = i + 1;
				runLeft = x;
			}
		}
	}

	@Override
	public final String toString()
	{
		return String.format("Segment[%d,%d) left:%d w:%d runs:%d", start, end, left, width, runs.size());
	}
}
