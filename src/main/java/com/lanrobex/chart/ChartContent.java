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
     * Most chart, series, axis and shape types build up in lists. Title, ChartLegend,
     * ShapeProperties and ExtensionList3 keep only the last child. Because the checks run in this
     * order, a class matching several types lands in the earliest branch only, so reordering
     * branches can change where children go. A child matching no type is kept only in children.
     */
    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);

        if (Title.class.isInstance(child)) {
            title = (Title) child;
        } else if (BarChart.class.isInstance(child)) {
            barCharts.add((BarChart) child);
        } else if (LineChart.class.isInstance(child)) {
            lineCharts.add((LineChart) child);
        } else if (PieChart.class.isInstance(child)) {
            pieCharts.add((PieChart) child);
        } else if (AreaChart.class.isInstance(child)) {
            areaCharts.add((AreaChart) child);
        } else if (ScatterChart.class.isInstance(child)) {
            scatterCharts.add((ScatterChart) child);
        } else if (AxisSet.class.isInstance(child)) {
            axisSets.add((AxisSet) child);
        } else if (RadarChart.class.isInstance(child)) {
            radarCharts.add((RadarChart) child);
        } else if (AreaSeries.class.isInstance(child)) {
            areaSeries.add((AreaSeries) child);
        } else if (BarSeries.class.isInstance(child)) {
            barSeries.add((BarSeries) child);
        } else if (DateAxis.class.isInstance(child)) {
            dateAxes.add((DateAxis) child);
        } else if (CategoryAxis.class.isInstance(child)) {
            categoryAxes.add((CategoryAxis) child);
        } else if (ValueAxis.class.isInstance(child)) {
            valueAxes.add((ValueAxis) child);
        } else if (PlotArea.class.isInstance(child)) {
            plotAreas.add((PlotArea) child);
        } else if (SeriesAxis.class.isInstance(child)) {
            seriesAxes.add((SeriesAxis) child);
        } else if (DataTable.class.isInstance(child)) {
            dataTables.add((DataTable) child);
        } else if (ChartShape.class.isInstance(child)) {
            chartShapes.add((ChartShape) child);
        } else if (UserShape.class.isInstance(child)) {
            userShapes.add((UserShape) child);
        } else if (PivotSource.class.isInstance(child)) {
            pivotSources.add((PivotSource) child);
        } else if (Timeline.class.isInstance(child)) {
            timelines.add((Timeline) child);
        } else if (Slicer.class.isInstance(child)) {
            slicers.add((Slicer) child);
        } else if (ChartLegend.class.isInstance(child)) {
            legend = (ChartLegend) child;
        } else if (ShapeProperties.class.isInstance(child)) {
            plotVisual = (ShapeProperties) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

    // Chart Title Container; 图表
    public Title title = null;

    /**
     * Holds the last ShapeProperties child added directly to the chart content.
     */
    public ShapeProperties plotVisual;
    
    // 图表图例
    public ChartLegend legend = null;

    // Chart(bar); 条形图集合
    public List<BarChart> barCharts = new ArrayList<BarChart>();

    // Chart(line); 线形图集合
    public List<LineChart> lineCharts = new ArrayList<LineChart>();

    // Chart(pie);饼形图集合
    public List<PieChart> pieCharts = new ArrayList<PieChart>();

    // Chart(area);区域图集合
    public List<AreaChart> areaCharts = new ArrayList<AreaChart>();

    // Chart(scatter);散乱图集合
    public List<ScatterChart> scatterCharts = new ArrayList<ScatterChart>();

    /**
     * Every AxisSet child, in arrival order.
     */
    public List<AxisSet> axisSets = new ArrayList<AxisSet>();

    public List<RadarChart> radarCharts = new ArrayList<RadarChart>();

    /**
     * Every AreaSeries child added directly here, in arrival order.
     */
    public List<AreaSeries> areaSeries = new ArrayList<AreaSeries>();

    public List<BarSeries> barSeries = new ArrayList<BarSeries>();

    // Date axes
    public List<DateAxis> dateAxes = new ArrayList<DateAxis>();

    // Category axes
    public List<CategoryAxis> categoryAxes = new ArrayList<CategoryAxis>();

    // Value axes
    public List<ValueAxis> valueAxes = new ArrayList<ValueAxis>();

    /**
     * Every PlotArea child, in arrival order; empty when none was added.
     */
    public List<PlotArea> plotAreas = new ArrayList<PlotArea>();

    // Series; 数据集合
    public List<SeriesAxis> seriesAxes = new ArrayList<SeriesAxis>();

    // 数据表
    public List<DataTable> dataTables = new ArrayList<DataTable>();

    /**
     * Every ChartShape child, in arrival order.
     */
    public List<ChartShape> chartShapes = new ArrayList<ChartShape>();
    
    public List<UserShape> userShapes = new ArrayList<UserShape>();

    public List<PivotSource> pivotSources = new ArrayList<PivotSource>();
    
    public List<Timeline> timelines = new ArrayList<Timeline>();
    
    public List<Slicer> slicers = new ArrayList<Slicer>();
    
    /**
     * Null until an ExtensionList3 child arrives; a later one replaces it.
     */
    public ExtensionList3 extensions;
}
