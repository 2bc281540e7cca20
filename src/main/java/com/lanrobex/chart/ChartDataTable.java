/*
 * Collects the children of a data table, keeping all of them in order, holding the latest Index
 * and ExtensionList3 in fields and accumulating every ChartDataPoint2 in points.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartDataTable extends ChartElement3 {

    // Inner elements
    public Index formula;
    public ExtensionList3 extensions;
    public List<ChartDataPoint2> points = new ArrayList<>();

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

    /**
     * Only these three types set a field; any other child is retained solely in children.
     */
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (Index.class.isInstance(child)) {
            formula = (Index) child;
        } else if (ChartDataPoint2.class.isInstance(child)) {
            points.add((ChartDataPoint2) child);
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

}
