package com.lanrobex.chart;

/**
 * A system colour (sysClr).
 */
public class PathClose extends ChartElement3 {
}
