package com.lanrobex.chart;

/**
 * The element a part's root must be, named by the id of its namespace (see ParseContext).
 */
public final class Element {
	final int namespaceId;

	Element(int namespaceId) {
		this.namespaceId = namespaceId;
	}
}
