package com.lanrobex.chart;

/**
 * The properties of one comment, by int key: 1400 author, 1401 initials, 1402 date.
 */
public class PropertySet extends LinkTarget {
}
