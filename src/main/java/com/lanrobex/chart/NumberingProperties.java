package com.lanrobex.chart;

/**
 * The properties of a numbered list; key 800 holds the index of its NumberingStyle part.
 */
public class NumberingProperties extends LinkTarget {
}
