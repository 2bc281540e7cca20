package com.lanrobex.chart;

/**
 * A handler with children of the Word parsers; they take each child in parseChild.
 */
public abstract class ContainerParser extends ChartElement {

	public ContainerParser(int namespaceId, String name) {
		super(namespaceId, name);
	}

	public ContainerParser(String name) {
		super(name);
	}
}
