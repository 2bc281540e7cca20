package com.lanrobex.chart;

/**
 * The document-wide properties of a DocumentState, by int key.
 */
public class DocumentProperties extends LinkTarget {
}
