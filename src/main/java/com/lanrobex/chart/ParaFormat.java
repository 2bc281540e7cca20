package com.lanrobex.chart;

/**
 * The paragraph properties the paragraph converter gives a span of the converted text (201 and
 * up: margin 201, level 203, indent 204, alignment 205, spacing 212-214, bullet 215-218, tabs
 * 219).
 */
public final class ParaFormat extends LinkTarget {
}
