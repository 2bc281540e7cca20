/*
 * Records chart protection flags: addChild appends every child to a private list and, for
 * BooleanValue children, picks one of five flag fields by the child's tag name. A later child with
 * the same tag replaces the earlier one.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Protection; 保护图表不被更改
@NotThreadSafe
public class ChartProtection extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (BooleanValue.class.isInstance(child)) {
            // A BooleanValue whose tag matches none of the five names, or has no tag, is kept only
            // in children, as is any child that is not a BooleanValue.
            if ("chartObject".equals(child.tagName)) {
                chartObject = (BooleanValue) child;
            } else if ("data".equals(child.tagName)) {
                data = (BooleanValue) child;
            } else if ("formatting".equals(child.tagName)) {
                formatting = (BooleanValue) child;
            } else if ("selection".equals(child.tagName)) {
                selection = (BooleanValue) child;
            } else if ("userInterface".equals(child.tagName)) {
                userInterface = (BooleanValue) child;
            }
        }
    }

    public BooleanValue chartObject;
    public BooleanValue data;
    public BooleanValue formatting;
    public BooleanValue selection;
    public BooleanValue userInterface;
}
