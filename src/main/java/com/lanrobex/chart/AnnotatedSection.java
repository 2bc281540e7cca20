package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A stretch of a story's block content (paragraphs, tables, the containers and marks around them)
 * in document order, as the body conversion takes it part by part.
 */
public class AnnotatedSection extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}

	public Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
