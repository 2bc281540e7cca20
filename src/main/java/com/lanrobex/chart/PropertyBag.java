package com.lanrobex.chart;

/**
 * The properties of one section (a sectPr element), by int key.
 */
public class PropertyBag extends LinkTarget {
}
