/*
 * Lays out and paints one line of a paragraph, built from horizontally placed segments that each
 * hold runs of uniformly formatted characters. computeMetrics turns font metrics and the
 * paragraph's line-spacing rule into a text height and equal top and bottom padding, which the
 * owning paragraph stores on the line. Vertically the line stacks width, top padding, text height,
 * bottom padding and gap, and the text sits in the band between the paddings with its baseline
 * just above the band's bottom. drawSegments paints the runs in order and passes the last
 * CharProperties on, so the paint is only set up again when the formatting object changes.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.chart.ParagraphProperties2.Alignment;
import com.lanrobex.chart.ParagraphProperties2.LineSpacingRule;
import com.lanrobex.chart.PageView.ReviewState;

import java.util.ArrayList;
import java.util.List;

public final class Line extends ColumnSlot
{
	protected PageContext pageContext;

	/**
	 * Document that ParagraphLayout.layoutLines uses to find anchored objects; when it is null
	 * those objects are not repositioned.
	 */
	public Content content;

	/** 是否为段落最后一行 */
	public boolean endsParagraph = false;

	/**
	 * Assigned by ParagraphLayout.addLine; its underline thickness places the baseline and its
	 * leading offsets word art.
	 */
	CharMetrics metrics;
	/**
	 * Horizontal origin of the line; segment and run left values are relative to it.
	 */
	int left;
	int contentWidth;

	public List<Segment> segments = new ArrayList<Segment>();

	/**
	 * Filled by ParagraphLayout.addLine from computeMetrics: ascent holds the whole text height
	 * (result[0]), not only the font ascent, and each padding is at least 2.
	 */
	int ascent, topPadding, bottomPadding;

	/**
	 * Copied from the paragraph alignment in layoutLines and used there to pick how each segment
	 * is laid out.
	 */
	Alignment justify;

	private int paragraphStart;

	/**
	 * Text height is ascent + descent + leading, raised to at least 18 scaled pixels. FIXED takes
	 * the larger of that and the fixed spacing, MULTIPLIER scales it with rounding, and any other
	 * rule gives 0. Half the surplus goes above and half below, never less than 2. Example: height
	 * 20 at multiplier 0.8 gives spacing 16 and a surplus of -4, so each padding is clamped to 2
	 * and the total is 24. result may be null when only the total is needed.
	 */
	public static int computeMetrics(CharMetrics m, ParagraphProperties2 style, int[] result)
	{
		int tHeight = Math.max(m.ascent + m.descent + m.leading, UnitConverter.scalePixels(18));
		LineSpacingRule rule = style.getLineSpacingRule();
		// 其他行距规则只取最小上下间距
		int spacing = rule == LineSpacingRule.FIXED ? Math.max(tHeight, style.getFixedSpacing())
				: rule == LineSpacingRule.MULTIPLIER ? (int) (0.5f + tHeight * style.getMultiplierSpacing()) : 0;
		int height2 = (spacing - tHeight) / 2;
		if (height2 < 2)
			height2 = 2;
		if (result != null)
		{
			result[0] = tHeight;
			result[1] = height2;// top padding
			result[2] = height2;// bottom padding
		}
		return height2 + (tHeight + height2);
	}


	public Line(int paragraphStart, int left)
	{
		super();
		this.paragraphStart = paragraphStart;

		this.left = left;
	}

	@Override
	public final boolean isFloating()
	{
		return true;
	}

	/**
	 * Start and end come from the first and last segment, so they depend on segments having been
	 * filled through setSegments.
	 */
	@Override
	public final int getStart()
	{
		return Lists.first(segments).getStart();
	}

	@Override
	public final int getEnd()
	{
		return Lists.last(segments).getEnd();
	}

	/**
	 * Runs follow along because their positions are stored relative to their segment's start.
	 */
	@Override
	public final void shift(int offset)
	{
		for (Segment segment : segments)
		{
			segment.shift(offset);
		}
	}

	/**
	 * Sums the vertical bands from the top down; getContentTop and getContentBottom cut the text
	 * band out of this same stack.
	 */
	@Override
	public final int measureHeight()
	{
		return width + topPadding + ascent + bottomPadding + gap;
	}

	final int getContentTop()
	{
		return top + width + topPadding;
	}

	private int getContentBottom()
	{
		return getBottom() - gap - bottomPadding;
	}

	/**
	 * One underline thickness above the content bottom, so an underline centred half a thickness
	 * below the baseline stays inside the band.
	 */
	public final int getBaseline()
	{
		return getContentBottom() - metrics.underlineThickness;
	}

	public final Segment getFirstSegment()
	{
		return Lists.first(segments);
	}

	public final Segment getLastSegment()
	{
		return Lists.last(segments);
	}

	/**
	 * lastFormat is the property of the previous run, which may be on a previous line. A run whose
	 * property is that same object skips setupPaint and reuses the current paint and metrics. Each
	 * run gets a rectangle spanning the text band at its absolute x, and the last property painted
	 * is returned for the next call.
	 */
	public final CharProperties drawSegments(Canvas canvas, Content doc, ImageLoader2 imageLoader, CharSequence text, int start, CharProperties lastFormat, StylePaint paint)
	{
		for (Segment segment : segments)
		{
			// With a previous format the paint is already set up for it, so metrics are read from
			// the paint as it stands.
			CharMetrics cm = null;
			if (lastFormat != null)
				cm = CharMetrics.measure(paint);
			int baseline = getBaseline();
			int underlineY = getBaseline() + metrics.underlineThickness / 2;
			for (Run run : segment.runs)
			{
				int left = this.left + segment.left + (int) run.left;
				Rect r = new Rect(left, getContentTop(), (int) run.width + left, getContentBottom());
				CharProperties style = run.property;

				// 画背景
				int backgroundColor = style.getEffectiveHighlight();
				// Filled only when the highlight differs from the paint's background colour and
				// filling is not turned off.
				if (paint.bgColor != backgroundColor && !paint.noFill)
				{
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(backgroundColor);
					canvas.drawRect(r, paint);
				}

				// ==文字颜色==

				int originalColor = style.getColor();
				paint.setColor(originalColor);

				// Identity comparison: equal but distinct property objects still trigger
				// setupPaint.
				boolean fp = style == lastFormat;
				if (!fp)
				{
					style.setupPaint(doc, paint);
					cm = CharMetrics.measure(paint);
				}

				// Superscript raises the baseline by the ascent offset. Subscript lowers it by the
				// descent offset and moves the underline with it, while a superscript run keeps
				// the line's underline position.
				int runUnderlineY = underlineY;
				int baseline2 = baseline;
				if (style.isSuperscript())
				{
					baseline2 = (int) (baseline - style.getAscentOffset());
				}

				if (style.isSubscript())
				{
					baseline2 = (int) (baseline2 + style.getDescentOffset());
					runUnderlineY = cm.underlineThickness / 2 + baseline2;
				}

				if (run.property.isImage())
				{
					Rect targetRect = new Rect(r.left, baseline2 - style.getImageHeight(), r.left + style.getImageWidth(), baseline2);
					InlineRenderer drawable = new InlineRenderer(run, doc, imageLoader);
					drawable.bounds = targetRect;
					drawable.draw(canvas);
				}
				else if (run.property.isAttached())
				{
					// Skipped for an insertion in OriginalStat and for a deletion in FinalStat.
					if (!(style.isInserted() && LayoutConfig.getInstance().reviewState == ReviewState.OriginalStat)
							&& !(style.isDeleted() && LayoutConfig.getInstance().reviewState == ReviewState.FinalStat))
					{
						PageContext pageContext = this.pageContext;
						LayoutElement3 element = doc.findElement(run.getStart());
						// layoutLines places these elements with the paragraph offset included, so
						// the canvas is shifted up by that offset while they draw.
						if (element != null && FloatingLayoutItem.class.isInstance(element))
						{
							if (element.isSelectable() || element.isResizable())
							{
								canvas.save();
								canvas.translate(0, -owner.offset);
								element.draw(canvas);
								canvas.restore();
							}

						}
					}
				}

				else if (run.property.hasWordArt())
				{
					PageContext pageContext = this.pageContext;
					LayoutElement3 element = doc.findElement(run.getStart());
					// Translated by the negative paragraph offset plus the line's leading.
					if (element != null && FloatingWordItem.class.isInstance(element))
					{
						if (element.isSelectable())
						{
							canvas.save();
							canvas.translate(0, -owner.offset + metrics.leading);
							element.draw(canvas);
							canvas.restore();
						}
					}
				}

				else
				{
					// Hidden runs draw no text here, but the emphasis and strike steps below still
					// apply to them.
					if (!run.hidden)
					{
						final PlainTextDrawable plainTextDrawable = PlainTextDrawable.getInstance();
						plainTextDrawable.configure(content, run, paint, text, start, baseline2);
						plainTextDrawable.withBounds(r);
						plainTextDrawable.draw(canvas);
						ReviewState reviewState = LayoutConfig.getInstance().reviewState;
						// Revision marks appear only in the two show-review states. Deletions
						// get a line at stroke height, insertions an underline, and format
						// changes a dashed underline. Each restores the color and
						// anti-aliasing afterwards.
						if (style.isDeleted() && (reviewState == ReviewState.OriginalShowReviStat || reviewState == ReviewState.FinalShowReviStat))
						{
							int lastPenColor = paint.getColor();
							paint.setAntiAlias(false);
							paint.setStyle(Paint.Style.STROKE);
							paint.setStrokeWidth(0f);
							paint.setColor(-65536);
							// Half a stroke width above the shifted baseline, the same height as a
							// single strike.
							int lineY = baseline2 - cm.strokeWidth / 2;
							canvas.drawLine(r.left, lineY, r.right, lineY, paint);
							paint.setColor(lastPenColor);
							paint.setAntiAlias(true);
						}
						else if (style.isInserted() && (reviewState == ReviewState.OriginalShowReviStat || reviewState == ReviewState.FinalShowReviStat))
						{
							int lastPenColor = paint.getColor();
							paint.setAntiAlias(false);
							paint.setStyle(Paint.Style.STROKE);
							paint.setStrokeWidth(0f);
							paint.setColor(-65536);
							canvas.drawLine(r.left, runUnderlineY, r.right + 1, runUnderlineY, paint);
							paint.setColor(lastPenColor);
							paint.setAntiAlias(true);
						}
						else if (style.isFormatChanged() && (reviewState == ReviewState.OriginalShowReviStat || reviewState == ReviewState.FinalShowReviStat))
						{
							int lastPenColor = paint.getColor();
							paint.setAntiAlias(false);
							paint.setStyle(Paint.Style.STROKE);
							paint.setPathEffect(new DashPathEffect(new float[]
							{ 1, 1, 1, 1 }, 1));
							paint.setStrokeWidth(0f);
							paint.setColor(-65536);
							canvas.drawLine(r.left, runUnderlineY, r.right + 1, runUnderlineY, paint);
							paint.setColor(lastPenColor);
							paint.setPathEffect(null);
							paint.setAntiAlias(true);
						}
						// The run's own underline (any kind drawn single), in the colour its text took.
						if (style.hasUnderline() && r.width() > 0)
						{
							paint.setStyle(Paint.Style.STROKE);
							// The colour is still the text colour, because each revision branch
							// restores it.
							paint.setStrokeWidth(cm.underlineThickness);
							canvas.drawLine(r.left, runUnderlineY, r.right, runUnderlineY, paint);
						}
					}
				}

				if (style.hasEmphasis())
				{
					Emphasis emphasis = Emphasis.getInstance();
					emphasis.configure(style.getEmphasis(), style.getEmphasisPosition());
					emphasis.draw(canvas, r.left, runUnderlineY, r.width());
				}

				if (style.hasStrike())
				{
					paint.setAntiAlias(false);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(0f);

					// A double strike draws two hairlines, one pixel above and one pixel below the
					// single-strike height.
					int target = baseline2 - cm.strokeWidth / 2;
					if (style.isSingleStrike())
					{
						canvas.drawLine(r.left, target, r.right, target, paint);
					}
					else
					{
						canvas.drawLine(r.left, target - 1, r.right, target - 1, paint);
						canvas.drawLine(r.left, target + 1, r.right, target + 1, paint);
					}
					paint.setAntiAlias(true);
				}

				// The image loader's loading drawable is centred on the run's left edge below the
				// baseline, only where the formatting object changes, so consecutive runs sharing
				// one property get a single marker.
				if (!fp && style.isFormatChanged() && (LayoutConfig.getInstance().reviewState == ReviewState.OriginalShowReviStat || LayoutConfig.getInstance().reviewState == ReviewState.FinalShowReviStat))
				{
					Drawable ulDraw = imageLoader.getLoadingDrawable();
					int w = ulDraw.getIntrinsicWidth();
					int h = ulDraw.getIntrinsicHeight();
					int markerLeft = r.left - w / 2;

					ulDraw.setBounds(markerLeft, baseline2, w + markerLeft, h + baseline2);
					ulDraw.draw(canvas);
				}
				lastFormat = style;
			}
		}
		return lastFormat;
	}

	/**
	 * Replaces the contents of this line's own list and points each segment back at the line,
	 * which Run.getX and getY rely on.
	 */
	public final void setSegments(List<Segment> segment)
	{
		segments.clear();
		segments.addAll(segment);
		for (Segment seg : segments)
			seg.line = this;
	}

	public final void setPageContext(PageContext pageContext)
	{
		this.pageContext = pageContext;
	}

	public final PageContext getPageContext()
	{
		return pageContext;
	}

	@Override
	public final String toString()
	{
		final StringBuilder sb = new StringBuilder("Line[top:" + top + ",mParaStart:" + paragraphStart + ",mLeft:" + left + ",mHeight:" + measureHeight() + ",segments:");
		for (Segment segment : segments)
			sb.append(segment).append(",");
		sb.deleteCharAt(sb.length() - 1);
		sb.append("]");
		return sb.toString();
	}
}
