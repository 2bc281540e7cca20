/*
 * Collects the children of a line group in arrival order, filing ChartSeries and Index children
 * into the dataPoints and markers lists and the rest into single fields by runtime type.
 * Gridlines2 children are split by tag name between dropLines and hiLowLines.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartLineGroup extends ChartElement3 {

    // Inner elements
    public DataLabelList varyColors;
    public Gridlines2 dropLines;                            // dropLines
    public Gridlines2 hiLowLines;                           // hiLowLines
    public UpDownBars upDownBars;
    public ExtensionList3 extensions;
    public List<ChartSeries> dataPoints = new ArrayList<>();
    public List<Index> markers = new ArrayList<>();

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

    /**
     * Each call appends first, then takes the first matching branch; a repeated single-valued
     * child overwrites its field.
     */
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (ChartSeries.class.isInstance(child)) {
            dataPoints.add((ChartSeries) child);
        } else if (DataLabelList.class.isInstance(child)) {
            varyColors = (DataLabelList) child;
        } else if (Gridlines2.class.isInstance(child)) {
            // A Gridlines2 with any other tag sets neither field and is kept only in children.
            if ("dropLines".equals(child.tagName)) {
                dropLines = (Gridlines2) child;
            } else if ("hiLowLines".equals(child.tagName)) {
                hiLowLines = (Gridlines2) child;
            }
        } else if (UpDownBars.class.isInstance(child)) {
            upDownBars = (UpDownBars) child;
        } else if (Index.class.isInstance(child)) {
            markers.add((Index) child);
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

}
