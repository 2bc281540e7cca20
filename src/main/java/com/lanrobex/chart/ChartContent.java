package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Chart Contents; 图表内容
@NotThreadSafe
public class ChartContent extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    /**
     * Every child is appended to children first, then routed by the first type check it matches.
     * Most chart, series, axis and shape types build up in lists. Layout2, DataTable,
     * ShapeProperties and ExtensionList3 keep only the last child. Because the checks run in this
     * order, a class matching several types lands in the earliest branch only, so reordering
     * branches can change where children go. A child matching no type is kept only in children.
     * The checks follow c:plotArea's children in schema order, each the model its handler in
     * ChartContentElement builds: layout, areaChart to bubbleChart, valAx, catAx, dateAx, serAx,
     * dTable, spPr, extLst (the field names do not all tell the element).
     */
    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);

        if (Layout2.class.isInstance(child)) {
            title = (Layout2) child;
        } else if (BarChart.class.isInstance(child)) {
            barCharts.add((BarChart) child);
        } else if (LineChart2.class.isInstance(child)) {
            lineCharts.add((LineChart2) child);
        } else if (LineChart3.class.isInstance(child)) {
            pieCharts.add((LineChart3) child);
        } else if (ChartTypeGroup.class.isInstance(child)) {
            areaCharts.add((ChartTypeGroup) child);
        } else if (ChartLineGroup.class.isInstance(child)) {
            scatterCharts.add((ChartLineGroup) child);
        } else if (AxisSet.class.isInstance(child)) {
            axisSets.add((AxisSet) child);
        } else if (ChartGroup2.class.isInstance(child)) {
            radarCharts.add((ChartGroup2) child);
        } else if (AreaSeries.class.isInstance(child)) {
            areaSeries.add((AreaSeries) child);
        } else if (BarSeries.class.isInstance(child)) {
            barSeries.add((BarSeries) child);
        } else if (SeriesBase.class.isInstance(child)) {
            dateAxes.add((SeriesBase) child);
        } else if (StackedBarChart.class.isInstance(child)) {
            categoryAxes.add((StackedBarChart) child);
        } else if (BarChart.class.isInstance(child)) {
            valueAxes.add((BarChart) child);
        } else if (PlotArea.class.isInstance(child)) {
            plotAreas.add((PlotArea) child);
        } else if (ChartScatterGroup.class.isInstance(child)) {
            seriesAxes.add((ChartScatterGroup) child);
        } else if (ChartBarGroup.class.isInstance(child)) {
            dataTables.add((ChartBarGroup) child);
        } else if (BubbleChart.class.isInstance(child)) {
            chartShapes.add((BubbleChart) child);
        } else if (Axis.class.isInstance(child)) {
            userShapes.add((Axis) child);
        } else if (ChartAxis.class.isInstance(child)) {
            pivotSources.add((ChartAxis) child);
        } else if (ChartAxis4.class.isInstance(child)) {
            timelines.add((ChartAxis4) child);
        } else if (ChartAxis.class.isInstance(child)) {
            slicers.add((ChartAxis) child);
        } else if (DataTable.class.isInstance(child)) {
            legend = (DataTable) child;
        } else if (ShapeProperties.class.isInstance(child)) {
            plotVisual = (ShapeProperties) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

    // Chart Title Container; 图表
    public Layout2 title = null;

    /**
     * Holds the last ShapeProperties child added directly to the chart content.
     */
    public ShapeProperties plotVisual;
    
    // 图表图例
    public DataTable legend = null;

    // Chart(bar); 条形图集合
    public List<BarChart> barCharts = new ArrayList<BarChart>();

    // Chart(line); 线形图集合
    public List<LineChart2> lineCharts = new ArrayList<LineChart2>();

    // Chart(pie);饼形图集合
    public List<LineChart3> pieCharts = new ArrayList<LineChart3>();

    // Chart(area);区域图集合
    public List<ChartTypeGroup> areaCharts = new ArrayList<ChartTypeGroup>();

    // Chart(scatter);散乱图集合
    public List<ChartLineGroup> scatterCharts = new ArrayList<ChartLineGroup>();

    /**
     * Every AxisSet child, in arrival order.
     */
    public List<AxisSet> axisSets = new ArrayList<AxisSet>();

    public List<ChartGroup2> radarCharts = new ArrayList<ChartGroup2>();

    /**
     * Every AreaSeries child added directly here, in arrival order.
     */
    public List<AreaSeries> areaSeries = new ArrayList<AreaSeries>();

    public List<BarSeries> barSeries = new ArrayList<BarSeries>();

    // Date axes
    public List<SeriesBase> dateAxes = new ArrayList<SeriesBase>();

    // Category axes
    public List<StackedBarChart> categoryAxes = new ArrayList<StackedBarChart>();

    // Value axes
    public List<BarChart> valueAxes = new ArrayList<BarChart>();

    /**
     * Every PlotArea child, in arrival order; empty when none was added.
     */
    public List<PlotArea> plotAreas = new ArrayList<PlotArea>();

    // Series; 数据集合
    public List<ChartScatterGroup> seriesAxes = new ArrayList<ChartScatterGroup>();

    // 数据表
    public List<ChartBarGroup> dataTables = new ArrayList<ChartBarGroup>();

    /**
     * Every ChartShape child, in arrival order.
     */
    public List<BubbleChart> chartShapes = new ArrayList<BubbleChart>();
    
    public List<Axis> userShapes = new ArrayList<Axis>();

    public List<ChartAxis> pivotSources = new ArrayList<ChartAxis>();
    
    public List<ChartAxis4> timelines = new ArrayList<ChartAxis4>();
    
    public List<ChartAxis> slicers = new ArrayList<ChartAxis>();
    
    /**
     * Null until an ExtensionList3 child arrives; a later one replaces it.
     */
    public ExtensionList3 extensions;
}
