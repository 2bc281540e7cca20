/*
 * Collects the children of a chart group in arrival order and routes recognised ones by runtime
 * type: ChartMarkerType, BooleanValue, DataLabelList and ExtensionList3 each fill one field, while
 * SeriesData and Index children accumulate in the series and dataPoints lists.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartGroup2 extends ChartElement3 {

    // Inner elements
    public ChartMarkerType lineSettings;
    public BooleanValue shapeProperties;
    public DataLabelList textProperties;
    public ExtensionList3 extensions;
    public List<SeriesData> series = new ArrayList<>();
    public List<Index> dataPoints = new ArrayList<>();

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

    /**
     * A repeated single-valued child replaces the earlier one, whereas list entries are never
     * replaced or deduplicated; unmatched children remain only in children.
     */
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (ChartMarkerType.class.isInstance(child)) {
            lineSettings = (ChartMarkerType) child;
        } else if (BooleanValue.class.isInstance(child)) {
            shapeProperties = (BooleanValue) child;
        } else if (SeriesData.class.isInstance(child)) {
            series.add((SeriesData) child);
        } else if (DataLabelList.class.isInstance(child)) {
            textProperties = (DataLabelList) child;
        } else if (Index.class.isInstance(child)) {
            dataPoints.add((Index) child);
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

}
