package com.lanrobex.chart;

/**
 * Paragraph properties by key, applied over whole paragraphs (keys 200 and up; 209 links the
 * paragraph to its numbering part).
 */
public final class ParagraphProperties extends LinkTarget {
}
