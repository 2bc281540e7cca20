/*
 * Keeps a collection of trend lines: addChild appends every child to a private list and adds each
 * TrendLine child to trendLines in arrival order, with duplicates included. Other children stay
 * only in the private list.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Trend Line Collection; 趋势线集合
@NotThreadSafe
public class TrendLineList extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (TrendLine.class.isInstance(child)) {
            trendLines.add((TrendLine) child);
        }
    }
    
    // trend lines; 趋势线集合
    public List<TrendLine> trendLines = new ArrayList<TrendLine>();
}
