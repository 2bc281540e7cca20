package com.lanrobex.chart;

/**
 * The properties of an annotation (a bookmark) over a range of text: key 400 holds its name, key
 * 401 is set on hidden ones (names starting with '_').
 */
public final class AnnotationProperties extends LinkTarget {
}
