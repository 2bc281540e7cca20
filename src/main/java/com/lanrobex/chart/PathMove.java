package com.lanrobex.chart;

/**
 * A colour given as hex RGB (srgbClr).
 */
public class PathMove extends ChartElement3 {
}
