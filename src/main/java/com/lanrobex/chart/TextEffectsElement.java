package com.lanrobex.chart;

/**
 * A tracked change of a paragraph's properties (w:pPrChange): its id, author and date, and the
 * former properties (its w:pPr).
 */
public class TextEffectsElement extends ChartElement3 {
	public String id;
	public String author;
	public String date;
	public ParagraphPropertiesNode properties;

	@Override
	public void addChild(ChartElement3 child) {
		if (child instanceof ParagraphPropertiesNode) {
			properties = (ParagraphPropertiesNode) child;
		}
	}
}
