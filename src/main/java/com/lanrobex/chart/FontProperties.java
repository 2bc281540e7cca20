package com.lanrobex.chart;

/**
 * The properties of one font a document's text refers to, by int key (1700 typeface, 1704
 * PANOSE bytes, 1707 pitch).
 */
public class FontProperties extends LinkTarget {
}
