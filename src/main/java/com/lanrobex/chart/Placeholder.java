package com.lanrobex.chart;

/**
 * What stands at a character the converted text holds only as a place: a line break (Br), or the
 * mark of an empty paragraph (EmptyText).
 */
public enum Placeholder {
	EmptyText, Br
}
