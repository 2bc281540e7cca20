package com.lanrobex.chart;

/**
 * The properties kept inside another set under key 138: the formatting a tracked change replaced,
 * with the earlier run properties under 1805 and paragraph properties under 1804.
 */
public final class NestedProperties extends LinkTarget {
}
