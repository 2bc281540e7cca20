package com.lanrobex.chart;

/**
 * The properties of a table cell by int key (501 grid span, 503 width, 518 conditional format).
 */
public class CellProperties extends LinkTarget {
}
