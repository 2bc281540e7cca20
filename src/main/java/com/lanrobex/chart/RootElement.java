package com.lanrobex.chart;

/**
 * The element a part's root must be in: its namespace, by the id the part's handlers use.
 */
public final class RootElement {
	public final int namespaceId;

	RootElement(int namespaceId) {
		this.namespaceId = namespaceId;
	}
}
