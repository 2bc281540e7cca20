package com.lanrobex.chart;

/**
 * A namespace uri and the id the handlers name it by (see ParseContext), as a part loader
 * registers them.
 */
public final class NamespaceMapping {
	final String uri;
	final int id;

	public NamespaceMapping(String uri, int id) {
		this.uri = uri;
		this.id = id;
	}
}
