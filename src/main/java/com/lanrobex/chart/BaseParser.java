package com.lanrobex.chart;

/**
 * A leaf handler of the Word parsers; they read their attributes in startElement.
 */
public abstract class BaseParser extends ChartLeafElement {

	public BaseParser(int namespaceId, String name) {
		super(namespaceId, name);
	}

	public BaseParser(String name) {
		super(name);
	}
}
