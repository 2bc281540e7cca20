/*
 * Finds where a line fits among floating obstacles. A probe rectangle one line high moves down one
 * pixel at a time until its horizontal free spans include one at least minWidth wide. The result
 * records the top reached and the height that is free before the next obstacle below. For floating
 * lines it also records the qualifying spans.
 */
package com.lanrobex.chart;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Floatlayout support an algorithm finding free segment in a given line.
 */
final class FloatLayout {
	static Line layoutFloat(int offset, int left, int top, int right,
			int minWidth, int lineHeight, int spacing, int topPadding,
			int verticalOffset, List<LayoutElement3> model) {
		// Passes floating=true, so layoutSlot builds a Line and asFloat returns it rather than
		// null.
		return layoutSlot(true, offset, left, top, right, minWidth, lineHeight,
				spacing, topPadding, verticalOffset, model).asFloat();
	}

	static ColumnSlot layoutSlot(boolean floating, int offset, int left, int top, int right,
			int minWidth, int lineHeight, int spacing, int topPadding,
			int verticalOffset, List<LayoutElement3> model) {
		int available = right - left;
		if (available <= 0)
			throw new IllegalArgumentException("wrong arguments: left ["
					+ left + "] >= right [" + right + "]");
		// Clamping minWidth to the available width guarantees the loop ends. Once the probe passes
		// every obstacle, the single full-width span qualifies.
		if(minWidth>available)minWidth=available;
		int minArea = lineHeight + spacing;
		ColumnSlot line = null;
		if (floating) {
			line = new Line(offset, left);
		} else {
			line = new PlainSlot();
		}
		Line sline=line.asFloat();
		line.width = spacing;
		// The probe height is lineHeight plus spacing; for example, 14 and 4 give an 18-pixel band
		// starting at top.
		Rect rect = new Rect(left, top, right, top + minArea);
		List<RectF> lines = new ArrayList<RectF>();
		for (LayoutElement3 fp : model) {
			RectF bbox = fp.getBoundsSnapshot();
			
			// Each obstacle box grows upward by topPadding and shifts up by verticalOffset before
			// testing. The offsets are applied to the obstacles, not to the probe.
			bbox.top -= topPadding;
			bbox.offset(0, -verticalOffset);
			lines.add(bbox);
		}
		boolean processance = false;
		// moves the line down until a wide enough free span is found
		while (processance == false) {
			List<Segment> segments = findFreeSpans(rect, findIntersecting(rect, lines));
			Iterator<Segment> it = segments.iterator();
			while (it.hasNext()) {
				if (it.next().width < minWidth)
					it.remove();
			}
			
			if (segments.isEmpty()) {
				rect.offset(0, 1);
			} else {
				line.top = rect.top;
				RectF next = findNextBelow(rect,lines);
				if (next == null) {
					// With no obstacle below, the height is a large sentinel measured from top.
					line.height = 1000000000 - line.top;
				} else {
					line.height = (int) (next.top - line.top);
				}
				if(floating){
				sline.setSegments(segments);}
				processance = true;
			}
		}
		return line;
	}

	private static RectF findNextBelow(Rect segment, List<RectF> lines) {
		int sty = segment.bottom;
		RectF result = null;
		float minylen= (float)(Integer.MAX_VALUE);
		for (RectF line : lines) {
			// Only boxes that start strictly below the probe's bottom count, and the one with the
			// nearest top edge wins.
			if (line.top > sty) {
				float len=line.top - sty;
				if (len < minylen) {
					minylen=len;
					result = line;
				}
			}
		}
		return result;
	}
	
	private static List<RectF> findIntersecting(Rect rect, List<RectF> lines) {
		List<RectF> result = new ArrayList<RectF>();
		for (RectF line : lines) {
			if (line.intersects(rect.left, rect.top,
					rect.right,rect.bottom)) {
				result.add(line);
			}
		}
		return result;
	}

	private static List<Segment> findFreeSpans(Rect rect, List<RectF> lines) {
		List<Segment> result = new ArrayList<Segment>();
		if (lines.size() == 0) {
			// Segment offsets are relative to rect.left, so a clear row gives offset 0 and the
			// full width.
			result.add(new Segment(rect.left-rect.left, rect.width()));
		} else {
			Collections.sort(lines, new Comparator<RectF>() {
				@Override
				public int compare(RectF lhs, RectF rhs) {
					return Float.compare(lhs.left, rhs.left);
				}
			});
			// Example: with rect 0..100 and boxes 30..60 and 50..70, the spans are (0,30) and
			// (70,30). The second box pushes the cursor from 60 to 70 and never moves it back.
			int left = rect.left;
			
			for (RectF line : lines) {
				// Box edges are rounded to the nearest pixel by adding 0.5 before truncating.
				int startline=(int) (line.left + 0.5f);
				if (startline > left) {
					result.add(new Segment(left-rect.left, startline- left));
				} else if (line.right < left) {
					continue;
				}
				left = (int) (line.right + 0.5f);
				if (left >= rect.right) {
					return result;
				}
			}
			if (left < rect.right) {
				result.add(new Segment(left-rect.left, rect.right - left));
			}
		}
		return result;
	}
}
