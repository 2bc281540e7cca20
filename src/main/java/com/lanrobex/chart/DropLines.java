package com.lanrobex.chart;

/**
 * The drop lines (c:dropLines) of an area or line chart's series model; the model keeps the last one.
 */
public class DropLines extends ChartElement3 {
}
