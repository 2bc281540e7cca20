package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Text properties of a chart part (txPr, rich): the body properties, list styles and paragraphs
 * read under it, kept in order; bodyPr and listStyle keep the latest of their kind, paragraphs
 * every a:p.
 */
public class AxisDisplayUnits extends ChartElement3 {
	public final List<ChartElement3> children = new LinkedList<ChartElement3>();
	public BodyPr bodyPr;
	public ListStyle listStyle;
	public final List<Paragraph> paragraphs = new ArrayList<Paragraph>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
		if (BodyPr.class.isInstance(child)) {
			bodyPr = (BodyPr) child;
		} else if (ListStyle.class.isInstance(child)) {
			listStyle = (ListStyle) child;
		} else if (Paragraph.class.isInstance(child)) {
			paragraphs.add((Paragraph) child);
		}
	}
}
