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
     * The checks follow c:plotArea's children in schema order, each the model its handler in
     * ChartContentElement builds: layout, areaChart to bubbleChart, valAx, catAx, dateAx, serAx,
     * dTable, spPr, extLst. The chart groups and axes build up in lists; layout, dataTable,
     * shapeProperties and extensions keep only the last child. catAx builds a CategoryAxis, serAx a
     * ChartAxis. A child matching no type is kept only in children.
     */
    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);

        if (Layout2.class.isInstance(child)) {
            layout = (Layout2) child;
        } else if (AreaChart.class.isInstance(child)) {
            areaCharts.add((AreaChart) child);
        } else if (LineChart2.class.isInstance(child)) {
            area3DCharts.add((LineChart2) child);
        } else if (LineChart3.class.isInstance(child)) {
            lineCharts.add((LineChart3) child);
        } else if (ChartTypeGroup.class.isInstance(child)) {
            line3DCharts.add((ChartTypeGroup) child);
        } else if (ChartLineGroup.class.isInstance(child)) {
            stockCharts.add((ChartLineGroup) child);
        } else if (AxisSet.class.isInstance(child)) {
            radarCharts.add((AxisSet) child);
        } else if (ChartGroup2.class.isInstance(child)) {
            scatterCharts.add((ChartGroup2) child);
        } else if (AreaSeries.class.isInstance(child)) {
            pieCharts.add((AreaSeries) child);
        } else if (BarSeries.class.isInstance(child)) {
            pie3DCharts.add((BarSeries) child);
        } else if (SeriesBase.class.isInstance(child)) {
            doughnutCharts.add((SeriesBase) child);
        } else if (StackedBarChart.class.isInstance(child)) {
            barCharts.add((StackedBarChart) child);
        } else if (BarChart2.class.isInstance(child)) {
            bar3DCharts.add((BarChart2) child);
        } else if (PlotArea.class.isInstance(child)) {
            ofPieCharts.add((PlotArea) child);
        } else if (ChartScatterGroup.class.isInstance(child)) {
            surfaceCharts.add((ChartScatterGroup) child);
        } else if (ChartBarGroup.class.isInstance(child)) {
            surface3DCharts.add((ChartBarGroup) child);
        } else if (BubbleChart.class.isInstance(child)) {
            bubbleCharts.add((BubbleChart) child);
        } else if (Axis.class.isInstance(child)) {
            valueAxes.add((Axis) child);
        } else if (CategoryAxis.class.isInstance(child)) {
            categoryAxes.add((CategoryAxis) child);
        } else if (ChartAxis.class.isInstance(child)) {
            seriesAxes.add((ChartAxis) child);
        } else if (ChartAxis4.class.isInstance(child)) {
            dateAxes.add((ChartAxis4) child);
        } else if (DataTable.class.isInstance(child)) {
            dataTable = (DataTable) child;
        } else if (ChartLayout.class.isInstance(child)) {
            shapeProperties = (ChartLayout) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

    // c:layout
    public Layout2 layout = null;

    /**
     * Holds the last ChartLayout child (c:spPr) added directly to the chart content.
     */
    public ChartLayout shapeProperties;
    
    // 数据表
    public DataTable dataTable = null;

    // Chart(area);区域图集合
    public List<AreaChart> areaCharts = new ArrayList<AreaChart>();

    public List<LineChart2> area3DCharts = new ArrayList<LineChart2>();

    // Chart(line); 线形图集合
    public List<LineChart3> lineCharts = new ArrayList<LineChart3>();

    public List<ChartTypeGroup> line3DCharts = new ArrayList<ChartTypeGroup>();

    public List<ChartLineGroup> stockCharts = new ArrayList<ChartLineGroup>();

    public List<AxisSet> radarCharts = new ArrayList<AxisSet>();

    // Chart(scatter);散乱图集合
    public List<ChartGroup2> scatterCharts = new ArrayList<ChartGroup2>();

    // Chart(pie);饼形图集合
    public List<AreaSeries> pieCharts = new ArrayList<AreaSeries>();

    public List<BarSeries> pie3DCharts = new ArrayList<BarSeries>();

    public List<SeriesBase> doughnutCharts = new ArrayList<SeriesBase>();

    // Chart(bar); 条形图集合
    public List<StackedBarChart> barCharts = new ArrayList<StackedBarChart>();

    public List<BarChart2> bar3DCharts = new ArrayList<BarChart2>();

    public List<PlotArea> ofPieCharts = new ArrayList<PlotArea>();

    public List<ChartScatterGroup> surfaceCharts = new ArrayList<ChartScatterGroup>();

    public List<ChartBarGroup> surface3DCharts = new ArrayList<ChartBarGroup>();

    public List<BubbleChart> bubbleCharts = new ArrayList<BubbleChart>();

    // Value axes
    public List<Axis> valueAxes = new ArrayList<Axis>();

    // Category axes
    public List<CategoryAxis> categoryAxes = new ArrayList<CategoryAxis>();

    // Date axes
    public List<ChartAxis4> dateAxes = new ArrayList<ChartAxis4>();

    // Series; 数据集合
    public List<ChartAxis> seriesAxes = new ArrayList<ChartAxis>();
    
    /**
     * Null until an ExtensionList3 child arrives; a later one replaces it.
     */
    public ExtensionList3 extensions;
}
