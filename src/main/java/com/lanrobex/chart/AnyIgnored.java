package com.lanrobex.chart;

/**
 * An element kept only for its name: nothing of its attributes or content is read (w:movie in a
 * pict).
 */
public class AnyIgnored extends ChartElement3 {
}
