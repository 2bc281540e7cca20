package com.lanrobex.chart;

/**
 * A colour given as scRGB percentages (scrgbClr).
 */
public class PathPoint extends ChartElement3 {
}
