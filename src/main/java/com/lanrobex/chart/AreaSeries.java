/*
 * Collects the children of one series node: addChild keeps every child in a private list and also
 * files it into a public field chosen by its runtime type. The single fields keep the last
 * matching child, while dataPoints keeps every DataPoint child in arrival order.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Area Series; 数据元集合
@NotThreadSafe
public class AreaSeries extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    /**
     * Type checks run in order and only the first match applies; a child of no listed type, or
     * null (isInstance is false for null), stays only in children.
     */
    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (BooleanValue.class.isInstance(child)) {
            shape = (BooleanValue) child;
        } else if (DataPoint.class.isInstance(child)) {
            dataPoints.add((DataPoint) child);
        } else if (DataLabels.class.isInstance(child)) {
            marker = (DataLabels) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            explosion = (ExtensionList3) child;
        } else if (DropLines.class.isInstance(child)) {
            dropLines = (DropLines) child;
        } else if (IntegerValue.class.isInstance(child)) {
            firstSliceAngle = (IntegerValue) child;
        }
    }

    public BooleanValue shape = null;

    // Data Label; 数据标签
    public DataLabels marker = null;

    public ExtensionList3 explosion;
    
    // 节点连线
    public DropLines dropLines = null;

    // First Slice Angle (c:firstSliceAng); 第一扇区起始角度
    public IntegerValue firstSliceAngle;

    // individual data points; 数据点
    public List<DataPoint> dataPoints = new ArrayList<DataPoint>();
}
