package com.lanrobex.chart;

/**
 * The autoTitleDeleted child of a chart settings model; the model keeps the last one.
 */
public class AutoTitleDeleted extends ChartElement3 {
}
