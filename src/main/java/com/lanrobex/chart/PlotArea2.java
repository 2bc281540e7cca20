package com.lanrobex.chart;

/**
 * The style a chart plot names for itself (ChartPlot's plotArea): the drawables paint with it
 * instead of the colour scheme's default style.
 */
public class PlotArea2 extends ChartRenderContext {
}
