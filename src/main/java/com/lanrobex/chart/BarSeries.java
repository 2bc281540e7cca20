/*
 * Holds one bar series' children as addChild delivers them: every child is appended to a private
 * list, then stored by runtime type. shape, marker and explosion keep the last match, and
 * dataPoints keeps each DataPoint in order.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Bar Series; 数据元集合
@NotThreadSafe
public class BarSeries extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);
        // Only the first matching check applies; other types stay in children alone.
        if (BooleanValue.class.isInstance(child)) {
            shape = (BooleanValue) child;
        } else if (DataPoint.class.isInstance(child)) {
            dataPoints.add((DataPoint) child);
        } else if (DataLabels.class.isInstance(child)) {
            marker = (DataLabels) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            explosion = (ExtensionList3) child;
        }
    }

    public BooleanValue shape = null;

    // Data Label; 数据标签
    public DataLabels marker = null;

    public ExtensionList3 explosion;

    // individual data points; 数据点
    public List<DataPoint> dataPoints = new ArrayList<DataPoint>();
}
