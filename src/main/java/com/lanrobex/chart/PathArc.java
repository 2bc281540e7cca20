package com.lanrobex.chart;

/**
 * A colour given as hue, saturation and luminance (hslClr).
 */
public class PathArc extends ChartElement3 {
}
