/*
 * Holds the top-level chart space: addChild appends each child to a private list and stores it by
 * runtime type in chart, layout, style or protection, each keeping the last match.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Chart Space; 图表部分
@NotThreadSafe
public class ChartSpace extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);

        // Only the first matching type applies; children of other types remain only in the private
        // list.
        if (Chart.class.isInstance(child)) {
            chart = (Chart) child;
        } else if (ManualLayout.class.isInstance(child)) {
            layout = (ManualLayout) child;
        } else if (ChartStyleDefaults.class.isInstance(child)) {
            style = (ChartStyleDefaults) child;
        } else if (Protection.class.isInstance(child)) {
            protection = (Protection) child;
        }
    }

    public Chart chart;
    
    public ManualLayout layout;
     
    public ChartStyleDefaults style;

    public Protection protection;
}
