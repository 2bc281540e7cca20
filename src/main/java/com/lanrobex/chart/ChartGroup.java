/*
 * Keeps a group's children: addChild appends each to a private list, stores the last CategoryData
 * in primary and the last ExtensionList3 in secondary, and leaves other children only in the list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Chart group; 图表类型
@NotThreadSafe
public class ChartGroup extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (CategoryData.class.isInstance(child)) {
            primary = (CategoryData) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            secondary = (ExtensionList3) child;
        }
    }

    // Group name; group 名
    public String name = null;

    // primary category data; 数据类型
    public CategoryData primary = null;

    /**
     * addChild sets this from ExtensionList3 children; it stays null until one arrives.
     */
    public ExtensionList3 secondary = null;
}
