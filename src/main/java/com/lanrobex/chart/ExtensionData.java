package com.lanrobex.chart;

/**
 * An extension child of a chart settings model; the model keeps the last one.
 */
public class ExtensionData extends ChartElement3 {
}
