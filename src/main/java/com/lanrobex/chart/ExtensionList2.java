package com.lanrobex.chart;

/**
 * A list of extensions (extLst) of a shape's properties.
 */
public class ExtensionList2 extends ChartElement3 {
}
