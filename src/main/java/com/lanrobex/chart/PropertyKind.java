package com.lanrobex.chart;

/**
 * The kinds of property runs a text buffer keeps over its characters.
 */
public enum PropertyKind {
	spanProperties, paragraphProperties
}
