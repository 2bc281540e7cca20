/*
 * Collects the children of one data point: addChild appends each child to a private list and
 * routes it by runtime type into public fields, with Index children further split by tag name.
 * errorBars and dataPoints keep every match in order, and each other field keeps the last matching
 * child. Children matching no branch remain only in the private list.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Data Point; 单数据点
@NotThreadSafe
public class DataPoint extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);
        // The checks run top to bottom and stop at the first match, so a class passing several
        // checks lands only in the earliest branch.
        if (ExplosionBar.class.isInstance(child)) {
            explosionBar = (ExplosionBar) child;
        } else if (Index.class.isInstance(child)) {
            // The tag names idx, order and explosion choose the Index field; an Index with another
            // tag, or none, stays only in children.
            if ("idx".equals(child.tagName)) {
                index = (Index) child;
            } else if ("order".equals(child.tagName)) {
                order = (Index) child;
            } else if ("explosion".equals(child.tagName)) {
                explosion = (Index) child;
            }
        } else if (ChartLayout.class.isInstance(child)) {
            shape = (ChartLayout) child;
        } else if (ErrorBars.class.isInstance(child)) {
            errorBars.add((ErrorBars) child);
        } else if (DataLabels.class.isInstance(child)) {
            marker = (DataLabels) child;
        } else if (Picture.class.isInstance(child)) {
            picture = (Picture) child;
        } else if (Bubble.class.isInstance(child)) {
            bubble = (Bubble) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        } else if (DataSourceRef.class.isInstance(child)) {
            text = (DataSourceRef) child;
        } else if (ChartTitle.class.isInstance(child)) {
            categories = (ChartTitle) child;
        } else if (DataHolder.class.isInstance(child)) {
            values = (DataHolder) child;
        } else if (DataPoint3.class.isInstance(child)) {
            // DataPoint3 children accumulate in order, unlike the single fields above, which a
            // repeated child overwrites.
            dataPoints.add((DataPoint3) child);
        }
    }

    public ExplosionBar explosionBar;

    public Index index;

    public Index order;
    
    public Index explosion;

    // Shape Properties; 形状属性
    public ChartLayout shape = null;

    // Error Bars; 误差线
    public List<ErrorBars> errorBars = new ArrayList<ErrorBars>();

    // Data Label; 数据标签
    public DataLabels marker = null;

    // picture; 图片
    public Picture picture = null;

    public Bubble bubble = null;

    public ExtensionList3 extensions;
    // Series Text (c:tx); 系列名称
    public DataSourceRef text;
    // Category Axis Data (c:cat); 分类
    public ChartTitle categories;
    // Values (c:val); 数值
    public DataHolder values;
    // Data Points (c:dPt); 数据点
    public List<DataPoint3> dataPoints = new ArrayList<DataPoint3>();
}
