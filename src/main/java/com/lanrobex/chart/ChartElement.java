package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Handler of an element with children: for each child element the ParseContext calls startChild,
 * which skips the child unless the handler overrides it. The override pushes the child's handler
 * with startChild(handler, ...), or skips the child.
 */
public abstract class ChartElement extends ChartLeafElement {

	public ChartElement(int namespaceId, String name) {
		super(namespaceId, name);
	}

	public ChartElement(String name) {
		super(name);
	}

	/**
	 * Makes handler take the child element that starts now.
	 */
	public void startChild(ChartLeafElement handler, ParseContext context, String qName, Attributes attributes)
			throws ParseException2 {
		context.push(handler, qName, attributes);
	}
}
