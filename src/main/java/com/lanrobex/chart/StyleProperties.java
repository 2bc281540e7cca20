package com.lanrobex.chart;

/**
 * The properties of one list style (keys 900 and up; 907 is the level text, e.g. "%1.").
 */
public final class StyleProperties extends LinkTarget {
}
