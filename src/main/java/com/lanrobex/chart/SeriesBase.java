/*
 * Gathers the children of a series group. Every DataPoint is appended to entries, and each other
 * recognized class fills a single field; any BooleanValue is taken as varyColors whatever its tag.
 * Each child is also appended to a private list first.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SeriesBase extends ChartElement3 {

    public BooleanValue varyColors;

    public DataLabelList dataLabels;

    public IntegerValue order;

    public SpacingPercent2 spacing;

    public ExtensionList3 extensions;

    public final void addChild(ChartElement3 child) {
        this.children.add(child);
        if (BooleanValue.class.isInstance(child)) {
            this.varyColors = (BooleanValue) child;
        } else if (DataPoint.class.isInstance(child)) {
            this.entries.add((DataPoint) child);
        } else if (DataLabelList.class.isInstance(child)) {
            this.dataLabels = (DataLabelList) child;
        } else if (IntegerValue.class.isInstance(child)) {
            this.order = (IntegerValue) child;
        } else if (SpacingPercent2.class.isInstance(child)) {
            this.spacing = (SpacingPercent2) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            this.extensions = (ExtensionList3) child;
        }
    }

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

    public List<DataPoint> entries = new ArrayList<>();
}
