/*
 * Collects a trend line's children: addChild appends each to a private list, then stores it by
 * runtime type in reference, shape, regression, forecast, interval or extensions, each keeping the
 * last match. Unmatched children stay only in the list, and every field starts null.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Trend Line; 趋势线
@NotThreadSafe
public class TrendLine extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (Index.class.isInstance(child)) {
            reference = (Index) child;
        } else if (ShapeProperties.class.isInstance(child)) {
            shape = (ShapeProperties) child;
        } else if (Regression.class.isInstance(child)) {
            regression = (Regression) child;
        } else if (Forecast.class.isInstance(child)) {
            forecast = (Forecast) child;
        } else if (Interval.class.isInstance(child)) {
            interval = (Interval) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

    // trend line reference; 趋势线对应图表
    public Index reference = null;

    public ShapeProperties shape = null;


    public Regression regression = null;

    /**
     * Holds the last Forecast child; Forecast is tested after Regression, so the earlier branch
     * wins any overlap.
     */
    public Forecast forecast = null;

    public Interval interval = null;

    public ExtensionList3 extensions = null;
}
