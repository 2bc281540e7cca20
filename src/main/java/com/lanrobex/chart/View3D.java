package com.lanrobex.chart;

/**
 * The view3D child of a chart settings model, which keeps the last one; ChartPlot holds one as its
 * view3d.
 */
public class View3D extends ChartElement3 {
}
