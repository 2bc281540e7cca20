/*
 * Gathers a legend's children: addChild appends each one to a private list, keeps the last Index
 * in reference, and adds every ExtensionList3 to entries in arrival order. addChild does not set
 * title.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Legend; 图表标示
@NotThreadSafe
public class Legend extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (Index.class.isInstance(child)) {
            reference = (Index) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            entries.add((ExtensionList3) child);
        }
    }

    // 题目
    public String title = null;
    public Index reference;

    public List<ExtensionList3> entries = new ArrayList<ExtensionList3>();
}
