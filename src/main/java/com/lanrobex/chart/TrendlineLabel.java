/*
 * Holds the parts of a trendline label: layout, text body, shape properties and text properties.
 * addChild sets each one from a child of the matching class.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TrendlineLabel extends ChartElement3 {

    public Layout2 layout;

    public TextBody textBody;

    public ChartLayout shapeProperties;

    public AxisDisplayUnits textProperties;

    /**
     * The child is listed first, then the first matching class test assigns its field. A repeat
     * overwrites the earlier value, and any other class is only listed.
     */
    public final void addChild(ChartElement3 child)
    {
        this.children.add(child);
        if (Layout2.class.isInstance(child)) {
            this.layout = (Layout2) child;
        } else if (TextBody.class.isInstance(child)) {
            this.textBody = (TextBody) child;
        } else if (ChartLayout.class.isInstance(child)) {
            this.shapeProperties = (ChartLayout) child;
        } else if (AxisDisplayUnits.class.isInstance(child)) {
            this.textProperties = (AxisDisplayUnits) child;
        }
    }

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
