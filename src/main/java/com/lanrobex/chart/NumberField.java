package com.lanrobex.chart;

/**
 * The mark of a number field in a paragraph node: the node shows the converter's page number.
 */
public final class NumberField {
}
