package com.lanrobex.chart;

/**
 * What a plot area's layout places: the area inside the axes (Inner) or the one with the tick
 * labels around it (Outer).
 */
public enum PlotPlacement {
	Inner, Outer
}
