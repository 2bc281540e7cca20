package com.lanrobex.chart;

/**
 * The properties of a field chunk; key 700 holds the field code, which starts with prefix in a
 * hyperlink field.
 */
public final class ChunkProperties extends LinkTarget {
	public static final String prefix = "HYPERLINK";
}
