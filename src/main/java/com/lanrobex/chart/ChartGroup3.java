/*
 * Gathers the children of one chart group. Single-valued parts go to public fields, while every
 * ChartSpace3 child is appended to items, so repeats accumulate there instead of replacing. All
 * children are also kept in a private list in arrival order.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartGroup3 extends ChartElement3 {

    public ChartStringValue data;

    public Layout2 layout;

    public BooleanValue varyColors;

    public ChartLayout shapeProperties;

    public AxisDisplayUnits textProperties;

    public ExtensionList3 extensions;

    public final void addChild(ChartElement3 child)
    {
    	children.add(child);
        // ChartStringValue is tested before ChartSpace3, so an object that is an instance of both
        // sets data and is not added to items.
        if (ChartStringValue.class.isInstance(child)) {
            this.data = (ChartStringValue) child;
        } else if (ChartSpace3.class.isInstance(child)) {
        	items.add((ChartSpace3) child);
        } else if (Layout2.class.isInstance(child)) {
            this.layout = (Layout2) child;
        } else if (BooleanValue.class.isInstance(child)) {
            this.varyColors = (BooleanValue) child;
        } else if (ChartLayout.class.isInstance(child)) {
            this.shapeProperties = (ChartLayout) child;
        } else if (AxisDisplayUnits.class.isInstance(child)) {
            this.textProperties = (AxisDisplayUnits) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            this.extensions = (ExtensionList3) child;
        }
    }

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
    
    /**
     * Public and mutable, with entries in addChild order.
     */
    public List<ChartSpace3> items = new ArrayList<>();
}
