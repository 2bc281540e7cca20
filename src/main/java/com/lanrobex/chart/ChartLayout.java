package com.lanrobex.chart;

/**
 * The shape properties (c:spPr) of a chart node as ShapePropertiesElement reads them. It is a
 * ShapeProperties, so the nodes that keep their ShapeProperties child keep it too.
 */
public class ChartLayout extends ShapeProperties {
}
