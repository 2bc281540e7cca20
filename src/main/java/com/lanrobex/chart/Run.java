/*
 * Records a span of uniformly formatted characters inside a segment. Offsets are relative to the
 * segment start and x is relative to the segment's left, so absolute values are derived through
 * the segment and its line.
 */
package com.lanrobex.chart;

public final class Run extends TextRange2
{
	private int start;
	private int end;
	float left;
	float width;
	private int height;

	boolean selected = false;
	boolean hidden = false;

	public CharProperties property;

	Segment segment;

	Run(CharProperties fmt, Segment segment, int start, int end, float left, float width, int height, boolean hidden)
	{
		this.property = fmt;
		this.segment = segment;
		this.start = start;
		this.end = end;
		this.left = left;

		this.hidden = hidden;
		this.width = width;
		this.height = height;
	}

	/**
	 * Adding the segment start lets runs follow their segment when it shifts, which is why shift
	 * itself is unsupported.
	 */
	@Override
	public final int getStart()
	{
		return start + segment.getStart();
	}

	@Override
	public final int getEnd()
	{
		return end + segment.getStart();
	}

	@Override
	public final void shift(int offset)
	{
		throw new UnsupportedOperationException();
	}

	final void addLeft(float left)
	{
		this.left += left;
	}

	/**
	 * Re-measures the run's characters and sums the widths before offset; an offset at or before
	 * the run start gives 0.
	 */
	final float getOffsetX(int offset, Content doc, ImageLoader2 imageLoader)
	{
		TextLayoutBuilder builder = new TextLayoutBuilder();
		builder.layoutLine(doc, imageLoader, getStart(), getEnd());
		float[] widths = builder.charWidths;
		float left = 0;
		int toffset = offset - getStart();
		for (int i = 0; i < toffset; i++)
		{
			left += widths[i];
		}
		return left;
	}

	@Override
	public final String toString()
	{
		return String.format("cp:[%d,%d), left:%.1f, w:%.1f, h:%d, sc:%s", getStart(), getEnd(), left, width, height, selected);
	}

	/**
	 * 求当前Run的x坐标
	 */
	public final float getX()
	{
		return segment.line.left + segment.left + left;
	}

	/**
	 * 求当前Run的y坐标
	 */
	public final float getY()
	{
		// Top of the line's text band, moved by the owning paragraph's offset.
		int top = segment.line.getContentTop();
		return segment.line.owner.offset + top;
	}
}
