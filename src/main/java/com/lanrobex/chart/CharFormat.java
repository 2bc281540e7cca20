package com.lanrobex.chart;

/**
 * The character properties the paragraph converter gives a span of the converted text (101 and
 * up: size 104, bold 105, italic 106, fill 107, underline 110, baseline 119, fonts 126-131, a
 * placeholder 132).
 */
public final class CharFormat extends LinkTarget {
}
