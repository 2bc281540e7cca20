/*
 * Collects the child elements of a scatter group, keeping every child in order and routing
 * recognised ones by runtime type into single-valued fields or the Series and Index lists.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartScatterGroup extends ChartElement3 {

    // Inner elements
    public BooleanValue varyColors;
    public DataLabels2 dataLabels;
    public ExtensionList3 extensions;
    public List<Series> dataPoints = new ArrayList<>();
    public List<Index> categories = new ArrayList<>();

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

    /**
     * Series and Index children accumulate in their lists, duplicates included, while a repeated
     * BooleanValue, DataLabels2 or ExtensionList3 replaces the previous field value.
     */
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (BooleanValue.class.isInstance(child)) {
            varyColors = (BooleanValue) child;
        } else if (Series.class.isInstance(child)) {
            dataPoints.add((Series) child);
        } else if (DataLabels2.class.isInstance(child)) {
            dataLabels = (DataLabels2) child;
        } else if (Index.class.isInstance(child)) {
            categories.add((Index) child);
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

}
