package com.lanrobex.chart;

/**
 * A paragraph's numbering (w:numPr): the list it belongs to (numId) and its level in it (ilvl),
 * null when not given.
 */
public class ParagraphNumberingElement extends ChartElement3 {
	public NamedValueElement numberingId;
	public NamedValueElement level;

	@Override
	public void addChild(ChartElement3 child) {
		if ("numId".equals(child.name())) {
			numberingId = (NamedValueElement) child;
		} else if ("ilvl".equals(child.name())) {
			level = (NamedValueElement) child;
		}
	}
}
