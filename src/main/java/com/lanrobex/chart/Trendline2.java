package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Trendline2 extends ChartElement3 {

    public DoubleValue4 value;

    public BuiltInUnitValue range;

    public TrendlineLabel trendlineLabel;

    public ExtensionList3 extensions;

    /**
     * Each child is kept in children. A BuiltInUnitValue fills range whatever its tag, and a repeated
     * child of any kind replaces the earlier field.
     */
    public final void addChild(ChartElement3 child) {
        this.children.add(child);
        if (DoubleValue4.class.isInstance(child)) {
            this.value = (DoubleValue4) child;
        } else if (BuiltInUnitValue.class.isInstance(child)) {
            this.range = (BuiltInUnitValue) child;
        } else if (TrendlineLabel.class.isInstance(child)) {
            this.trendlineLabel = (TrendlineLabel) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            this.extensions = (ExtensionList3) child;
        }
    }

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
