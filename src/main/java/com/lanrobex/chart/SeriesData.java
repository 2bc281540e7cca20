/*
 * Collects the children of one data series as they are added, keeping every child in arrival order
 * and publishing the recognised ones through public fields. addChild dispatches by runtime type:
 * two Index children are told apart by their idx or order tag, DataPoint3, Trendline and ErrorBars
 * children accumulate in lists, and each remaining type fills a single field. Fields stay null
 * until their child arrives.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SeriesData extends ChartElement3 {

    // Inner elements
    public Index index;                 // idx
    public Index order;                 // order
    public DataSourceRef shape;
    public ChartLayout tooltip;
    public AxisGroup errorBars;
    public DataLabelList textProperties;
    public BooleanValue shapeProperties;
    public ExtensionList3 extensions;
    public DataHolder values;
    public ChartTitle categories;
    public List<DataPoint3> dataPoints = new ArrayList<>();
    public List<Trendline> trendlines = new ArrayList<>();
    public List<ErrorBars> dataLabels = new ArrayList<>();

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
    /**
     * Appending before dispatch keeps unmatched children, and Index children with other tags, in
     * children only; a repeated single-valued type overwrites its field.
     */
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (Index.class.isInstance(child)) {
            if ("idx".equals(child.tagName)) {
                index = (Index) child;
            } else if ("order".equals(child.tagName)) {
                order = (Index) child;
            }
        } else if (DataSourceRef.class.isInstance(child)) {
            shape = (DataSourceRef) child;
        } else if (ChartLayout.class.isInstance(child)) {
            tooltip = (ChartLayout) child;
        } else if (AxisGroup.class.isInstance(child)) {
            errorBars = (AxisGroup) child;
         } else if (DataPoint3.class.isInstance(child)) {
            dataPoints.add((DataPoint3) child);
        } else if (DataLabelList.class.isInstance(child)) {
            textProperties = (DataLabelList) child;
        } else if (Trendline.class.isInstance(child)) {
            // Trendline children accumulate without deduplication, so adding three of them leaves
            // trendlines with size three.
            trendlines.add((Trendline) child);
        } else if (ErrorBars.class.isInstance(child)) {
            dataLabels.add((ErrorBars) child);
        } else if (ChartTitle.class.isInstance(child)) {
            categories = (ChartTitle) child;
        } else if (DataHolder.class.isInstance(child)) {
            values = (DataHolder) child;
        } else if (BooleanValue.class.isInstance(child)) {
            shapeProperties = (BooleanValue) child;
        } else  if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

}
