package com.lanrobex.chart;

/**
 * The start of the span being closed while styled text is built.
 */
public final class SpanAnchor extends SpanStart {
}
