/*
 * Collects the parsed child elements of a scaling node, keeping every child in arrival order and
 * exposing the recognised ones through public fields chosen by runtime type and, for the two
 * DoubleValue4 slots, by tag name.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class AxisScaling extends ChartElement3 {

    // Inner elements
    public NumericValue orientation;
    public ScaleOrientation logBase;
    public DoubleValue4 max;            // max
    public DoubleValue4 min;            // min
    public ExtensionList3 extensions;

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

    /**
     * The child is appended before dispatch, so an unmatched child is still kept in children; a
     * later child of the same kind overwrites the earlier field.
     */
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (NumericValue.class.isInstance(child)) {
            orientation = (NumericValue) child;
        } else if (ScaleOrientation.class.isInstance(child)) {
            logBase = (ScaleOrientation) child;
        } else if (DoubleValue4.class.isInstance(child)) {
            // A DoubleValue4 whose tag is neither "max" nor "min" sets no field.
            if ("max".equals(child.tagName)) {
                max = (DoubleValue4) child;
            } else if ("min".equals(child.tagName)) {
                min = (DoubleValue4) child;
            }
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

}
