/*
 * Assembles a plot area from its children: addChild appends every child to a private list, then
 * files it into one public field by runtime type. charts and marker are lists that keep every
 * DataPoint or Marker child in order. Every other field keeps the last child of its type, so a
 * repeat replaces the earlier one. A child of no listed type, or null, stays only in the private
 * list.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Plot Area; 绘图区域
@NotThreadSafe
public class PlotArea extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);
        // Checks run top to bottom and stop at the first match, so if a class passed two checks
        // only the earlier field would get it.
        if (PieChartKind.class.isInstance(child)) {
            areaLayout = (PieChartKind) child;
        } else if (BooleanValue.class.isInstance(child)) {
            fill = (BooleanValue) child;
        } else if (DataPoint.class.isInstance(child)) {
            charts.add((DataPoint) child);
        } else if (DataLabels.class.isInstance(child)) {
            dataLabels = (DataLabels) child;
        } else if (Shadow.class.isInstance(child)) {
            shadow = (Shadow) child;
        } else if (Outline.class.isInstance(child)) {
            outline = (Outline) child;
        } else if (Glow.class.isInstance(child)) {
            glow = (Glow) child;
        } else if (Scene3D.class.isInstance(child)) {
            scene3d = (Scene3D) child;
        } else if (ShapeFormat.class.isInstance(child)) {
            shape = (ShapeFormat) child;
        } else if (Marker.class.isInstance(child)) {
            marker.add((Marker) child);
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        } else if (SizeScale.class.isInstance(child)) {
            gapWidth = (SizeScale) child;
        } else if (ChartAutoSetting.class.isInstance(child)) {
            splitType = (ChartAutoSetting) child;
        } else if (DoubleValue4.class.isInstance(child)) {
            splitPos = (DoubleValue4) child;
        } else if (ValueList.class.isInstance(child)) {
            customSplit = (ValueList) child;
        } else if (ChartHoleSize.class.isInstance(child)) {
            secondPieSize = (ChartHoleSize) child;
        }
    }

    // plot area container; 绘图区域形状
    public PieChartKind areaLayout = null;

    /**
     * Null until a BooleanValue child arrives; addChild sets it from the last such child.
     */
    public BooleanValue fill = null;

    // data label container; 数据标签
    public DataLabels dataLabels = null;

    // 阴影
    public Shadow shadow = null;

    // 边框
    public Outline outline = null;

    // 突出
    public Glow glow = null;

    // 3d场景
    public Scene3D scene3d = null;

    // 形状属性
    public ShapeFormat shape = null;

    // charts
    public List<DataPoint> charts = new ArrayList<DataPoint>();

    // Plot area markers
    public List<Marker> marker = new ArrayList<Marker>();

    // 扩展
    public ExtensionList3 extensions = null;

    // of-pie chart: c:gapWidth, c:splitType, c:splitPos, c:custSplit, c:secondPieSize
    public SizeScale gapWidth;
    /**
     * splitType, splitPos, customSplit and secondPieSize stay null until addChild meets a
     * ChartAutoSetting, DoubleValue4, ValueList or ChartHoleSize child, in that order of fields.
     */
    public ChartAutoSetting splitType;
    public DoubleValue4 splitPos;
    public ValueList customSplit;
    public ChartHoleSize secondPieSize;

}
